/*
 * Lets the user pick a top-up amount, either one of five preset buttons or a typed value, and a
 * payment channel, then requests a charge credential and hands it to the Ping++ payment screen.
 * The chosen amount lives in the static amount field: onClick, clearSelection, the text watcher
 * and onCreate write it, and onPay reads it. payMethod holds the channel code. onPay runs the
 * request on a worker thread and passes the outcome to a Handler on the UI thread, which dismisses
 * the progress dialog and either shows an error toast or starts PaymentActivity with request code
 * 0. onActivityResult reads that screen's pay_result, shows a matching toast and closes this
 * screen.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.PingppLog;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ChargeCredential;
import info.evdedor.sdk.results.SingleResult;

/**
 * 充值 Activity
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = RechargeActivity.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance of this activity; onCreate resets it to 20
     * each time the screen is built. A value of 0 means there is no usable amount and makes onPay
     * stop.
     */
    static double amount = 20;
    @InjectView(R.id.rbTwenty)
    RadioButton twenty;
    @InjectView(R.id.rbFifty)
    RadioButton fifty;
    @InjectView(R.id.rbHundred)
    RadioButton hundred;
    @InjectView(R.id.rbThreeHundred)
    RadioButton threeHundred;
    @InjectView(R.id.rbFiveHundred)
    RadioButton fiveHundred;
    @InjectView(R.id.edtCustom)
    EditText custom;
    @InjectView(R.id.rbAliPay)
    RadioButton rbAliPay;
    @InjectView(R.id.rbWeixin)
    RadioButton rbWeixin;

    /**
     * Values stored into amount by the matching preset button in onClick; twentyAmount is also the
     * default set in onCreate.
     */
    private final int twentyAmount = 20;
    private final int fiftyAmount = 50;
    private final int hundredAmount = 100;
    private final int threeHundredAmount = 300;
    private final int fiveHundredAmount = 500;
    /**
     * Channel code sent with the charge request: "alipay" by default, switched to "wx" by
     * selectPayMethod.
     */
    String payMethod = "alipay";

    /**
     * for Amount input
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            Log.i(TAG, s.toString());
            // An empty field or a lone decimal point means no amount, so onPay refuses to proceed.
            if (s.toString().isEmpty() || s.toString().equals(".")) {
                amount = 0;
            } else if (Double.valueOf(s.toString()) > 99999 || s.length() >= 6) {
                ToastUtils.showToast(RechargeActivity.this, "最大金额不得超过99999元");
                custom.setText(String.valueOf((int) amount));
                custom.setSelection(custom.getText().length());
                return;
            } else {
                amount = Double.valueOf(s.toString());
            }
            Log.i(TAG, String.valueOf(amount));
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 事件绑定
     */
    private void setListeners() {
        // Only the five preset buttons and the custom field go through onClick; the payment rows
        // and the pay button are bound through @OnClick instead.
        twenty.setOnClickListener(this);
        fifty.setOnClickListener(this);
        hundred.setOnClickListener(this);
        threeHundred.setOnClickListener(this);
        fiveHundred.setOnClickListener(this);
        custom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each preset clears the other selections first, and clearSelection also zeroes amount, so
        // each case must store its own value after that call. The keyboard is hidden because a
        // preset replaces any typed input.
        switch (v.getId()) {
            case R.id.rbTwenty:
                clearSelection();
                twenty.setSelected(true);
                amount = twentyAmount;
                UIHelper.hideKeyboard(this, custom);
                break;
            case R.id.rbFifty:
                clearSelection();
                fifty.setSelected(true);
                amount = fiftyAmount;
                UIHelper.hideKeyboard(this, custom);
                break;
            case R.id.rbHundred:
                clearSelection();
                hundred.setSelected(true);
                UIHelper.hideKeyboard(this, custom);
                amount = hundredAmount;
                break;
            case R.id.rbThreeHundred:
                clearSelection();
                threeHundred.setSelected(true);
                amount = threeHundredAmount;
                UIHelper.hideKeyboard(this, custom);
                break;
            case R.id.rbFiveHundred:
                clearSelection();
                fiveHundred.setSelected(true);
                amount = fiveHundredAmount;
                UIHelper.hideKeyboard(this, custom);
                break;
            // Tapping the field marks it selected, but clearSelection has just set amount to 0,
            // and it stays 0 until the text changes and the watcher stores a new value.
            case R.id.edtCustom:
                clearSelection();
                custom.setSelected(true);
                break;
            default:
                clearSelection();
                amount = 0;
                break;
        }
    }

    /**
     * Deselects all six amount views and zeroes amount, so every caller has to set amount again
     * afterwards.
     */
    private void clearSelection() {
        twenty.setSelected(false);
        fifty.setSelected(false);
        hundred.setSelected(false);
        threeHundred.setSelected(false);
        fiveHundred.setSelected(false);
        custom.setSelected(false);
        amount = 0;
    }

    /**
     * onPay requires at least one of these views to be selected; this uses the views' selected
     * state, not the RadioButton checked state.
     */
    private boolean hasSelection() {
        return twenty.isSelected() || fifty.isSelected() || hundred.isSelected() || threeHundred.isSelected() || fiveHundred.isSelected() || custom.isSelected();
    }

    /**
     * The two payment rows act as one radio group: the tapped row's button is checked, the other
     * is unchecked, and payMethod gets the matching code. Any id other than rlAliPay counts as the
     * "wx" row.
     */
    @OnClick({R.id.rlAliPay, R.id.rlWeixin})
    public void selectPayMethod(RelativeLayout rl) {
        if (rl.getId() == R.id.rlAliPay) {
            rbAliPay.setChecked(true);
            rbWeixin.setChecked(false);
            payMethod = "alipay";
        } else {
            rbAliPay.setChecked(false);
            rbWeixin.setChecked(true);
            payMethod = "wx";
        }
    }

    @OnClick(R.id.btnPay)
    public void onPay() {
        Log.i(TAG, "onPay" + amount);

        // Both checks run before any dialog or thread is created, so a rejected tap sends no
        // request.
        if (amount == 0) {
            ToastUtils.showToast(this, "充值金额需大于0");
            return;
        }
        if (!hasSelection()) {
            ToastUtils.showToast(this, "选择充值项");
            return;
        }
        // Stays on screen until the Handler gets a result; every branch below dismisses it before
        // showing a toast or leaving the screen.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "处理中", true);
        // This Handler is created on the UI thread, so handleMessage runs there and may touch
        // views. A what of -1 means the request threw; 0 means msg.obj carries the SingleResult.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == -1) {
                    progressDialog.dismiss();
                    ToastUtils.showToast(RechargeActivity.this, "请求失败");
                } else {
                    SingleResult<ChargeCredential> result = (SingleResult<ChargeCredential>) msg.obj;
                    if (!result.isSuccess()) {
                        progressDialog.dismiss();
                        ToastUtils.showToast(RechargeActivity.this, result.getMessage());
                    } else {
                        ChargeCredential data = result.getData();
                        // A successful result still needs a non-blank Charge string, because that
                        // string is the only data passed on to the payment screen.
                        if (data == null || StringUtils.isBlank(data.Charge)) {
                            progressDialog.dismiss();
                            ToastUtils.showToast(RechargeActivity.this, "请求失败");

                        } else {
                            progressDialog.dismiss();
                            PingppLog.DEBUG = true;
                            Intent intent = new Intent(RechargeActivity.this, com.pingplusplus.android.PaymentActivity.class);
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data.Charge);
                            // Request code 0 is the value onActivityResult checks for.
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            }
        };
        // The charge request runs off the UI thread and reads amount and payMethod at the moment
        // of the call. Every outcome, including an exception, is posted back as exactly one
        // message.
        new Thread() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();

                try {
                    SingleResult<ChargeCredential> result = app.rechargeOneYuan(amount, payMethod);
                    msg.what = 0;
                    msg.obj = result;
                } catch (Exception e) {
                    msg.what = -1;
                }

                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed for both press and release, so it never reaches the focused view; it
        // only hides the keyboard when the input method is active.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // 是否打开的判断
            if (imm.isActive()) {
                UIHelper.hideKeyboard(RechargeActivity.this, custom);
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * onActivityResult 获得支付结果并提示
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            /**
             * 处理返回值
             * "success" - payment succeed
             * "fail"    - payment failed
             * "cancel"  - user canceled
             * "invalid" - payment tool not found
             */
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
            // Each known pay_result value maps to one toast; any other value shows none.
            if ("fail".equals(result)) {
                ToastUtils.showToast(this, "在线支付失败");
            } else if ("cancel".equals(result)) {
                ToastUtils.showToast(this, "在线支付取消");
            } else if ("invalid".equals(result)) {
                ToastUtils.showToast(this, "未找到所选支付工具");
            } else if ("success".equals(result)) {
                ToastUtils.showToast(this, "下单成功，已在线支付");
            }
            // Runs for every pay_result inside this branch, so the screen closes after any
            // returned payment attempt; other request or result codes leave it open.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Injection has to follow setContentView so the annotated views can be found; every later
        // line uses them.
        ButterKnife.inject(this);
        setPageTitleText(getString(R.string.title_recharge));
        custom.addTextChangedListener(amountWatcher);
        // 默认选中充值20
        twenty.setSelected(true);
        // Resets the shared static amount, which may still hold a value from an earlier instance.
        amount = twentyAmount;
        setListeners();
    }

}
