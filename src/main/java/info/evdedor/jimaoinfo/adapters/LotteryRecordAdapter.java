/*
 * Lists lottery records as rows showing the product logo and name, the record number, the
 * participation count, the winner and their count, the lucky code and the award status. The
 * participation count, the winner's count and the lucky code each have part of their text coloured
 * red. Tapping the row passes a RecordModel built from the record to UIHelper.openProductConfirm.
 * Tapping the user-record area calls UIHelper.openUserRecord with this row's id and the current
 * user's Id. Rows are recycled with the holder kept under the R.id.key tag.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.LotteryRecordModel;
import info.evdedor.sdk.models.RecordModel;

import java.util.List;

/**
 *  揭晓记录列表适配器
 */
public class LotteryRecordAdapter extends BaseAdapter {

    Context context;
    public List<LotteryRecordModel> records;

    public LotteryRecordAdapter(Context context, List<LotteryRecordModel> records) {
        this.context = context;
        this.records = records;
    }

    public LotteryRecordModel getRecord(int position) { return records.get(position); }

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

        // PeriodId serves as the row id, and the user-record click passes it on through getItemId.
        return records.get(position).PeriodId;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LotteryRecordAdapter$ViewHolder holder;
        if (view != null) {
            holder = (LotteryRecordAdapter$ViewHolder) view.getTag(R.id.key);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.lottery_record_item, parent, false);
            holder = new LotteryRecordAdapter$ViewHolder(view);
            view.setTag(R.id.key, holder);
        }

        LotteryRecordModel record = getRecord(position);

        DisplayImageOptions displayImageOption = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_placeholder).showImageForEmptyUri(R.drawable.ic_placeholder).showImageOnFail(R.drawable.ic_placeholder)
                .cacheInMemory(true).cacheOnDisk(true).displayer(new SimpleBitmapDisplayer())
                .build();
        ImageLoader.getInstance().displayImage(record.ProductLogo, holder.logo, displayImageOption);

        holder.productName.setText(record.ProductName);
        holder.number.setText(context.getString(R.string.title_my_index_my_record_no, record.Number));

        // The text is formatted through the string resource first, then read back as a plain
        // string so a colour span can be laid over part of it.
        holder.takeCount.setText(context.getString(R.string.meiyuan, record.Quantity));
        SpannableStringBuilder takeBuilder = new SpannableStringBuilder(holder.takeCount.getText().toString());
        ForegroundColorSpan takeSpan = new ForegroundColorSpan(Color.RED);
        // The span starts at index 6 and runs for as many characters as Quantity has digits. For
        // example, Quantity 25 colours characters 6 and 7, with an exclusive end of 8.
        takeBuilder.setSpan(takeSpan, 6, String.valueOf(record.Quantity).length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.takeCount.setText(takeBuilder);

        holder.winner.setText(context.getString(R.string.title_lottery_record_winner, record.LuckyUserName));
        holder.winCount.setText(context.getString(R.string.participate_times, record.LuckyQuantity));
        SpannableStringBuilder winCountBuilder = new SpannableStringBuilder(holder.winCount.getText().toString());
        ForegroundColorSpan winCountSpan = new ForegroundColorSpan(Color.RED);
        // Same scheme, starting at index 5: LuckyQuantity 3 colours only character 5.
        winCountBuilder.setSpan(winCountSpan, 5, String.valueOf(record.LuckyQuantity).length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.winCount.setText(winCountBuilder);

        holder.luckyCode.setText(context.getString(R.string.lucky_code, record.LuckyCode));
        SpannableStringBuilder luckCodeBuilder = new SpannableStringBuilder(holder.luckyCode.getText().toString());
        ForegroundColorSpan luckCodeSpan = new ForegroundColorSpan(Color.RED);
        // The span length follows String.valueOf(LuckyCode), so a longer code widens the red run
        // from index 6 to match.
        luckCodeBuilder.setSpan(luckCodeSpan, 6, String.valueOf(record.LuckyCode).length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.luckyCode.setText(luckCodeBuilder);

        holder.status.setText(record.AwardStatusStr);

        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is looked up again at click time, so the listener uses whatever the
                // list holds at that position when tapped.
                RecordModel recordModel = new RecordModel(getRecord(position));
                UIHelper.openProductConfirm(context, recordModel);
            }
        });

        // 我的记录
        holder.llUserRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppContext.currentUser is read when the click happens, not at bind time, and is
                // passed together with this row's PeriodId.
                UIHelper.openUserRecord(context, getItemId(position), AppContext.currentUser.Id);
            }
        });

        return view;
    }
}
