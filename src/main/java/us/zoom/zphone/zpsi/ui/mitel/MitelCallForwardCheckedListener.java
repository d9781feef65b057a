/*
 * Bridges a switch's checked-state change to one of two static MitelCallForwardFragment handlers,
 * chosen by type. Each handler receives the text view, fragment and caller bean captured at
 * construction, together with the button and its new checked state.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.widget.CompoundButton;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCallerBean;

public final class MitelCallForwardCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final ZMPrismTextView textView;
    public final MitelCallForwardFragment fragment;
    public final MitelCallForwardCallerBean callerBean;

    public MitelCallForwardCheckedListener(ZMPrismTextView zMPrismTextView, MitelCallForwardFragment mitelCallForwardFragment, MitelCallForwardCallerBean mitelCallForwardCallerBean, int i) {
        this.type = i;
        this.textView = zMPrismTextView;
        this.fragment = mitelCallForwardFragment;
        this.callerBean = mitelCallForwardCallerBean;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Type 0 calls callSetRowCheckedChecked$lambda$3$lambda$2 and any other value calls
        // callSetActionSwitchListener$lambda$1; both get identical arguments.
        switch (this.type) {
            case 0:
                MitelCallForwardFragment.callSetRowCheckedChecked$lambda$3$lambda$2(this.textView, this.fragment, this.callerBean, compoundButton, z);
                break;
            default:
                MitelCallForwardFragment.callSetActionSwitchListener$lambda$1(this.textView, this.fragment, this.callerBean, compoundButton, z);
                break;
        }
    }
}
