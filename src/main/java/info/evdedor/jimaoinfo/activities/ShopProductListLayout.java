/*
 * Makes every setContentView call inflate the shop product list layout, ignoring the passed id.
 */
package info.evdedor.jimaoinfo.activities;

import info.evdedor.jimaoinfo.R;

public class ShopProductListLayout extends BaseListActivity {

	@Override
	public void setContentView(int resID) {
		super.setContentView(R.layout.activity_shop_product_list);
	}

}
