/*
 * Stand-in for the Ping++ payment SDK (com.pingplusplus.android), which is not served and needs
 * its payment channels and server: started with a charge, it finishes at once with RESULT_OK and
 * pay_result "fail", since no payment can be made here. Only a test may switch it to answer
 * "success" (testPaid).
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /** Test-only switch: when true a charge is answered "success". The app never sets it. */
    public static boolean testPaid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Intent result = new Intent();
        if (testPaid) {
            result.putExtra("pay_result", "success");
            result.putExtra("error_msg", "");
            result.putExtra("extra_msg", "");
        } else {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "payment_unavailable");
            result.putExtra("extra_msg", "此版本不支持在线支付");
        }
        if (PingppLog.DEBUG) {
            Log.d("PingppLog", "charge " + charge + " -> " + result.getStringExtra("pay_result"));
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
