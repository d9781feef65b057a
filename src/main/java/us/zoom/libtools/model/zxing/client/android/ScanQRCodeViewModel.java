package us.zoom.libtools.model.zxing.client.android;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.Executors;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScanCameraManager;

/**
 * The QR scanner page's model: it runs the camera onto the page's preview surface, decodes preview
 * frames (zxing, QR codes) one at a time off the main thread, asks the viewfinder to redraw after
 * each frame without a code (drawEvent) and reports the first code's text (resultData).
 */
@SuppressWarnings("deprecation")
public class ScanQRCodeViewModel extends AndroidViewModel {

    private static final String TAG = "ScanQRCodeViewModel";
    static final String DRAW = "draw";

    /** The scan result; each result reaches the page once, also when the page is recreated. */
    public static class ResultLiveData extends MutableLiveData<String> {
        private final AtomicBoolean pending = new AtomicBoolean(false);

        @Override
        public void setValue(String value) {
            pending.set(true);
            super.setValue(value);
        }

        public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super String> observer) {
            observe(owner, value -> {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            });
        }
    }

    @NonNull
    private final ScanCameraManager cameraManager;
    @NonNull
    private final MutableLiveData<String> drawEvent = new MutableLiveData<>();
    @NonNull
    private final ResultLiveData resultData = new ResultLiveData();
    @NonNull
    private final MultiFormatReader reader = new MultiFormatReader();
    @Nullable
    private ExecutorService decoder;
    @NonNull
    private WeakReference<ViewfinderView> viewfinderView = new WeakReference<>(null);
    private volatile boolean scanning;

    public ScanQRCodeViewModel(@NonNull Application application) {
        super(application);
        cameraManager = new ScanCameraManager(application);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @NonNull
    public ScanCameraManager getCameraManager() {
        return cameraManager;
    }

    public void setViewfinderView(@Nullable ViewfinderView view) {
        viewfinderView = new WeakReference<>(view);
    }

    @Nullable
    public ViewfinderView getViewfinderView() {
        return viewfinderView.get();
    }

    @NonNull
    public LiveData<String> getDrawEvent() {
        return drawEvent;
    }

    @NonNull
    public ResultLiveData getResultData() {
        return resultData;
    }

    /** Opens the camera onto holder and starts scanning; nothing happens when the camera cannot be opened. */
    public void initCamera(@NonNull SurfaceHolder holder) {
        if (!cameraManager.openDriver(holder)) {
            Logger2.warn(TAG, "initCamera: no camera");
            return;
        }
        cameraManager.startPreview();
        if (decoder == null) {
            decoder = Executors.newSingleThreadExecutor();
        }
        scanning = true;
        requestFrame();
    }

    /** Stops scanning and lets the camera go (the page is paused). */
    public void release() {
        scanning = false;
        cameraManager.stopPreview();
        cameraManager.closeCamera();
    }

    /** Lights the scene with the camera's torch (the page's flashlight button), or turns it off. */
    public void setFlashlightEnabled(boolean enabled) {
        cameraManager.setTorch(enabled);
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                onFrame(data, camera);
            }
        });
    }

    private void onFrame(@Nullable byte[] data, @Nullable Camera camera) {
        ExecutorService executor = decoder;
        if (!scanning || data == null || camera == null || executor == null) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        executor.execute(() -> {
            String text = decode(data, width, height);
            if (!scanning) {
                return;
            }
            if (text != null) {
                scanning = false;
                resultData.postValue(text);
            } else {
                drawEvent.postValue(DRAW);
                requestFrame();
            }
        });
    }

    /** The text of the QR code in one NV21 frame, or null when there is none. */
    @Nullable
    String decode(@NonNull byte[] data, int width, int height) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(cameraManager.buildLuminanceSource(data, width, height)));
        try {
            Result result = reader.decodeWithState(bitmap);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void onCleared() {
        release();
        if (decoder != null) {
            decoder.shutdownNow();
            decoder = null;
        }
        super.onCleared();
    }
}
