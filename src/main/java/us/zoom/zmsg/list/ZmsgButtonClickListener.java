/*
 * One click-listener class serves two unrelated controls and holds up to four objects whose
 * meaning depends on kind. Kind 0 forwards to the filter top bar's menu-button handler with a
 * button holder, prism button, controller, filter view model and button config. Any other kind
 * forwards to the dial-keyboard switch handler with the fragment, prism switch, dial-pad state and
 * two strings. The fields are typed loosely and cast only when a click arrives.
 */
package us.zoom.zmsg.list;

import android.view.View;
import android.widget.Button;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.proguard.DialPadState;
import us.zoom.proguard.FilterViewModel2;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;

public final class ZmsgButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Button button;
    public final Object host;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Arguments must match the casts of the chosen branch; for kind 0, host is the ButtonHolder
     * and tertiary the ButtonConfig. A mismatch only shows up as ClassCastException on the first
     * click, not here.
     */
    public ZmsgButtonClickListener(Object host, Button button, Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.host = host;
        this.button = button;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The button must be a ZMPrismButton in this branch and a ZMPrismSwitch in the
                // other, since the field is declared only as Button.
                FilterTopBarController.handleMenuButtonClick((FilterTopBarController.ButtonHolder) this.host, (ZMPrismButton) this.button, (FilterTopBarController) this.primary, (FilterViewModel2) this.secondary, (ToolbarConfig.ButtonConfig) this.tertiary, view);
                return;
            default:
                SipDialKeyboardFragment.handleSwitchClick((SipDialKeyboardFragment) this.host, (ZMPrismSwitch) this.button, (DialPadState) this.primary, (String) this.secondary, (String) this.tertiary, view);
                return;
        }
    }
}
