/*
 * Displays one scanned code. It rebuilds a ZXing Result from the intent extras, shows the image,
 * content, format and parsed type, and fills up to four action buttons from a ResultHandler chosen
 * for that result. Each visible button gets a ResultButtonListener bound to its index, so clicks
 * go back to that handler. When the parsed type is a URI, the screen also opens the link and
 * finishes at once.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.EvdedorUrlUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.zxing.result.ResultButtonListener;
import info.evdedor.jimaoinfo.zxing.result.ResultHandler;
import info.evdedor.jimaoinfo.zxing.result.ResultHandlerFactory;

public class ScanResult extends BaseActivity {
    @InjectView(R.id.iv_barcode)
    ImageView ivBarcode;

    @InjectView(R.id.tv_result)
    TextView tvResult;

    @InjectView(R.id.tv_format)
    TextView tvFormat;

    @InjectView(R.id.tv_type)
    TextView tvType;

    @InjectView(R.id.btn_view)
    ViewGroup buttonView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_result);
        ButterKnife.inject(this);
        setPageTitleText("扫码结果");

        // Shown and dismissed within onCreate, around the parsing and button setup.
        ProgressDialog dialog = ProgressDialog.show(this, null, "处理中");

        //region Read Data form intent

        Intent intent = getIntent();

        Bitmap barcode = intent.getParcelableExtra("barcode");
        ivBarcode.setImageBitmap(barcode);

        String code = intent.getStringExtra("text");
        byte[] data = intent.getByteArrayExtra("rawBytes");
        BarcodeFormat format = (BarcodeFormat) intent.getSerializableExtra("format");
        // Falls back to 0 when the extra is absent.
        long timeStamp = intent.getLongExtra("timestamp", 0);

        //endregion

        Result ret = new Result(code, data, null, format, timeStamp);

        //region Set Text message

        ParsedResult parseResult = ResultParser.parseResult(ret);
        ParsedResultType type = parseResult.getType();
        tvResult.setText("内容：" + code);
        tvFormat.setText("格式：" + format.toString());
        tvType.setText("类型：" + type.toString());

        //endregion

        //region Setup Buttons and Listeners in bottom

        ResultHandler resultHandler = ResultHandlerFactory.createResultHandler(this, ret);
        int count = resultHandler.getButtonCount();

        buttonView.requestFocus();

        // The container must hold at least four TextView children. With a handler offering 2
        // buttons, children 0 and 1 are shown and labelled, and 2 and 3 are hidden.
        for (int x = 0; x < 4; x++) {
            TextView button = (TextView) buttonView.getChildAt(x);
            if (x < count) {
                button.setVisibility(View.VISIBLE);
                button.setText(resultHandler.getButtonText(x));
                button.setOnClickListener(new ResultButtonListener(resultHandler, x));
            } else {
                button.setVisibility(View.GONE);
            }
        }

        //endregion

        dialog.dismiss();

        //region If is a URI, use it to handle it.

        if (type == ParsedResultType.URI) {
            // EvdedorUrlUtils gets the link first. Anything it declines opens through
            // UIHelper.openWebPage.
            if (!EvdedorUrlUtils.handleUrl(this, code)) {
                UIHelper.openWebPage(this, code);
            }

            // Runs whichever way the link was opened, so back does not return to this result.
            finish();
        }

        //endregion
    }
}
