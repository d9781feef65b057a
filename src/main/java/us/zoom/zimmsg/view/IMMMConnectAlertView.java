/*
 * Subclass of MMConnectAlertView with one constructor for each superclass signature, each
 * forwarding its arguments unchanged. It can therefore be inflated from layouts with or without a
 * style attribute or style resource.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MMConnectAlertView;

/** Team-chat connection banner used by the contact and chat list layouts. */
public class IMMMConnectAlertView extends MMConnectAlertView {

    public IMMMConnectAlertView(@Nullable Context context) {
        super(context);
    }

    public IMMMConnectAlertView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMMMConnectAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMMMConnectAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
