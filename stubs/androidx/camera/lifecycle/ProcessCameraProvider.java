/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Binds cameras to lifecycles, one provider per process. */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private UseCaseGroup boundGroup;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void unbindAll() {
        boundGroup = null;
    }

    /** Binds the group; the camera it returns has no flash unit and its torch stays off. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        boundGroup = group;
        CameraInfo info = () -> false;
        CameraControl control = torch -> Futures.immediateVoidFuture();
        return new Camera() {
            @Override
            public CameraInfo getCameraInfo() {
                return info;
            }

            @Override
            public CameraControl getCameraControl() {
                return control;
            }
        };
    }
}
