/*
 * Scans barcodes one camera frame at a time. onResume opens the camera and starts requestFrame,
 * which grabs a frame and decodes it on a new thread, then posts the outcome to CaptureHandler
 * tagged with the current pause count. A failure shows the frame and asks for the next one after
 * FRAME_INTERVAL, so only one frame thread runs at a time. A success opens the result page with a
 * thumbnail and finishes. onPause releases the camera and bumps the count, so late outcomes are
 * dropped.
 */
package info.evdedor.jimaoinfo.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import camera.FrameCamera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.BaseActivity;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：逐帧取摄像头画面，用 zxing 识别条码/二维码，识别出来就打开扫码结果页并关闭自己。
 * 没有摄像头时只显示提示。
 */
public class CaptureActivity extends BaseActivity {

    // 识别失败后隔这么久再取下一帧
    private static final long FRAME_INTERVAL = 200;

    /**
     * Shows the last frame that failed to decode.
     */
    @InjectView(R.id.preview_view)
    ImageView previewView;
    @InjectView(R.id.status_txt)
    TextView statusView;

    /**
     * Null while paused or when no camera could be opened; CaptureHandler ignores every message
     * then.
     */
    FrameCamera camera;
    CaptureHandler handler;
    // 正在识别或刚识别出结果的那一帧
    volatile Bitmap frame;
    // 每次暂停加一，暂停前取的帧的结果据此丢弃
    int pauses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        ButterKnife.inject(this);
        setPageTitleText("扫一扫");

        // Created once here and reused across pause and resume.
        handler = new CaptureHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = FrameCamera.open();
        // Without a camera only the message is shown and no frame loop starts.
        if (camera == null) {
            statusView.setText(R.string.msg_no_camera);
            return;
        }
        statusView.setText(R.string.msg_scan_status);
        // Starts the loop that CaptureHandler keeps going.
        requestFrame();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // Drops delayed next-frame ticks and any queued decode outcomes.
        handler.removeCallbacksAndMessages(null);
        // Threads already running still post messages tagged with the old count, and these no
        // longer match.
        pauses++;
        super.onPause();
    }

    void requestFrame() {
        final FrameCamera source = camera;
        if (source == null) return;
        // The count at start travels in arg1 so CaptureHandler can tell which pause period this
        // frame belongs to.
        final int round = pauses;
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = source.nextFrame();
                // Written off the main thread; volatile makes the new frame visible to the main
                // thread that shows it.
                frame = bitmap;
                Result result = decode(bitmap);
                // The result, or null on failure, travels in obj.
                Message msg = handler.obtainMessage(result != null ? R.id.decode_succeeded : R.id.decode_failed, round, 0, result);
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 用一帧画面的像素识别，找不到条码时返回 null
     */
    static Result decode(Bitmap bitmap) {
        // A null frame counts as no barcode.
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed with no gap.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The ARGB pixels are turned into luminance and then into a black-and-white image for the
        // reader.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // TRY_HARDER has the reader spend more time per frame looking for a code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(image, hints);
        } catch (NotFoundException e) {
            // Not finding a code is the normal case for most frames and just yields null.
            return null;
        }
    }

    void handleDecode(Result result) {
        // frame holds the bitmap of the frame that produced this result.
        Bitmap barcode = frame;
        // 结果页只显示缩略图，大图不放进 Intent
        if (barcode != null && barcode.getWidth() > 320) {
            // Keeps the aspect ratio with integer division, e.g. 640x480 becomes
            // 320x(480*320/640)=320x240.
            barcode = Bitmap.createScaledBitmap(barcode, 320, barcode.getHeight() * 320 / barcode.getWidth(), false);
        }
        UIHelper.openScanResult(this, barcode, result.getText(), result.getRawBytes(),
                result.getBarcodeFormat(), result.getTimestamp());
        // Closing stops the loop; the result page takes over.
        finish();
    }

    static class CaptureHandler extends Handler {
        /**
         * A weak reference lets pending messages exist without keeping a finished activity alive.
         */
        WeakReference<CaptureActivity> activityRef;

        CaptureHandler(CaptureActivity activity) {
            activityRef = new WeakReference<CaptureActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CaptureActivity activity = activityRef.get();
            // 暂停后到达的帧不再处理
            if (activity == null || activity.camera == null) return;
            // Next-frame ticks come from sendEmptyMessageDelayed and carry no count, so only
            // decode outcomes are checked against pauses.
            if (msg.what != R.id.decode && msg.arg1 != activity.pauses) return;
            if (msg.what == R.id.decode_succeeded) {
                activity.handleDecode((Result) msg.obj);
            } else if (msg.what == R.id.decode_failed) {
                if (activity.frame != null) {
                    activity.previewView.setImageBitmap(activity.frame);
                }
                // Waits 200 ms, then the R.id.decode branch asks for the next frame.
                sendEmptyMessageDelayed(R.id.decode, FRAME_INTERVAL);
            } else if (msg.what == R.id.decode) {
                activity.requestFrame();
            }
        }
    }
}
