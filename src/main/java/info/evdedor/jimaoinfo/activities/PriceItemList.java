/*
 * Lists one shop's price items as a paged list with the search bar hidden. onCreate reads the shop
 * id, attaches a PriceItemAdapter over items and requests page one. fetchData then loads each page
 * for that shop and reports the outcome in the Message.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import info.evdedor.jimaoinfo.adapters.PriceItemAdapter;
import info.evdedor.sdk.models.PriceItem;
import info.evdedor.sdk.results.PageResult;

public class PriceItemList extends BaseThinDividerListActivity {
    private long shopId;
    @Override
    protected void fetchData(Message msg, boolean clearCache, int p) {
        try{
            PageResult<PriceItem> res=app.getPriceItems(shopId,p,pageSize,clearCache);
            // what holds the page's item count on success, 0 when the result reports failure, and
            // -1 on an exception, with obj holding the result or the exception.
            msg.what=res.isSuccess()?res.getDatas().size():0;
            msg.obj=res;
        }catch (Exception e){
            e.printStackTrace();
            msg.what=-1;
            msg.obj=e;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide search bar
        llSearchbar.setVisibility(View.GONE);

        // set title
        setPageTitleText("价目表");

        // read shopId
        shopId=getIntent().getLongExtra("shopId",0);

        adapter=new PriceItemAdapter(this,items);
        lv.setAdapter(adapter);

        loadPage(1,pageSize,1);
    }
}
