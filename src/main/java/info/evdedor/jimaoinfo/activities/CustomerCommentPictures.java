/*
 * Shows a full-window, swipeable gallery of comment pictures whose paths arrive in the intent's
 * "ImageP640" string list. onCreate reads the list and sets the indicator to "1/N". It registers
 * this activity as the page listener before installing the adapter, which reads imageUrls back
 * from this activity. onPageSelected then rewrites the indicator for each page reached.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import info.evdedor.jimaoinfo.R;

import java.util.ArrayList;

public class CustomerCommentPictures extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private TextView pageIndicator;

	/**
	 * Package-private so the adapter can read it, and it must be set before the adapter is
	 * installed; onCreate assumes the extra is present.
	 */
	ArrayList imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_comment_pictures);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (TextView) findViewById(R.id.pageIndicator);

        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("ImageP640");

        pageIndicator.setText("1/"+imageUrls.size());
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new CustomerCommentPictures$CustomerCommentPicturesAdapter(CustomerCommentPictures.this));
    }

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based, so reaching position 2 of 5 pictures shows "3/5".
		pageIndicator.setText((position+1) + "/" + imageUrls.size());
	}
}
