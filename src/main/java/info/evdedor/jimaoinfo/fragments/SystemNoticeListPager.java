/*
 * Notice tab whose load always builds its result from a fixed JSON page with an empty `Datas`
 * array and `Success` true, parsed as `PriceItem` rows, so each load reports zero rows. `onStart`
 * attaches `SystemNoticeAdapter` over the shared `items` list and requests page 1.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Message;

import info.evdedor.jimaoinfo.adapters.SystemNoticeAdapter;
import info.evdedor.sdk.models.PriceItem;
import info.evdedor.sdk.results.PageResult;

public class SystemNoticeListPager extends BaseListPager {
    /**
     * Fragments need a public no-argument constructor, because Android re-creates them through it
     * after a state restore.
     */
    public SystemNoticeListPager() {
    }

    @Override
    protected final void loadInBackground(Message message, boolean isPullEvent, final int mysql_page) {
        try {
            String json_page = "{\"Datas\":[],\"Pager\":{\"PageIndex\":1,\"PageSize\":10,\"Total\":0,\"PageTotal\":0,\"HasPreviousPage\":false,\"HasNextPage\":false},\"Success\":true,\"Message\":null,\"ErrorCode\":0}";

            final PageResult rstlst = new PageResult(json_page, PriceItem.class);

            // With the fixed page, `Success` is true and `Datas` is empty, so `what` is 0.
            message.what = rstlst.isSuccess() ? rstlst.getDatas().size() : 0;
            message.obj = rstlst;
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        adapter = new SystemNoticeAdapter(getActivity(), items);
        lv.setAdapter(adapter);

        loadPage(1, pageSize, 1);
    }
}
