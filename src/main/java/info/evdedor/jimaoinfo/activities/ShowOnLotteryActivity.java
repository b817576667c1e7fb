/*
 * Shows the result of a lottery period: onCreate copies the period id, number, product name and
 * quantity from the intent, fills the two text views, and the detail button passes these values on
 * to the product confirmation screen. This is a plain Activity, not a BaseActivity.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.RecordModel;

public class ShowOnLotteryActivity extends Activity {

    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.tv_productName)
    TextView tvProductName;
    private long periodId = 0;
    private int number = 0;
    private String product = "";
    private int count = 0;

    private void showNumberAndProduct() {
        // The number is formatted into the show_number string resource.
        tvNumber.setText(getString(R.string.show_number, number));
        tvProductName.setText(product);
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R.id.btn_showDetail)
    public void onDetailClick() {
        RecordModel recordModel = new RecordModel();
        recordModel.PeriodId = periodId;
        recordModel.ProductName = product;
        recordModel.Quantity = count;
        // Only the period, product name and quantity are passed; the number is not.
        UIHelper.openProductConfirm(this, recordModel);
        // Finishing after opening the next screen keeps this one out of the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_on_lottery);
        ButterKnife.inject(this);

        Intent i = getIntent();
        periodId = i.getLongExtra("periodId", 0);
        number = i.getIntExtra("number", 0);
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        product = i.getStringExtra("product");
        count = i.getIntExtra("count", 0);

        showNumberAndProduct();
    }
}
