/*
 * Hosts a whiteboard canvas viewer. When it is built with an activity, it subscribes to the shared
 * URL loader's load-URL events and, for each event of type 2, asks its canvas delegate to load
 * again.
 */
package us.zoom.internal.view;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import us.zoom.component.features.webwhiteboard.ui.canvas.ZMWbCanvasFragmentKt;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NotificationBuilder;
import us.zoom.proguard.WbComponentProvider;
import us.zoom.proguard.WbUrlLoader;
import us.zoom.proguard.ZmWbCanvasDelegate;

public class SDKWBViewerFragment extends ZMWbCanvasFragmentKt {
    private static final String TAG = "SDKWBViewerFragment";
    public SDKWBViewerFragment() {
    }
    /**
     * Subscribes only when the component provider has a URL loader; otherwise the fragment is
     * built without any subscription and never reacts to load-URL events.
     */
    public SDKWBViewerFragment(@NonNull FragmentActivity activity) {
        WbUrlLoader provider = WbComponentProvider.getInstance().getUrlLoader();
        if (provider == null) {
            return;
        }
        // The observer is bound to this fragment's lifecycle, so it is removed when the
        // fragment is destroyed.
        provider.getLoadUrl().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> pair) {
                // Events are ignored entirely while NotificationBuilder.isEnabled() is false, so a
                // null pair is reported only when it is true.
                if (NotificationBuilder.isEnabled()) {
                    if (pair == null) {
                        ErrorReporter.report("getLoadUrl");
                        return;
                    }
                    int type = pair.first;
                    String url = pair.second;
                    Logger2.logFormat(TAG, "this hashcode=%s, getLoadUrl onChanged:type=%s,url=%s ", hashCode(), type, url);
                    // Only type 2 triggers work; other types are logged and dropped. For example,
                    // a pair (2, url) calls loadUrl(true) on the delegate, while (1, url) does
                    // nothing beyond the log line. The url value itself is not passed on.
                    switch (type) {
                        case 2:
                            // Exceptions from the delegate are logged and not rethrown, so one
                            // failed load does not stop later events from being handled.
                            try {
                                getViewerController(SDKWBViewerFragment.this).loadUrl(true);
                            } catch (Exception e) {
                                Logger2.logError(TAG, "loadUrl error for exception ", e);
                            }
                            break;
                    }
                }
            }
        });
    }
    /**
     * Static accessor the observer uses to reach the given fragment's canvas delegate.
     */
    public static ZmWbCanvasDelegate getViewerController(SDKWBViewerFragment fragment) {
        return fragment.getCanvasDelegate();
    }
}
