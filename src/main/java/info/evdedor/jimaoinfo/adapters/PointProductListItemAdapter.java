/*
 * Feeds a list of Product objects, held as plain Objects, into an AdapterView as
 * point_product_list_item rows. getView reuses a recycled row when it gets one, recovering its
 * view holder from the tag_holder key, and otherwise inflates a new row and stores a fresh holder
 * there. It then writes the product's name, mixed points/RMB price, original price, shop,
 * distance, delivery icon and logo into the holder's views.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Product;

import java.util.List;
import java.util.Locale;

public class PointProductListItemAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Every element must be a Product; the accessors cast without checking, so any other type
	 * throws ClassCastException.
	 */
	private List<Object> products;

	public PointProductListItemAdapter(Context context, List<Object> products) {
		this.context = context;
		this.products = products;
	}

	public Product getProduct(int position) {
		return (Product) products.get(position);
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
		// Row ids are the product Id, not the position.
		return ((Product) products.get(position)).Id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PointProductListItemAdapter$ViewHolder holder;
		// A recycled row already carries its holder under tag_holder, so no view lookup is
		// repeated for it.
		if (convertView != null) {
			holder = (PointProductListItemAdapter$ViewHolder) convertView
					.getTag(R.id.tag_holder);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.point_product_list_item, parent, false);
			holder = new PointProductListItemAdapter$ViewHolder(convertView);
			convertView.setTag(R.id.tag_holder, holder);
		}

		Product item = (Product) products.get(position);
		holder.tvTitle.setText(item.Name);
		// The formatMixedPrice result is parsed as HTML, so any markup in it is rendered rather
		// than shown as text.
		holder.tvPoints.setText(Html.fromHtml(UIHelper.formatMixedPrice(item.CombinationPoints, item.CombinationRMB)));
		// Formatted to two decimals, e.g. 12.5 becomes "￥12.50", with a decimal point whatever the
		// device locale.
		holder.tvOriginalPrice.setText("￥"+String.format(Locale.US, "%.2f", item.OriginalPrice));
		
		holder.tvShopName.setText(item.ShopName);
		holder.tvDistance.setText(item.Distance);
		// DeliveryMethod 0 shows only ivSong and 1 shows only ivDao; any other value hides both
		// icons.
		holder.ivSong.setVisibility(item.DeliveryMethod == 0 ? View.VISIBLE : View.GONE);
		holder.ivDao.setVisibility(item.DeliveryMethod == 1 ? View.VISIBLE : View.GONE);

		// A blank LogoP40 skips the image load and shows the placeholder.
		if (!StringUtils.isBlank(item.LogoP40)) {
			ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(item.LogoP40), holder.ivLogo);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.ivLogo);
		}

		// The untagged slot holds the bound product, separate from the keyed holder tag, so code
		// given the row can read its item back.
		convertView.setTag(item);
		return convertView;
	}

}
