/*
 * Shows the current user's QR code image. onCreate sets the layout, binds views and sets the
 * title. Each onResume either opens login when no user is set, or loads the code image from the
 * server for the user's id.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;

public class MyQRCode extends BaseActivity {
    @InjectView(R.id.iv_qrcode)
    ImageView ivQRCode;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_my_qrcode);
        ButterKnife.inject(this);
        
        setPageTitleText("我的二维码");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(this, false);
        } else {
            // The part after # is not sent to the server; the loader uses the whole string as the
            // image URI.
            ImageLoader.getInstance().displayImage(AppConfig.BASE_URL + "/tools/userQRCode?userId="
                    + AppContext.currentUser.Id + "#userqr" + AppContext.currentUser.Id, ivQRCode);
        }
    }
}
