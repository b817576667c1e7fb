/*
 * Renders a list of purchase products as grid cells. Each cell loads the product logo
 * asynchronously, shows the name, a progress bar of BuyCount out of Total and the remaining count,
 * and shows or hides a badge by the PK flag. Clicking the logo passes the product to
 * UIHelper.openOneYuanPurchaseDetail. The sign-in button calls UIHelper.openLogin or
 * UIHelper.openSelectQuantity, depending on AppContext.currentUser. The products list is public,
 * and every lookup reads its current contents by position.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.util.Log;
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
import info.evdedor.sdk.models.PurchaseProductModel;

import java.util.List;

public class HomePageGridViewAdapter extends BaseAdapter {

    private static final String TAG = HomePageGridViewAdapter.class.getSimpleName();

    Context context;
    public List<PurchaseProductModel> products;

    public HomePageGridViewAdapter(Context context, List<PurchaseProductModel> products) {
        this.context = context;
        this.products = products;
    }

    public PurchaseProductModel getProduct(int position) {
        return products.get(position);
    }

    @Override
    public int getCount() {

        return products.size();
    }

    @Override
    public Object getItem(int position) {

        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {

        // The product's Id serves as the row id, so each position maps to its model id.
        return products.get(position).Id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HomePageGridViewAdapter$ViewHolder holder;
        if (view != null) {
            holder = (HomePageGridViewAdapter$ViewHolder) view.getTag(R.id.key);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.home_page_gridview_item, parent, false);
            holder = new HomePageGridViewAdapter$ViewHolder(view);
            view.setTag(R.id.key, holder);
        }

        final PurchaseProductModel product = products.get(position);

        // One placeholder drawable covers loading, an empty URI and failure. Bitmaps are cached in
        // memory and on disk, so scrolling back to a cell does not fetch the logo again.
        DisplayImageOptions displayImageOption = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_placeholder).showImageForEmptyUri(R.drawable.ic_placeholder).showImageOnFail(R.drawable.ic_placeholder)
                .cacheInMemory(true).cacheOnDisk(true).displayer(new SimpleBitmapDisplayer())
                .build();
        ImageLoader.getInstance().displayImage(product.ProductLogo, holder.productLogo, displayImageOption);
        holder.productName.setText(product.ProductName);

        // Max is set before progress so the progress value is clamped against this product's
        // total. For example, Total 100 and BuyCount 40 fills 40 percent of the bar and the rest
        // text shows 60.
        holder.progressBar.setMax(product.Total);
        holder.progressBar.setProgress(product.BuyCount);
        holder.max.setText(context.getString(R.string.max, product.Total));
        holder.rest.setText(String.valueOf(product.Total - product.BuyCount));

        // Listeners are reattached on every bind, replacing those from the row's previous
        // position. They look the product up again by position when clicked.
        holder.productLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openOneYuanPurchaseDetail(context, getProduct(position));
            }
        });

        holder.signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // not logged in yet: go to login first
                if (AppContext.currentUser == null) {
                    UIHelper.openLogin(context, true);
                } else {
                    UIHelper.openSelectQuantity(context, getProduct(position));
                }
            }
        });

        Log.i(TAG, String.valueOf(getProduct(0).PK));
        if (getProduct(position).PK) {
            holder.isPk.setVisibility(View.VISIBLE);
        } else {
            holder.isPk.setVisibility(View.GONE);
        }
        return view;
    }
}
