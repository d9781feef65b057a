/*
 * Forwards each LiveData value to one of the turn-on-AI fragment's static handlers, chosen by the
 * index fixed at construction. Indexes 0 to 4 go to the state, permission, request, policy and
 * enabled handlers, the same order in which the fragment subscribes to its streams. Every other
 * index goes to forwardRegulated.
 */
package us.zoom.aicplus.conf.dialog.receive;

import androidx.lifecycle.Observer;

public final class TurnOnAiObserver implements Observer {
    public final int index;
    public final ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment;

    public TurnOnAiObserver(ZmAicReceiveTurnOnAiFeaturesDialogFragment zmAicReceiveTurnOnAiFeaturesDialogFragment, int n) {
        this.index = n;
        this.fragment = zmAicReceiveTurnOnAiFeaturesDialogFragment;
    }

    @Override
    public final void onChanged(Object t) {
        boolean hasRegulatedUser;
        switch (this.index) {
            // This branch unboxes the value to a primitive boolean, so a null value here throws
            // NullPointerException; the other branches pass the Boolean through as it is.
            default: {
                hasRegulatedUser = (Boolean)((Object)t);
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardRegulated(this.fragment, hasRegulatedUser);
                return;
            }
            case 4: {
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardEnabledChanged(this.fragment, (Boolean)((Object)t));
                return;
            }
            case 3: {
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardPolicyChanged(this.fragment, (Boolean)((Object)t));
                return;
            }
            case 2: {
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardRequestChanged(this.fragment, (Boolean)((Object)t));
                return;
            }
            case 1: {
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardPermissionChanged(this.fragment, (Boolean)((Object)t));
                return;
            }
            case 0: 
        }
        ZmAicReceiveTurnOnAiFeaturesDialogFragment.forwardStateChanged(this.fragment, (Boolean)((Object)t));
    }
}
