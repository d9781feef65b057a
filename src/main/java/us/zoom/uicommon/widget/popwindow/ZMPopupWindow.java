package us.zoom.uicommon.widget.popwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * A tooltip-style popup: it takes focus, draws only its content (transparent window background) and
 * closes when the user taps outside it or presses back.
 */
public class ZMPopupWindow extends PopupWindow {

    public ZMPopupWindow(@NonNull View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
