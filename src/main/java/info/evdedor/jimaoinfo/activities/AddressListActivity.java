/*
 * Lists the user's delivery addresses on the base list screen and returns the tapped address to
 * the caller as the activity result. fetchData loads one page through the app context and encodes
 * the outcome in the Message for the base class to handle. onCreate sets up the adapter and an add
 * button. onResume reloads the first page each time the screen returns to the foreground.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.adapters.AddressListAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.results.PageResult;

import java.util.List;

public class AddressListActivity extends BaseListActivity implements
        AdapterView.OnItemClickListener {

    private List<DeliveryAddress> addresses;

    @Override
    protected void fetchData(Message msg, boolean isRefresh, int page) {
        PageResult<DeliveryAddress> pageResult = null;
        try {
            pageResult = app.getUserAddressList(page, pageSize);
            msg.what = (pageResult.isSuccess())?pageResult.getDatas().size():0;
            msg.obj = pageResult;
            // addresses keeps only the latest page; the adapter is built on items, not on this
            // field.
            addresses = pageResult.getDatas();
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitleText("我的地址");
        showButton();
        setButtonText("新增");
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button hands openCreateAddress a blank address whose Id is 0.
                DeliveryAddress deliveryAddress = new DeliveryAddress();
                deliveryAddress.Id = 0;
                UIHelper.openCreateAddress(app, deliveryAddress);
            }
        });
        // The base list's search bar is hidden on this screen.
        llSearchbar.setVisibility(View.GONE);

        adapter = new AddressListAdapter(this, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // onResume follows onCreate in the lifecycle, so on first start page 1 is requested twice.
        this.loadPage(1, this.pageSize, 1);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {

        // Only rows with a positive id are selected, and the item is taken at position minus one,
        // so list positions run one ahead of indexes in items.
        if (id > 0) {
            DeliveryAddress deliveryAddress = (DeliveryAddress) items
                    .get(position - 1);
            Intent intent = new Intent();
            intent.putExtra("address", deliveryAddress);
            // RESULT_OK with the chosen address under the "address" key, followed by finish, hands
            // the choice back to the screen that started this one for a result.
            this.setResult(RESULT_OK, intent);
            this.finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadPage(1, this.pageSize, 1);
    }
}
