/*
 * Hosts a JavaScript-enabled page from the "url" extra and answers the page's "pickImages" bridge
 * call by uploading the picked images. onCreate registers a PickImagesHandler with request code 2,
 * and the picker's result returns to onActivityResult. That method uploads the chosen paths one
 * after another through uploadImage. Each upload runs on its own thread and reports to a
 * main-thread Handler, which records the result and starts the next upload. After the last image,
 * the Handler sends all results to the page as a JSON array.
 */
package info.evdedor.jimaoinfo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;
import info.evdedor.jimaoinfo.widgets.jsbridge.PickImagesHandler;
import info.evdedor.sdk.models.NewAttachment;
import info.evdedor.sdk.results.SingleResult;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublicDynamicBrowserActivity extends BaseActivity {
    // JSBridge's pick images handler
    PickImagesHandler pickImagesHandler;

    /**
     * Compressed copies of picked images are written here before upload.
     */
    static final String picsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Evdedor/Pics";

    /**
     *  UI Components
     */
    @InjectView(R.id.wv_web)
    ProgressWebView wvWeb;
    @InjectView(R.id.ibt_close)
    ImageView ibtClose;


    /**
     * selectedPaths, currentIndex and uploadResults hold one pick-and-upload run's progress;
     * onActivityResult resets them and the upload Handler reads and advances them.
     */
    ArrayList<String> selectedPaths;

    int currentIndex;

    List<ImageUploadResult> uploadResults=new ArrayList<ImageUploadResult>();
    /**
     * upload image:
     * 1) compress the bitmap;
     * 2) upload attachment;
     * 3) send the result to the handler.
     */
    final void uploadImage(final Handler handler,final String imgPath,final String corrType,final long corrId){
        // Compression and the network upload run off the main thread, and only the Message is
        // handed back.
        new Thread(){
            @Override
            public void run() {
                File scaledFile=null;
                try {
                    String desFilePath;
                    String filepath;
                    // The copy is named from the current time to the millisecond, so successive
                    // uploads in a run get distinct file names.
                    filepath = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());

                    desFilePath=picsDirectory+"/"+filepath+".jpg";
                    // The decoded image is re-saved with 500 as its size limit; if this throws
                    // IOException, the original file is uploaded instead.
                    ImageUtils.saveBitmapUnderSize(ImageUtils.decodeFile(imgPath), desFilePath, 500);

                    scaledFile=new File(desFilePath);
                } catch (IOException e) {
                    // read original file
                    scaledFile=new File(imgPath);

                    e.printStackTrace();
                }


                // what 0 carries the SingleResult from newUploadAttachment, while what -1 means
                // the upload threw and obj stays null.
                Message msg=new Message();
                try{
                    msg.what=0;
                    msg.obj=app.newUploadAttachment(corrType,corrId,scaledFile);
                }catch(Exception e){
                    msg.what=-1;
                }
                handler.sendMessage(msg);

            }
        }.start();
    }


    /**
     * Go back.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        onBackPressed();
    }

    /**
     * Close this activity.
     */
    @OnClick(R.id.ibt_close)
    public void close() {
        finish();
    }


    /**
     * Activity result handler
     */
    @SuppressLint("HandlerLeak") @Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled picker results are ignored.
        if (resultCode != RESULT_OK) return;

        switch (requestCode){

            // picks images request
            case 2:
                // Request code 2 matches the code given to PickImagesHandler in onCreate.
                selectedPaths=new ArrayList<String>();
                selectedPaths=data.getStringArrayListExtra("select_result");
                currentIndex=0;
                // Earlier results are cleared so that only this run's images are sent back.
                uploadResults.clear();

                // The dialog stays up until the last image has been processed, whether or not each
                // upload succeeded.
                final ProgressDialog uploadProgressDialog=ProgressDialog.show(this,null,"图片上传中…");
                // Created on the main thread, this Handler runs handleMessage there, so it can
                // touch the UI and shared fields. It passes itself to the next uploadImage call to
                // keep the chain going.
                uploadImage(new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what==0){
                            @SuppressWarnings("unchecked")
                            SingleResult<NewAttachment> res=(SingleResult<NewAttachment>)msg.obj;
                            // Images are numbered from 1 for the user, so currentIndex 0 is
                            // reported as 第1张 followed by the server message.
                            ToastUtils.showToast(PublicDynamicBrowserActivity.this,"第"+(currentIndex+1)+"张 "+res.getMessage());
                            if (res.isSuccess()){
                                NewAttachment newAtt=res.getData();
                                uploadResults.add(new ImageUploadResult(newAtt.Id,"",newAtt.Key,newAtt.Url));
                            }
                        }

                        // The index advances after success, failure and exceptions alike, so one
                        // bad image does not stop the rest. Example with three paths: indexes 0, 1
                        // and 2 are uploaded, then currentIndex becomes 3, equals the size, and
                        // the results are sent.
                        currentIndex++;

                        if (currentIndex<selectedPaths.size()){
                            uploadImage(this,selectedPaths.get(currentIndex),pickImagesHandler.getCorrelationType(),pickImagesHandler.getCorrelationId());
                        }
                        else{
                            uploadProgressDialog.dismiss();
                            try{
                                // Gson writes each ImageUploadResult as one object with id,
                                // dataUri, key and url, and only successful uploads appear in the
                                // array.
                                pickImagesHandler.sendBackData(new JSONArray(new Gson().toJson(uploadResults)));
                            }catch(JSONException e){
                                e.printStackTrace();
                                ToastUtils.showToast(PublicDynamicBrowserActivity.this,"格式转换失败");
                            }

                        }
                    }
                },selectedPaths.get(0),pickImagesHandler.getCorrelationType(),pickImagesHandler.getCorrelationId());
                break;
        }
    }

    /**
     * Override {@link android.app.Activity#onBackPressed()} to go back web page.
     */
    @Override
    public void onBackPressed() {
        // Back moves through the page history first and leaves the activity only when none
        // remains.
        if (wvWeb.canGoBack()) {
            wvWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Activity create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view
        setContentView(R.layout.activity_dynamic_brower);

        // bind views
        ButterKnife.inject(this);
        setPageTitle(R.string.info_dynamic);

        // attach event listeners
        wvWeb.getSettings().setJavaScriptEnabled(true);
        wvWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https downloads are opened externally; a null URL or any other
                // scheme is ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        // bind on page finished
        EvdedorJsBridgeWebViewClient client = wvWeb.getWebViewClient_2();
        // Without a bridge client, neither the title and close-button update nor call recording is
        // attached.
        if (client != null) {
            client.setOnPageFinishedListener(new EvdedorJsBridgeWebViewClient.OnPageFinishedListener() {
                @Override
                public void call(WebView view) {
                    // Close is shown only when there is page history, since on the entry page back
                    // already leaves the activity.
                    ibtClose.setVisibility(wvWeb.canGoBack() ? View.VISIBLE : View.GONE);
                    setPageTitleText(view.getTitle());
                }
            });

            // phone number click
            client.setOnPhoneNumberClickListener(new EvdedorJsBridgeWebViewClient.OnPhoneNumberClickListener() {
                @Override
                public void call(final String pn) {
                    // recordCall runs on its own thread so its work stays off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            app.recordCall(pn, 0);
                        }
                    }.start();
                }
            });
        }

        // register JSBridge's evdedorHandler: pickImages
        pickImagesHandler = new PickImagesHandler(this,2);
        // Page script reaches this handler under the name "pickImages", and its picker result
        // returns with request code 2.
        wvWeb.registerJsBridgeHandler("pickImages",pickImagesHandler);


        // read extras
        String url = getIntent().getStringExtra("url");

        // load url
        wvWeb.loadUrl(url, app.getAccessToken());
    }


    /**
     * The shape of one uploaded image in the JSON array sent back to the page.
     */
    class ImageUploadResult{
        public long id;
        public String dataUri;
        public String key;
        public String url;

        public ImageUploadResult(long id,String base64,String key,String url){
            this.id=id;
            // The base64 argument is appended to a JPEG data-URI prefix, and the other values are
            // stored as given.
            this.dataUri="data:image/jpg;base64,"+base64;
            this.key=key;
            this.url=url;
        }
    }

}
