package us.zoom.proguard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The full-screen view an apps page shows (a video): it covers the activity's window until the page or the user
 * ends it, when the page is told through its callback. One at a time: a new one ends the previous.
 */
public final class ZappCustomViewHost {
    @Nullable
    private View customView;
    @Nullable
    private WebChromeClient.CustomViewCallback callback;

    public void showCustomView(@NonNull Activity activity, @NonNull View view,
            @NonNull WebChromeClient.CustomViewCallback viewCallback) {
        hideCustomView(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        callback = viewCallback;
    }

    public void hideCustomView(@NonNull Activity activity) {
        View view = customView;
        WebChromeClient.CustomViewCallback viewCallback = callback;
        customView = null;
        callback = null;
        if (view == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(view);
        if (viewCallback != null) {
            viewCallback.onCustomViewHidden();
        }
    }

    /** None of its own: the web view shows its default while the video loads. */
    @Nullable
    public View getProgressView() {
        return null;
    }
}
