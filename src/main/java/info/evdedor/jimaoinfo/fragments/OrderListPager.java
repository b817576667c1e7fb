/*
 * Lists the signed-in user's orders for one status, paging through BaseListPager. newInstance
 * stores the status in the arguments and onCreate reads it back. onStart attaches an
 * OrderListItemAdapter and asks for page 1, and loadInBackground fills the message that the base
 * class consumes. Tapping a row opens that order's detail.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.adapters.OrderListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.results.PageResult;

public class OrderListPager extends BaseListPager implements AdapterView.OnItemClickListener {
    private int status;

    public OrderListPager() {
    }

    public static OrderListPager newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        OrderListPager fragment = new OrderListPager();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Encodes the outcome in msg. what is the number of orders returned on success, 0 for a failed
     * result, and -1 with the exception in obj when the call throws; a successful page of 10
     * orders gives what 10, with the PageResult in obj.
     */
    @Override
    protected void loadInBackground(Message msg, boolean isRefresh, int page) {
        try {
            // With nobody signed in, the user id passed is 0.
            PageResult<Order> result = appContext.loadUserOrders(AppContext.currentUser != null ? AppContext.currentUser.Id : 0L, /* status */status, page, pageSize, isRefresh);
            msg.what = result.isSuccess() ? result.getDatas().size() : 0;
            msg.obj = result;
        } catch (Exception e) { // 发生错误
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        status = args.getInt("status");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击列表脚部
        if (position == 0 || view == footerView) return;
        // Position 0 and the footer are already ignored. Each remaining row view carries its Order
        // as its tag, and rows without one are ignored.
        Order item = (Order) view.getTag();
        if (item == null) return;

        //跳转到订单详情
        UIHelper.openUserOrderDetail(getActivity(), item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so each start replaces the adapter with a new one over the
        // same items list and requests page 1 again.
        lv.setOnItemClickListener(this);
        adapter = new OrderListItemAdapter(getActivity(), items);
        lv.setAdapter(adapter);
        loadPage(1, pageSize, 2);
    }
}
