package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Who answers a unite page's host events (e.g. 3001: the error page's refresh); true when it handled the event. */
public interface UnifyWebViewEventListener {
    boolean onUnifyWebViewEvent(int event, @Nullable String data);
}
