/*
 * Puts a plain TextView holding the tip string into a popover built for the given context and
 * shows it below the anchor view. The method returns nothing, so the caller cannot hold or close
 * the popover, and the dismiss listener is its only signal.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.popover.ZMPrismPopover;
import us.zoom.videomeetings.R;

/** The first-time tip under a call button (the shared-line hold tip); the listener runs when it closes. */
public final class ToolTipHelper {
    /**
     * Holds only a static method, so it is never instantiated.
     */
    private ToolTipHelper() {
    }

    public static void showTooltip(@NonNull Context context, @NonNull View anchor,
            @Nullable PopupWindow.OnDismissListener dismissListener) {
        TextView tip = new TextView(context);
        tip.setText(R.string.zm_sip_sla_hold_82852);
        ZMPrismPopover popover = ZMPrismPopover.create(context);
        popover.setContent(tip);
        if (dismissListener != null) {
            popover.setOnDismissListener(dismissListener);
        }
        popover.showAt(anchor, ZMPrismPopover.LOCATION_DOWN);
    }
}
