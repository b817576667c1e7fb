/*
 * Lets the user pick how many units of a product to buy, then submits that number. The product
 * arrives as the serializable extra "purchaseProductModel", and its Id drives two calls on
 * AppContext. One loads the button presets, default quantity and minimum; the other submits the
 * purchase. Each call runs on a worker thread and posts its result to a Handler on the main
 * thread. The shared count field is changed by the plus and minus buttons, the four preset
 * buttons, the text watcher and a returned "count" extra. A failed submission with error code 3008
 * opens a payment screen, and an OK return from it submits again.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.BuyRuleModel;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

public class SelectQuantityActivity extends Activity implements View.OnClickListener {

    final String TAG = SelectQuantityActivity.class.getSimpleName();

    /**
     * Filled from getApplication in onCreate before loadBuyRule starts, because both worker
     * threads call it.
     */
    AppContext appContext;

    @InjectView(R.id.addBtn)
    ImageView add;

    @InjectView(R.id.countEdit)
    EditText currentCountView;

    @InjectView(R.id.balance)
    TextView currentBalance;

    @InjectView(R.id.subBtn)
    ImageView min;

    @InjectView(R.id.first)
    Button first;

    @InjectView(R.id.second)
    Button second;

    @InjectView(R.id.third)
    Button third;

    @InjectView(R.id.forth)
    Button forth;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    // 初始基础数量
    private final int baseStep = 1;

    // 第一档
    private int firstButtonQuantity = 5;

    //第二档
    private int secondButtonQuantity = 20;

    //第三档
    private int thirdButtonQuantity = 50;

    //第四档
    private int forthButtonQuantity = 100;

    // 初始基础步进
    private int step = baseStep;

    /**
     * Worker threads put this in Message.what when the call throws, and the handlers then skip the
     * result entirely. Only the progress dialog is dismissed; no toast is shown.
     */
    private final int invalidCode = -1;

    /**
     * Used as count when the edit field is emptied and as the default when a returned intent lacks
     * "count".
     */
    private final int zeroValue = 0;

    // 最小数量
    private int minCount = 1;

    /**
     * Current quantity read by the balance text, the minus check and the purchase call. takePartIn
     * reads it on the worker thread at submit time.
     */
    int count = 1;

    @InjectView(R.id.logo)
    ImageView logo;

    PurchaseProductModel purchaseProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quantity_select);
        // Views must be injected before refreshCountView and bindClickListeners, which use the
        // fields.
        ButterKnife.inject(this);

        purchaseProduct = (PurchaseProductModel) getIntent().getSerializableExtra("purchaseProductModel");

        // Runs before the text watcher is attached below, so this first setText does not go
        // through afterTextChanged.
        refreshCountView();
        bindClickListeners();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_cover)
                .showImageForEmptyUri(R.drawable.ic_cover)
                .showImageOnFail(R.drawable.ic_cover)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        ImageLoader.getInstance().displayImage(purchaseProduct.ProductLogo, logo, options);

        currentCountView.addTextChangedListener(textWatcher);

        if (appContext == null) {
            appContext = (AppContext) getApplication();
        }

        loadBuyRule();
    }

    /**
     * Runs on the main thread from loadBuyRule's handler. setText fires the text watcher, which
     * sets count from the text; count is then assigned the same value directly. The four preset
     * quantities replace the defaults of 5, 20, 50 and 100.
     */
    final void applyBuyRule(info.evdedor.sdk.models.BuyRuleModel buyRule) {
        first.setText(buyRule.Button1Text);
        second.setText(buyRule.Button2Text);
        third.setText(buyRule.Button3Text);
        forth.setText(buyRule.Button4Text);

        firstButtonQuantity = buyRule.Button1Quantity;
        secondButtonQuantity = buyRule.Button2Quantity;
        thirdButtonQuantity = buyRule.Button3Quantity;
        forthButtonQuantity = buyRule.Button4Quantity;

        currentCountView.setText(String.valueOf(buyRule.DefaultQuantity));
        count = buyRule.DefaultQuantity;

        minCount = buyRule.Min;
    }

    private void loadBuyRule() {
        final ProgressDialog dialog = ProgressDialog.show(SelectQuantityActivity.this, null, "数据加载中...", true);

        // A Handler built with no arguments binds to the calling thread's Looper. Because onCreate
        // runs on the main thread, handleMessage can update views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();

                if (msg.what != invalidCode) {
                    SingleResult<BuyRuleModel> result = (SingleResult<BuyRuleModel>) msg.obj;

                    // A failed result shows its message. A successful result with null data
                    // changes nothing, so the presets and minimum keep their values.
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(SelectQuantityActivity.this, result.getMessage());
                    }

                    if (result.isSuccess() && result.getData() != null) {
                        applyBuyRule(result.getData());
                    }
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();

                try {
                    // Set to 0 before the call so that only an exception changes it to
                    // invalidCode.
                    msg.what = 0;

                    msg.obj = appContext.getBuyRule(purchaseProduct.Id);
                } catch (Exception e) {
                    msg.what = invalidCode;
                }

                handler.sendMessage(msg);
            }
        }.start();
    }

    private void bindClickListeners() {
        add.setOnClickListener(this);
        min.setOnClickListener(this);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        third.setOnClickListener(this);
        forth.setOnClickListener(this);
    }

    /**
     * Writes count into the edit field, then rebuilds the red-highlighted balance line. The
     * setText fires the watcher, which re-parses count and calls refreshBalanceText again.
     */
    private void refreshCountView() {
        currentCountView.setText(String.valueOf(count));

        currentBalance.setText(getString(R.string.balance, count));

        SpannableStringBuilder ssb = new SpannableStringBuilder(currentBalance.getText().toString());

        int indexLength = String.valueOf(count).length();

        // Colors the characters from offset 2 up to 2 plus the digit count, e.g. count 20 gives
        // the span [2,4). This lines up with the number only when R.string.balance places it at
        // offset 2.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 2, indexLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        currentBalance.setText(ssb);
    }

    final void refreshBalanceText() {
        currentBalance.setText(getString(R.string.balance, count));

        SpannableStringBuilder ssb = new SpannableStringBuilder(currentBalance.getText().toString());

        int indexLength = String.valueOf(count).length();

        ssb.setSpan(new ForegroundColorSpan(Color.RED), 2, indexLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        currentBalance.setText(ssb);
    }

    /**
     * The count parameters in the first two callbacks shadow the field. Only afterTextChanged
     * writes the field: empty text gives 0, otherwise the parsed integer.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i(TAG + "/before", s + "/" + start + "/" + count + "/" + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(TAG + "/on", s + "/" + start + "/" + before + "/" + count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, s.toString());

            if (s.toString().isEmpty()) {
                count = zeroValue;
            } else {
                count = Integer.valueOf(s.toString());
            }

            refreshBalanceText();
        }
    };

    @OnClick(R.id.closeBtn)
    public void onClose() {
        // The keyboard is hidden before finishing so it does not stay on screen.
        UIHelper.hideKeyboard(SelectQuantityActivity.this, currentCountView);
        finish();
    }

    @OnClick(R.id.takePartIn)
    public void takePartIn() {
        // The dialog is dismissed when the result arrives, whatever the outcome.
        final ProgressDialog dialog = ProgressDialog.show(SelectQuantityActivity.this, null, "参与中", true);

        UIHelper.hideKeyboard(SelectQuantityActivity.this, currentCountView);

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();

                if (msg.what != invalidCode) {
                    NoDataResult result = (NoDataResult) msg.obj;

                    Log.i(TAG, String.valueOf(result.isSuccess()) + result.getErrorCode() + result.getMessage());

                    // A failure with error code 3008 is the only case that opens the payment
                    // screen, passing count. Every other result shows its message, including a
                    // successful one, which then also sets RESULT_OK and finishes.
                    if (!result.isSuccess() && result.getErrorCode().equals("3008")) {
                        Log.i(TAG, "true");

                        UIHelper.openOneYuanPurchasePay(SelectQuantityActivity.this, count);
                    } else {
                        ToastUtils.showToast(SelectQuantityActivity.this, result.getMessage());
                    }

                    if (result.isSuccess()) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();

                try {
                    msg.what = 0;

                    msg.obj = appContext.takePartInPurchase(purchaseProduct.Id, count);
                } catch (Exception e) {
                    msg.what = invalidCode;
                }

                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.countEdit)
    public void onCurrentClick() {
        // Selects the whole text so the next keystrokes replace the number instead of appending to
        // it.
        currentCountView.setSelection(0, currentCountView.getText().length());
    }

    /**
     * Reacts to RESULT_OK from any request code. It adopts the returned count, refreshes the
     * balance and shows a dialog for 1500 ms. It then resubmits through takePartIn, marks the
     * result OK and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            count = data.getIntExtra("count", zeroValue);

            Log.i(TAG, "onReturn/" + String.valueOf(count));

            refreshBalanceText();

            final ProgressDialog dialog = ProgressDialog.show(SelectQuantityActivity.this, null, getString(R.string.payment_being_processed), true);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();

                    takePartIn();

                    setResult(Activity.RESULT_OK);

                    finish();
                }
            }, 1500);
        }
    }

    @Override
    public void onClick(View v) {
        // The plus button adds step (1) with no upper bound. The minus button subtracts only if
        // the result stays at or above minCount; for example, with count 3 and minCount 3 it shows
        // a toast and leaves count at 3. The preset buttons replace count outright.
        switch (v.getId()) {
            case R.id.addBtn:
                count += step;

                break;
            case R.id.subBtn:

                if (count - step >= minCount) {
                    count -= step;
                } else {
                    ToastUtils.showToast(SelectQuantityActivity.this, getString(R.string.permit_buy_min, minCount));
                }

                break;
            case R.id.first:

                count = firstButtonQuantity;

                break;
            case R.id.second:

                count = secondButtonQuantity;

                break;
            case R.id.third:

                count = thirdButtonQuantity;

                break;
            case R.id.forth:

                count = forthButtonQuantity;

                break;
        }

        // Runs for every click, including a refused minus, so the field and balance are rewritten
        // from count.
        refreshCountView();
    }

    /**
     * This override and onResume only delegate to Activity; all setup happens in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
