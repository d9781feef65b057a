package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.Nullable;

/**
 * The phone directory's search list (the SMS page's recipient list, the fax page's and the dial pad's search lists).
 * Its subclasses read their own XML attributes in applyAttributes, which each constructor calls once.
 */
public class PBXDirectorySearchListView extends ListView {

    public PBXDirectorySearchListView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public PBXDirectorySearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public PBXDirectorySearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /** Reads the view's XML attributes; the plain list has none of its own. */
    protected void applyAttributes(@Nullable Context context, @Nullable AttributeSet attrs) {
    }
}
