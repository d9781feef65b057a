package us.zoom.proguard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Base of the annotation toolbar's popups (draw tools, menus): a popup window holding the subclass's
 * layout, closed by a tap outside it. refresh() brings the content up to date before it shows again.
 */
public abstract class BaseToolbarPopup extends PopupWindow {

    protected BaseToolbarPopup(@NonNull Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** The popup's layout. */
    @LayoutRes
    public abstract int getLayoutId();

    /** Brings the content up to date; subclasses redo their lists. */
    public void refresh() {
    }
}
