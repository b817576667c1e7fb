/*
 * Fills each list row with one take-part-in record: logo, product name, number and purchased
 * Quantity, then either a progress block or a finished-draw block chosen by Status. getView reuses
 * a recycled row through the ViewHolder kept under tag_first, rebinds every widget and sets the
 * click listeners again. Those listeners read the record again by position at click time. The
 * finished-draw block and the number-row click both read AppContext.currentUser, so that user must
 * be set before they run. Clicks pass to UIHelper to open the quantity picker, purchase detail,
 * confirm and user record screens.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import butterknife.ButterKnife;
import butterknife.InjectView;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.models.RecordModel;
import info.evdedor.sdk.models.TakePartInRecordModel;

import java.util.List;

public class TakePartInAdapter extends BaseAdapter {
    private static final String TAG = TakePartInAdapter.class.getSimpleName();

    Context context;

    public List<TakePartInRecordModel> records;

    /**
     * Stores the caller's list itself, not a copy. The caller must call notifyDataSetChanged after
     * changing it, and a null list makes getCount throw on the first layout.
     */
    public TakePartInAdapter(Context context, List<TakePartInRecordModel> _objs) {
        this.context = context;
        records = _objs;
    }

    /**
     * getRecord, getItem and getItemId all index straight into records, so a position outside
     * 0..size-1 throws from the list.
     */
    public TakePartInRecordModel getRecord(int i) {
        return records.get(i);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return getRecord(i);
    }

    @Override
    public long getItemId(int i) {
        return records.get(i).Id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        final ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView != null) {
            // A recycled row already carries its holder under the tag_first key, stored below when
            // it was inflated, so its children need no new lookups.
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_take_part_in, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, holder);
        }

        // Bind the data efficiently with the holder.
        final TakePartInRecordModel model = records.get(position);

        // The options are rebuilt on every bind. One placeholder drawable shows while loading, for
        // an empty URI and on failure, and loaded bitmaps are cached in memory and on disk.
        DisplayImageOptions options = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.icon_default_loading_image).showImageForEmptyUri(R.drawable.icon_default_loading_image).showImageOnFail(R.drawable.icon_default_loading_image).cacheInMemory(true).cacheOnDisk(true).displayer(new SimpleBitmapDisplayer()).build();
        ImageLoader.getInstance().displayImage(model.ProductLogo, holder.logo, options);

        holder.productName.setText(model.ProductName);

        holder.number.setText(context.getString(R.string.items_phase_num, model.Number));

        holder.takeCount.setText(context.getString(R.string.items_phase_purchased_amount, model.Quantity));
        // The formatted text is copied into a builder so that part of it can be coloured. The span
        // assumes the quantity starts at character 6 and runs for as many characters as it has
        // decimal digits.
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.takeCount.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // Example: Quantity 25 gives the span [6, 8), two red characters from index 6. If the
        // items_phase_purchased_amount text moves the number, the red part shifts; if the text
        // becomes shorter than 8 characters, setSpan throws.
        builder.setSpan(redSpan,6,6+String.valueOf(model.Quantity).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.takeCount.setText(builder);

        // Status 0 shows the progress block, and any other value shows the finished-draw block.
        // Both branches set the visibility of llProgress, rlWinner, isLottery and llWinnerStatus,
        // so a recycled row never keeps its previous record's layout.
        if (model.Status == 0) {
            holder.rlWinner.setVisibility(View.GONE);
            holder.llProgress.setVisibility(View.VISIBLE);

            // Example: Total 100 and BuyCount 40 fill the bar to 40 of 100, show 100 as needed and
            // 60 as the rest. The rest is plain Total minus BuyCount.
            holder.progressBar.setMax(model.Total);
            holder.progressBar.setProgress(model.BuyCount);
            holder.need.setText(context.getString(R.string.items_phase_need, model.Total));
            holder.rest.setText(context.getString(R.string.items_phase_rest_amount, model.Total - model.BuyCount));

            // When clicked, the listener looks the record up again by position and passes only its
            // logo and its PeriodId, as the model's Id, to the quantity picker.
            holder.buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PurchaseProductModel purchaseProductModel = new PurchaseProductModel();
                    purchaseProductModel.ProductLogo = getRecord(position).ProductLogo;
                    purchaseProductModel.Id = getRecord(position).PeriodId;

                    UIHelper.openSelectQuantity(context, purchaseProductModel);
                }
            });

            holder.isLottery.setVisibility(View.GONE);
            holder.llWinnerStatus.setVisibility(View.GONE);
        } else {
            holder.llProgress.setVisibility(View.GONE);
            holder.rlWinner.setVisibility(View.VISIBLE);
            holder.winner.setText(context.getString(R.string.items_phase_winner, model.LuckyUserName));
            holder.winCount.setText(context.getString(R.string.items_phase_win_amount, model.LuckyQuantity));
            SpannableStringBuilder builder2= new SpannableStringBuilder(holder.winCount.getText().toString());
            ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
            // Same highlighting as above but starting at character 5: LuckyQuantity 3 colours only
            // index 5, so items_phase_win_amount must keep the number at that offset.
            builder2.setSpan(redSpan2,5,5+String.valueOf(model.LuckyQuantity).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.winCount.setText(builder2);

            holder.luckyCode.setText(context.getString(R.string.items_record_number, model.LuckyCode));
            SpannableStringBuilder builder3 = new SpannableStringBuilder(holder.luckyCode.getText().toString());
            ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.RED);
            // Back to offset 6, with the length taken from String.valueOf(LuckyCode): an 8-digit
            // code colours indices 6 through 13.
            builder3.setSpan(redSpan3,6,6+String.valueOf(model.LuckyCode).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.luckyCode.setText(builder3);

            // The winner badge and award status show only when LuckyUserId equals the current
            // user's Id. AppContext.currentUser must be non-null here, or binding throws.
            if (model.LuckyUserId == AppContext.currentUser.Id) {
                holder.isLottery.setVisibility(View.VISIBLE);
                holder.llWinnerStatus.setVisibility(View.VISIBLE);

                holder.tvStatusStr.setText(getRecord(position).AwardStatusStr);
            } else {
                holder.isLottery.setVisibility(View.GONE);
                holder.llWinnerStatus.setVisibility(View.GONE);
            }

            // This listener is set for every finished record, even when llWinnerStatus is hidden.
            // The RecordModel is built from the record at click time.
            holder.llWinnerStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordModel recordModel = new RecordModel(getRecord(position));

                    UIHelper.openProductConfirm(context, recordModel);
                }
            });
        }

        // Set in both Status branches; only PeriodId goes into the purchase model that opens the
        // detail screen.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseProductModel purchaseProduct = new PurchaseProductModel();

                purchaseProduct.Id = getRecord(position).PeriodId;

                UIHelper.openOneYuanPurchaseDetail(context, purchaseProduct);
            }
        });

        // click to show more
        holder.llNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record list for this PeriodId and the current user.
                // AppContext.currentUser is dereferenced here at click time.
                UIHelper.openUserRecord(context, getRecord(position).PeriodId,
                        AppContext.currentUser.Id);
            }
        });

        return convertView;
    }

    /**
     * Fields are package-private because the injector in this package assigns them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_record_logo)
        ImageView logo;
        @InjectView(R.id.tv_pro_name)
        TextView productName;
        @InjectView(R.id.tv_periods)
        TextView number;
        @InjectView(R.id.tv_purchased_amount)
        TextView takeCount;

        @InjectView(R.id.pb_buy_progress)
        ProgressBar progressBar;
        @InjectView(R.id.tv_needed)
        TextView need;
        @InjectView(R.id.tv_rest_amount)
        TextView rest;
        @InjectView(R.id.bt_join)
        Button buy;

        @InjectView(R.id.tv_tookparted)
        TextView winner;
        @InjectView(R.id.tv_point_amount)
        TextView winCount;
        @InjectView(R.id.tv_get_point)
        TextView luckyCode;

        @InjectView(R.id.ll_ing)
        LinearLayout llProgress;
        @InjectView(R.id.ll_tookparted)
        LinearLayout llWinner;
        @InjectView(R.id.rl_winner)
        RelativeLayout rlWinner;
        @InjectView(R.id.iv_is_lottery)
        ImageView isLottery;
        @InjectView(R.id.ll_winner_status)
        LinearLayout llWinnerStatus;
        @InjectView(R.id.tv_status_str)
        TextView tvStatusStr;

        @InjectView(R.id.ll_periods)
        LinearLayout llNumber;

        /**
         * Binds all annotated fields from the inflated item_record_take_part_in row in one call,
         * and fails if any child is absent.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
