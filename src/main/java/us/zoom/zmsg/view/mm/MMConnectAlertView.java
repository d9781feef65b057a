package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMAlertView;

/**
 * Banner shown at the top of the chat/contact lists while the messaging connection is down.
 * Subclasses may give their own content layout through {@link #getLayoutRes()}; it is inflated
 * into the banner when the view is built. {@link #dismissIfNoActiveCall()} hides the banner when
 * nothing keeps it needed (the phone variant also checks the SIP state first).
 */
public class MMConnectAlertView extends ZMAlertView {

    public MMConnectAlertView(@Nullable Context context) {
        this(context, null);
    }

    public MMConnectAlertView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MMConnectAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MMConnectAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int layout = getLayoutRes();
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        }
        setVisibility(GONE);
    }

    /** Content layout of the banner, 0 for the default text banner. */
    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    /** Hides the banner (e.g. once the connection is back). */
    public void dismissIfNoActiveCall() {
        if (getVisibility() != GONE) {
            dismiss();
        }
    }
}
