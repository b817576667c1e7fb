/*
 * Presents ShopSummary objects, kept as Objects, as shop_list_item rows that open the shop's
 * detail screen when tapped. getView reuses a recycled row's holder from tag_holder or inflates a
 * row and stores a new holder there. It then loads the logo and sets the name, badges, rating,
 * summary and distance. Last, it attaches a click listener that carries the bound shop's id.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopSummary;

import java.util.List;

public class ShopListItemAdapter extends BaseAdapter {

	/**
	 * Used for inflation and also read by each row's click listener to open the detail screen.
	 */
	Context context;
	/**
	 * Each element is cast to ShopSummary on access, so any other type throws ClassCastException.
	 */
	private List<Object> shops;

	public ShopListItemAdapter(Context context, List<Object> shops) {
		this.context = context;
		this.shops = shops;
	}

	public ShopSummary getShop(int position) {
		return (ShopSummary) shops.get(position);
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return getShop(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are shop ids, not positions.
		return ((ShopSummary) shops.get(position)).ShopId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopListItemAdapter$ViewHolder holder;
		if (convertView != null) {
			holder = (ShopListItemAdapter$ViewHolder) convertView
					.getTag(R.id.tag_holder);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_list_item, parent, false);
			holder = new ShopListItemAdapter$ViewHolder(convertView);
			convertView.setTag(R.id.tag_holder, holder);
		}

		final ShopSummary shop = (ShopSummary) shops.get(position);
		// A blank LogoP160 skips the image load and shows the placeholder.
		if (!StringUtils.isBlank(shop.LogoP160)) {
			ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(shop.LogoP160),
					holder.ivShopLogo);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.ivShopLogo);
		}
		holder.tvShopName.setText(shop.Name);
		// CanSubscribe drives ivDing and HasActivity drives ivHui on their own, so a row can show
		// both badges, one or none.
		holder.ivDing.setVisibility(shop.CanSubscribe ? View.VISIBLE
				: View.GONE);
		holder.ivHui
				.setVisibility(shop.HasActivity ? View.VISIBLE : View.GONE);
		holder.ratingBar.setRating(shop.Rating);
		holder.tvStatus.setText(shop.Summary);
		holder.tvDistance.setText(shop.Distance);

		// The untagged slot holds the bound shop for code that reads the row later.
		convertView.setTag(shop);
		// Set on every bind so a recycled row opens the shop it now shows; shop is final so the
		// listener can capture it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.openShopDetail(context, shop.ShopId);
			}
		});

		return convertView;
	}

}
