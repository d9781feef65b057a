// Stand-in for the Flutter engine (io.flutter.embedding.android): the engine is not served by any registry.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;

/** The view a Flutter UI renders into; nothing renders here, it only keeps the window's display features. */
public class FlutterView extends FrameLayout {

    private final List<DisplayFeature> displayFeatures = new ArrayList<>();

    public FlutterView(Context context) {
        super(context);
    }

    public void setWindowInfoListenerDisplayFeatures(WindowLayoutInfo layoutInfo) {
        displayFeatures.clear();
        displayFeatures.addAll(layoutInfo.getDisplayFeatures());
    }

    public List<DisplayFeature> getDisplayFeatures() {
        return displayFeatures;
    }
}
