package us.zoom.proguard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the QR scanner page: opens it onto the page's preview surface, hands single
 * preview frames to the decoder and says where the scan frame lies on screen (the viewfinder draws
 * it) and in the preview image.
 */
@SuppressWarnings("deprecation")
public class ScanCameraManager {

    private static final String TAG = "ScanCameraManager";
    /** The scan frame is a centred square of this share of the screen's shorter side. */
    private static final float FRAME_SHARE = 0.625f;

    @NonNull
    private final Context context;
    @Nullable
    private Camera camera;
    @Nullable
    private Point previewSize;
    private boolean previewing;

    public ScanCameraManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Opens the back camera onto holder; false when there is none or it cannot be opened (no permission). */
    public synchronized boolean openDriver(@NonNull SurfaceHolder holder) {
        if (camera != null) {
            return true;
        }
        Camera opened = null;
        try {
            opened = Camera.open();
            if (opened == null) {
                return false;
            }
            Camera.Parameters parameters = opened.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            previewSize = new Point(size.width, size.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                opened.setParameters(parameters);
            }
            opened.setDisplayOrientation(90);
            opened.setPreviewDisplay(holder);
            camera = opened;
            return true;
        } catch (IOException | RuntimeException e) {
            Logger2.error(TAG, e, "openDriver failed");
            if (opened != null) {
                opened.release();
            }
            return false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /** Turns the camera's torch on or off; nothing happens without an open camera or a torch. */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes == null || !flashModes.contains(mode)) {
                return;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logger2.error(TAG, e, "setTorch failed");
        }
    }

    /** Asks for the next preview frame (NV21 bytes) once. */
    public synchronized void requestPreviewFrame(@NonNull Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /** The size of the preview image (landscape, as the sensor gives it), or null before the camera opened. */
    @Nullable
    public synchronized Point getPreviewSize() {
        return previewSize;
    }

    /** The scan frame on screen: a centred square of the shorter side. */
    @NonNull
    public Rect getFramingRect() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int side = (int) (Math.min(width, height) * FRAME_SHARE);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The luminance of one NV21 frame for the decoder (the whole image: a QR code decodes in any rotation). */
    @NonNull
    public PlanarYUVLuminanceSource buildLuminanceSource(@NonNull byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
