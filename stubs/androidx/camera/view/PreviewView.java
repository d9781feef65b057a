/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Rational;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.ViewPort;

/** The view showing a camera preview; its view port is its own size and display rotation. */
public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** Null until the view is laid out. */
    public ViewPort getViewPort() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        return new ViewPort(new Rational(getWidth(), getHeight()), getDisplay() == null ? 0 : getDisplay().getRotation());
    }
}
