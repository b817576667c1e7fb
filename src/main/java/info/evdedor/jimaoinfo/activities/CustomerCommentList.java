/*
 * Shows a shop's customer evaluations as a paged list built on BaseListActivity. onCreate reads
 * shopId, hides the search bar and attaches an adapter over the inherited items list. Every
 * onStart reloads page 1 through loadPage. fetchData makes the request and encodes the outcome in
 * msg, and handleResult replaces or appends items according to the loading status, then updates
 * page and the title.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.CustomerCommentListItemAdapter;
import info.evdedor.sdk.models.Evaluation;
import info.evdedor.sdk.results.PageResult;

public class CustomerCommentList extends BaseListActivity
{
    private long shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setPageTitle(R.string.customer_comments);
        // The shop id defaults to 0 when the extra is absent.
        shopId = getIntent().getLongExtra("shopId", 0);
        llSearchbar.setVisibility(View.GONE);
        adapter = new CustomerCommentListItemAdapter(this, items);
        lv.setAdapter(adapter);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // This runs on every start, so returning to the screen reloads from page 1.
        loadPage(1, pageSize, 1);
    }

    @Override
    protected void fetchData(Message msg, boolean isSwipeLoad, int pageIndex)
    {
        // 请求网络分页数据
        try
        {
            PageResult<Evaluation> result = app.getEvaluations(shopId, pageIndex, pageSize, isSwipeLoad);
            // what carries the number of items fetched, is 0 when the server reports failure, and
            // is -1 on an exception; for example, 10 evaluations give what = 10.
            msg.what = (result.isSuccess()) ? result.getDatas().size() : 0;
            msg.obj = result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleResult(Object obj, int loadingStatus)
    {
        try
        {
            PageResult<Evaluation> result = (PageResult<Evaluation>) obj;

            int totalCount = 0;

            if (result.getPager() != null)
            {
                // The page number comes from the server's pager rather than a local counter.
                page = result.getPager().PageIndex;
                totalCount = result.getPager().Total;
            }

            switch (loadingStatus)
            {
                // Statuses 1 and 2 replace the list, 3 appends to it, and any other status leaves
                // items unchanged; for example, page 2 with status 3 is added after page 1's
                // items.
                case 1: // 首次加载
                case 2:
                    items.clear();
                    items.addAll(result.getDatas());
                    break;
                case 3: // 加载更多
                    items.addAll(result.getDatas());
                    break;
                default:
                    break;
            }

            // With no pager or a total of 0, the title stays as set in onCreate.
            if (totalCount > 0)
            {
                setPageTitleText("用户评价(" + totalCount + ")");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
