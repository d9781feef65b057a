package us.zoom.proguard;

import android.os.Message;
import android.webkit.WebView;

/** The window events of a unite page its logic answers (WebChromeClient.onCreateWindow / onCloseWindow). */
public interface UniteCallback {
    /** The page opens a new window; true when a web view was handed to resultMsg's transport. */
    boolean onWebOpenWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg);

    /** The page closed its window. */
    void onWindowClosed();
}
