/*
 * Feeds a ListView with customer comment rows built from a list of Evaluation objects. getView
 * either reuses a recycled row and takes its holder from the list_item_tag keyed tag, or inflates
 * a new row and stores a holder there. It then writes the name, formatted date, rating and text,
 * shows or hides the shop reply, and rebuilds the row's strip of picture buttons. The list is
 * stored by reference, not copied, so later changes the caller makes to it are what the adapter
 * reads.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Evaluation;

import java.util.List;

public class CustomerCommentListItemAdapter extends BaseAdapter {

    Context context;

    /**
     * Every element must be an Evaluation; each accessor casts, and any other type throws
     * ClassCastException.
     */
    private List<Object> evaluations;

    public CustomerCommentListItemAdapter(Context context, List<Object> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    public Evaluation getEvaluation(int position) {
        return (Evaluation) evaluations.get(position);
    }

    @Override
    public int getCount() {
        return evaluations.size();
    }

    @Override
    public Object getItem(int i) {
        return getEvaluation(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the evaluation's own EvaluationId, not its position.
        return ((Evaluation) evaluations.get(i)).EvaluationId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerCommentListItemAdapter$ViewHolder viewHolder;
        if (convertView != null) {
            // The holder is kept under a key so the plain tag can carry the bound Evaluation
            // without displacing it.
            viewHolder = (CustomerCommentListItemAdapter$ViewHolder)convertView.getTag(R.id.list_item_tag);
        } else
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_communitydetail_comment, parent, false);
            viewHolder = new CustomerCommentListItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.list_item_tag, viewHolder);
        }

        final Evaluation evaluation = (Evaluation) evaluations.get(position);
        viewHolder.nickname.setText(evaluation.Name);
        viewHolder.commentDate.setText(StringUtils.formatDate(evaluation.EvaluaDate, "yyyy-MM-dd"));
        viewHolder.level.setRating(evaluation.Rating);
        viewHolder.content.setText(evaluation.Content);
        // A recycled row still holds the previous comment's picture buttons; clearing first stops
        // them from piling up or showing under the wrong comment.
        viewHolder.llPics.removeAllViews();
        // The reply view is set VISIBLE or GONE on every bind, because a recycled row keeps
        // whichever state its previous comment left. GONE also takes back the view's space.
        if (!StringUtils.isEmpty(evaluation.ShopReplyContent)) {
            SpannableStringBuilder sp = new SpannableStringBuilder("商家回复：" + evaluation.ShopReplyContent);
            // Highlight the five-character reply prefix in red
            ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(0xff, 0x00, 0x00));
            sp.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tvShopReplyContent.setText(sp);
            viewHolder.tvShopReplyContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvShopReplyContent.setVisibility(View.GONE);
        }

        // With a null or empty ImageUrls list the strip stays empty after the clear above.
        if (evaluation.ImageUrls != null && !evaluation.ImageUrls.isEmpty()) {
            // Loading, empty-URI and failure states all show the launcher icon. Bitmaps are cached
            // in memory and on disk, so scrolling back to a row reuses them.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_launcher)
                    .showImageForEmptyUri(R.drawable.ic_launcher)
                    .showImageOnFail(R.drawable.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
            for (String picUrl : evaluation.ImageUrls) {

                // The button is inflated without a parent, so the layout root's own size params
                // are not applied; the params built next set its size when it is added.
                ImageButton button = (ImageButton) LayoutInflater.from(context).inflate(R.layout.list_item_image, null);
                // Each thumbnail is a 62 dp square with 5 dp of space on its right, converted to
                // pixels for this device.
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                UIHelper.dpToPx(context, 62.0), UIHelper.dpToPx(context, 62.0));
                layoutParams.setMargins(0, 0, UIHelper.dpToPx(context, 5.0), 0);
                // The load runs asynchronously, and the button shows the loading image until the
                // bitmap arrives.
                ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(picUrl), button, options);
                // Appending puts each new button at the end, so the strip shows the URLs in list
                // order.
                viewHolder.llPics.addView(button, layoutParams);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Whichever thumbnail is tapped, the gallery receives the evaluation's
                        // ImageP640 rather than that button's picUrl; evaluation is final so the
                        // listener can capture it.
                        UIHelper.openImageGallery(context, evaluation.ImageP640);
                    }
                });
            }
        }

        // Sets the plain tag to the bound Evaluation; the keyed holder tag set above is separate
        // and stays in place.
        convertView.setTag(evaluation);
        return convertView;
    }

}
