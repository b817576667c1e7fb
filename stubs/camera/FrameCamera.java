/*
 * Stand-in for the device camera, which the Robolectric host does not have: its preview frames are
 * the image file named by the system property "camera.frames", decoded afresh for every frame.
 * With no such setting, or no such file, there is no camera and open() returns null.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class FrameCamera {

    public static final String FRAMES_SETTING = "camera.frames";

    private final String path;
    private volatile boolean released;

    private FrameCamera(String path) {
        this.path = path;
    }

    public static FrameCamera open() {
        String path = System.getProperty(FRAMES_SETTING);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return new FrameCamera(path);
    }

    /**
     * The next preview frame, or null once released or when the file is not an image.
     */
    public Bitmap nextFrame() {
        if (released) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public void release() {
        released = true;
    }
}
