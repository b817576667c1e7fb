/*
 * Binds a list of point-product exchange records to the rows of a list view, one row per element,
 * and lets the user open the shop, write a comment or delete a record. Each row view is reused
 * through a ViewHolder stored under a tag key, and getView rebinds every field and click listener
 * on each call. Deleting asks for confirmation, then calls appContext.deleteExchangeRecord on a
 * background thread and passes the outcome to a Handler. The Handler shows a toast and, on
 * success, notifies the OnRecordDeletedListener so its owner can reload the list.
 */
package info.evdedor.jimaoinfo.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.PointProductExchangeRecords;
import info.evdedor.sdk.results.NoDataResult;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

public class ExchangeRecordListItemAdapter extends BaseAdapter {
    Context context;
    AppContext appContext;
    /**
     * The list is held by reference. Every element must be a PointProductExchangeRecords, because
     * getRecord, getItemId and getView cast it without checking.
     */
    private List<Object> records;
    /**
     * Optional; while it is null, a successful delete only shows the toast.
     */
    OnRecordDeletedListener onRecordDeletedListener;

    public ExchangeRecordListItemAdapter(Context context, AppContext appContext, List<Object> records) {
        this.context = context;
        this.appContext = appContext;
        this.records = records;
    }

    public PointProductExchangeRecords getRecord(int position) {
        return (PointProductExchangeRecords) records.get(position);
    }

    /**
     * The field is read when the delete result arrives, not when the button is clicked, so a
     * listener set after a click still gets that result.
     */
    public void setOnRecordDeletedListener(OnRecordDeletedListener onRecordDeletedListener) {
        this.onRecordDeletedListener = onRecordDeletedListener;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the server-side record Id as the row id instead of the position.
        return ((PointProductExchangeRecords) records.get(position)).Id;
    }

    /**
     * Holds the row's child views, looked up once by ButterKnife when the row is inflated, so
     * recycled rows skip the lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_exchange_time)
        TextView tvExchangeTime;
        @InjectView(R.id.tv_points)
        TextView tvPoints;
        @InjectView(R.id.tv_counts)
        TextView tvCounts;
        @InjectView(R.id.tv_delivery)
        TextView tvDelivery;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.btn_commment)
        Button btnCommment;
        @InjectView(R.id.btn_delete)
        Button btnDelete;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            // The holder is stored under the R.id.lv_common key, so the plain tag set at the end
            // of getView (the record itself) does not replace it.
            viewHolder = (ViewHolder) convertView.getTag(R.id.lv_common);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_mine_records, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.lv_common, viewHolder);
        }

        // Final local copy of this position's element, shadowing the field, so the click listeners
        // below capture this record rather than reading the list later.
        final PointProductExchangeRecords records = (PointProductExchangeRecords) this.records.get(position);
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("确定要删除吗？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Created inside the dialog callback, which runs on the UI thread,
                                // so handleMessage also runs there and may show toasts. A what of
                                // -1 marks an exception from the worker; any other value means obj
                                // is a NoDataResult.
                                final Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == -1) {
                                            ToastUtils.showToast(context, R.string.tip_load_error);
                                        } else {
                                            NoDataResult rs = (NoDataResult) msg.obj;
                                            ToastUtils.showToast(context, rs.getMessage());
                                            // The adapter never removes the row itself; refreshing
                                            // the data is left to the listener.
                                            if (rs.isSuccess()) {
                                                if (onRecordDeletedListener != null) {
                                                    onRecordDeletedListener.onRecordDeleted();
                                                }
                                            }
                                        }
                                    }
                                };
                                // delete the record off the UI thread and report back through the handler
                                new Thread() {
                                    public void run() {
                                        Message msg = handler.obtainMessage();
                                        try {
                                            // A what of 0 is set before the call so that a normal
                                            // return reaches the NoDataResult branch. If the call
                                            // throws, it is overwritten with -1 and the exception.
                                            msg.what = 0;
                                            msg.obj = appContext.deleteExchangeRecord(records.Id);
                                        } catch (Exception e) {
                                            msg.what = -1;
                                            msg.obj = e;
                                        }
                                        handler.sendMessage(msg);
                                    }
                                }.start();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            }
        });
        viewHolder.btnCommment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment editor is opened for the record's shop, not for the record.
                UIHelper.openEditComment(context, records.ShopId);
            }
        });
        viewHolder.tvShopName.setText(records.ShopName);
        viewHolder.tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.openShopDetail(context, records.ShopId);
            }
        });
        // With no logo URL, any pending load is cancelled first, so an image still loading for a
        // recycled row cannot overwrite the placeholder.
        if (!StringUtils.isEmpty(records.LogoUrl))
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(records.LogoUrl), viewHolder.ivLogo);
        else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivLogo);
            viewHolder.ivLogo.setImageResource(R.drawable.ic_common_placeholder);
        }
        viewHolder.tvTitle.setText(records.Title);
        viewHolder.tvExchangeTime.setText(StringUtils.formatDate(records.ExchangeTime, "yyyy.MM.dd HH:mm"));
        viewHolder.tvPoints.setText(UIHelper.formatPoints(records.Point));
        viewHolder.tvCounts.setText("x" + records.ExchangeAmount);
        // DeliveryMethod codes 0, 1 and 2 each select a fixed label.
        if (records.DeliveryMethod == 0) viewHolder.tvDelivery.setText("送上门");
        else if (records.DeliveryMethod == 1)
            viewHolder.tvDelivery.setText("到店取");
        else if (records.DeliveryMethod == 2)
            viewHolder.tvDelivery.setText("当面兑");
        // Appends the total cost, which is the amount times the unit points: 3 items at 100 points
        // gives formatPoints(300).
        viewHolder.tvCount.setText(context.getString(R.string.tip_exchange_product_count, records.ExchangeAmount)
                + UIHelper.formatPoints(records.ExchangeAmount * records.Point));
        // Sets the default tag to the bound record, separate from the keyed holder tag.
        convertView.setTag(records);
        return convertView;
    }

    /**
     * Called on the UI thread after the server reports a successful delete; it takes no arguments,
     * so the receiver must reload rather than remove a specific item.
     */
    public interface OnRecordDeletedListener {
        void onRecordDeleted();
    }
}
