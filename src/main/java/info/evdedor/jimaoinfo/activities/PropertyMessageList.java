/*
 * Shows property notices for the community in AppContext.settledCommunity as a paged, clickable
 * list. onCreate sets the title and search hint, binds a ShopMessageListItemAdapter, takes the
 * property company's shop id and loads page one. fetchData fetches shop messages for that id, and
 * clicking a row opens its detail through UIHelper.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ShopMessageListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopMessage;
import info.evdedor.sdk.results.PageResult;

public class PropertyMessageList extends BaseThinDividerListActivity implements AdapterView.OnItemClickListener {
    private long propertyCompanyShopId;
    @Override
    protected void fetchData(Message msg, boolean clearCache, int p) {
        try{
            PageResult<ShopMessage> res=app.getShopMessagesOfKind(
                    propertyCompanyShopId,p,pageSize,clearCache);
            // Same convention as other lists: what is the item count, 0 for an unsuccessful
            // result, or -1 with the exception stored in obj.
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
        // set title
        setPageTitleText("物业通知");

        // set hint of search
        etSearchKey.setHint(R.string.hint_search_message);

        adapter=new ShopMessageListItemAdapter(this,items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // With no settled community the id stays 0, and page one is still requested with it.
        if(AppContext.settledCommunity!=null){
            propertyCompanyShopId=AppContext.settledCommunity.PropertyCompanyShopId;
        }
        loadPage(1,pageSize,1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0, the footer view and rows with id 0 are ignored. Other rows pass their row id
        // and the company shop id to the detail screen.
        if (position==0||id==0||view==footerView) return;

        UIHelper.openShopSupiaDetail(
                this, id, propertyCompanyShopId,1);
    }
}
