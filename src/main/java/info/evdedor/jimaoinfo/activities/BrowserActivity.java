/*
 * Shows a web page in an in-app web view, with back and close buttons and a JavaScript bridge for
 * picking and uploading images. onCreate loads the url extra with the access token and keeps the
 * title and close button in step with each finished page. It also opens http(s) downloads in
 * another app and records clicked phone numbers on a worker thread. When the page calls
 * pickImages, the picker result reaches onActivityResult. That method uploads the chosen images
 * one after another through uploadImage and its Handler, then sends the collected results back to
 * the page as a JSON array.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient.OnPageFinishedListener;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient.OnPhoneNumberClickListener;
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

public class BrowserActivity extends BaseActivity {

	@InjectView(R.id.wv_web)
	ProgressWebView wvWeb;

	@InjectView(R.id.ibt_close)
	ImageView ibtClose;

	/**
	 * Compressed copies of picked images are written here before upload.
	 */
	static final String imageDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/Evdedor/Pics";

	PickImagesHandler pickImagesHandler;
	int uploadIndex;
	ArrayList<String> selectedImages;

	/**
	 * Runs on a new thread and posts what 0 with the upload result in obj, or what -1 if the
	 * upload throws; the handler decides whether to go on.
	 */
	final void uploadImage(final Handler handler, final String path,
			final String type, final long id) {

		new Thread() {

			@Override
			public void run() {
				File fileToUpload = null;
				try {
					// Named by the current time to the millisecond, so each upload gets its own
					// file.
					String fileName = new SimpleDateFormat(
							"yyyyMMddHHmmssSSS").format(new Date());
					String newPath = BrowserActivity.imageDir
							+ "/" + fileName + ".jpg";
					Bitmap bitmap = ImageUtils.decodeFile(path);
					ImageUtils.saveBitmapUnderSize(bitmap, newPath, 500);
					fileToUpload = new File(newPath);
				} catch (IOException e) {
					// If compressing fails, the original file is uploaded instead.
					fileToUpload = new File(path);
					e.printStackTrace();
				}
				Message msg = new Message();
				try {
					msg.what = 0;
					msg.obj = app.newUploadAttachment(type, id, fileToUpload);
				} catch (Exception e) {
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}

		}.start();
	}

	/**
	 * Gson serialises these public fields by name into the objects sent back to the page.
	 */
	class ImageUploadResult {
		public String EncodedImage;
		public long Id;
		public String Key;
		public String Url;

		public ImageUploadResult(long id, String encodedImage, String key,
				String url) {

			this.Id = id;
			// Prefixed to form a data URI; with the empty string passed below, the value is just
			// the prefix.
			this.EncodedImage = "data:image/jpg;base64," + encodedImage;
			this.Key = key;
			this.Url = url;
		}
	}

	List<ImageUploadResult> uploadResults = new ArrayList<ImageUploadResult>();

	/**
	 * 点击返回，按浏览器回退
	 */
	@Override
	@OnClick(R.id.ibt_action_back)
	public void goBack() {
		// Goes through onBackPressed, so web history is stepped back before the screen closes.
		BrowserActivity.this.onBackPressed();
	}

	@OnClick(R.id.ibt_close)
	public void onCloseClick() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			// Request code 2 matches the one given to PickImagesHandler in onCreate.
			case 2:

				selectedImages = new ArrayList<String>();
				selectedImages = data
						.getStringArrayListExtra("select_result");

				// Uploads run one at a time: each reply on the handler below starts the next.
				uploadIndex = 0;

				uploadResults.clear();

				final ProgressDialog progressDialog = ProgressDialog.show(
						BrowserActivity.this, null, "图片上传中…");

				Handler handler = new Handler() {

					@Override
					public void handleMessage(Message msg) {

						// A failed upload (what -1) adds no result and shows no toast, but the
						// chain still moves on.
						if (msg.what == 0) {

							SingleResult<NewAttachment> cResult = (SingleResult<NewAttachment>) msg.obj;

							ToastUtils.showToast(BrowserActivity.this, "第"
									+ (uploadIndex + 1) + "张 "
									+ cResult.getMessage());

							if (cResult.isSuccess()) {
								NewAttachment attachment = cResult.getData();

								uploadResults.add(new ImageUploadResult(
										attachment.Id, "", attachment.Key,
										attachment.Url));
							}
						}

						// With three images: after the first reply uploadIndex is 1 and image 1 is
						// sent; after the third it is 3, so the dialog closes and the results go
						// back.
						uploadIndex++;

						if (uploadIndex < selectedImages.size()) {

							uploadImage(
									this,
									selectedImages.get(uploadIndex),
									pickImagesHandler
											.getCorrelationType(),
									pickImagesHandler
											.getCorrelationId());
						} else {

							progressDialog.dismiss();

							try {

								// Round-trips through Gson to build the JSONArray that the bridge
								// handler returns to the page.
								pickImagesHandler.sendBackData(new JSONArray(
										new Gson().toJson(uploadResults)));

							} catch (JSONException e) {
								e.printStackTrace();

								ToastUtils.showToast(BrowserActivity.this,
										"格式转换失败");
							}
						}

					}

				};

				uploadImage(handler, selectedImages.get(0),
						pickImagesHandler
								.getCorrelationType(),
						pickImagesHandler
								.getCorrelationId());

				break;
			}
		}
	}

	@Override
	public void onBackPressed() {

		// Steps back through the web view's history first; the screen closes only when there is
		// none.
		if (wvWeb.canGoBack()) {

			wvWeb.goBack();

		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_browser);
		ButterKnife.inject(this);

		setPageTitle(R.string.load_ing);

		// Needed for the page's scripts and the JavaScript bridge registered below.
		wvWeb.getSettings().setJavaScriptEnabled(true);

		wvWeb.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {

				// Only http and https download links are handed to another app via ACTION_VIEW;
				// others are ignored.
				if (url != null && (url.startsWith("http://")
						|| url.startsWith("https://"))) {
					BrowserActivity.this.startActivity(new Intent(
							Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		});

		EvdedorJsBridgeWebViewClient webViewClient = wvWeb
				.getWebViewClient_2();

		// The page-finish and phone-number callbacks are set only when the view has a bridge
		// client.
		if (webViewClient != null) {

			webViewClient
					.setOnPageFinishedListener(new OnPageFinishedListener() {

						@Override
						public void call(WebView view) {

							// The close button shows only when there is history, since back then
							// stays inside the web view.
							ibtClose.setVisibility(wvWeb.canGoBack() ? View.VISIBLE
									: View.GONE);

							setPageTitleText(view.getTitle());
						}
					});

			webViewClient
					.setOnPhoneNumberClickListener(new OnPhoneNumberClickListener() {

						@Override
						public void call(final String phoneNumber) {

							// Recording the call runs off the main thread.
							new Thread() {

								@Override
								public void run() {
									app.recordCall(phoneNumber,
											0L);
								}
							}.start();
						}
					});

		}

		// Registered before the page loads, so the page can call pickImages.
		pickImagesHandler = new PickImagesHandler(BrowserActivity.this, 2);

		wvWeb.registerJsBridgeHandler("pickImages", pickImagesHandler);

		String url = getIntent().getStringExtra("url");
		wvWeb.loadUrl(url, app.getAccessToken());
	}

	@Override
	protected void onDestroy() {

		finish();

		super.onDestroy();
	}
}
