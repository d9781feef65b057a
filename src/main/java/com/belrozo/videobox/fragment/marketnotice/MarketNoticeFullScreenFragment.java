/*
 * Shows a market notice as a full-screen, non-cancelable dialog with the system bars hidden. Its
 * content comes from a MarketNoticeDelegate created in onCreate and destroyed in onDestroy.
 * onCreate chooses the full-screen style, onCreateView blocks cancelling and returns the
 * delegate's view, and onActivityCreated then adjusts the dialog's window, which exists by that
 * point.
 */
package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.MarketNoticeDelegate;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MarketNoticeFullScreenFragment extends ZMDialogFragment {

    @NonNull
    private final MarketNoticeDelegate mDelegate = new MarketNoticeDelegate(this);

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true) rather than the base dismissal.
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window w = dialog.getWindow();
            if (w != null) {
                // layoutInDisplayCutoutMode exists only from Android 9 (API 28), hence the version
                // check.
                if (ZmOsUtils.isAtLeastP()) {
                    WindowManager.LayoutParams lp = w.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    w.setAttributes(lp);
                }
                // Content draws behind the system bars, which are then hidden; a swipe brings them
                // back for a moment.
                WindowCompat.setDecorFitsSystemWindows(w, false);
                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(w, w.getDecorView());
                controller.hide(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                // Also sets the older full-screen window flag alongside the insets controller.
                w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, AppResources.style.ZMDialog_FullScreen);
        mDelegate.create(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Back presses and outside taps no longer close the dialog, so it closes only through
        // explicit dismissal.
        setCancelable(false);
        return mDelegate.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.destroy();
    }
}
