/*
 * Forwards a click to one of two static handlers on MitelCallForwardFragment, picked by the type
 * given at construction.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.view.View;

public final class MitelCallForwardActionClickListener implements View.OnClickListener {
    public final int type;
    public final MitelCallForwardFragment fragment;

    public MitelCallForwardActionClickListener(MitelCallForwardFragment mitelCallForwardFragment, int i) {
        this.type = i;
        this.fragment = mitelCallForwardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 selects onViewCreated$lambda$5; every other value goes to onViewCreated$lambda$6.
        switch (this.type) {
            case 0:
                MitelCallForwardFragment.onViewCreated$lambda$5(this.fragment, view);
                break;
            default:
                MitelCallForwardFragment.onViewCreated$lambda$6(this.fragment, view);
                break;
        }
    }
}
