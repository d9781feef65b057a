/*
 * Shows a target fragment, named by class, inside a container dialog that is sized from the dial
 * pad key width. showInContainer puts the target class name and a config-change flag into the
 * arguments and shows the dialog at once. onCreate then writes the computed window width and
 * height into that same bundle, so the arguments must be set before the fragment is created. An
 * optional dismiss listener runs before the base class handles dismissal.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DisplayUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.AppResources;

public class PhoneContainerDialogFragment extends ZmContainerDialogFragment {

    /**
     * A plain field that is not kept in the arguments, so a recreated instance has no listener
     * until one is set again.
     */
    @Nullable
    private DialogInterface.OnDismissListener dismissListener;

    // Sizes the window from the dial pad key width, capped by a share of the screen size.
    private void applyDialogSize() {
        Context context = getContext();
        if (context != null) {
            Bundle args = getArguments();
            if (args != null) {
                Resources res = context.getResources();
                int maxWidth;
                int maxHeight;
                // Each cap is a Configuration value in dp, scaled by a factor and converted to
                // pixels; which value bounds which axis depends on orientation.
                if (DisplayUtils.isLandscape(context)) {
                    maxWidth = DisplayUtils.dip2px(context, res.getConfiguration().screenHeightDp * 0.8f);
                    maxHeight = DisplayUtils.dip2px(context, res.getConfiguration().smallestScreenWidthDp * 0.9f);
                } else {
                    maxWidth = DisplayUtils.dip2px(context, res.getConfiguration().smallestScreenWidthDp * 0.9f);
                    maxHeight = DisplayUtils.dip2px(context, res.getConfiguration().screenHeightDp * 0.85f);
                }

                float keyWidth = res.getDimensionPixelSize(AppResources.dimen.zm_dialpad_key_width);
                // Example: with a 100 px key width the target is 650 by 900 px; in portrait with
                // smallestScreenWidthDp 600, the width cap is dip2px of 540 dp, and where that
                // gives 540 px the width becomes 540. The int cast drops any fraction of the
                // product.
                int windowWidth = Math.min((int) ((keyWidth * 6.5F)), maxWidth);
                int windowHeight = Math.min((int) ((keyWidth * 9.0F)), maxHeight);
                // The sizes go into the arguments bundle under these keys; when the context or the
                // arguments are missing, no size is stored.
                args.putInt("arg_window_width", windowWidth);
                args.putInt("arg_window_height", windowHeight);
            }
        }
    }

    @Nullable
    public static PhoneContainerDialogFragment showInContainer(@Nullable FragmentManager fm, @NonNull String fragmentClassName, @Nullable Bundle args, boolean dismissIfConfigChanged) {
        // The tag is the base container class name, so a lookup by that name, as
        // PhoneTabFragment.findFragment does, also finds this subclass.
        String tag = ZmContainerDialogFragment.class.getName();
        PhoneContainerDialogFragment fragment = null;
        // When shouldShow returns false, nothing is built and null is returned.
        if (ZMDialogFragment.shouldShow(fm, tag, null)) {
            // A null bundle is replaced so the class name and flag always have a home; a bundle
            // passed in is changed in place.
            if (args == null) {
                args = new Bundle();
            }
            fragment = new PhoneContainerDialogFragment();
            args.putString("arg_target_fragment_class", fragmentClassName);
            args.putBoolean("arg_dismiss_if_config_changed", dismissIfConfigChanged);
            fragment.setArguments(args);
            // showNow commits synchronously, so the fragment is already added when it is returned.
            fragment.showNow(fm, tag);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, when the arguments set by showInContainer are available.
        applyDialogSize();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The custom listener is called first, then the base dismissal handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
