/*
 * Lets one Observer class serve as several LiveData observers of
 * ZmAicTurnOffWithDeleteAssetsDialogFragment. Each instance carries an action code. onChanged
 * casts the emitted value to Boolean and hands it, with the fragment, to the static forwarder that
 * the code selects. Codes 0 to 5 each have their own forwarder, and every other code goes to
 * forwardRefreshGStatic.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import androidx.lifecycle.Observer;

public final class TurnOffAssetsObserver implements Observer {
    /**
     * Chosen once when the observer is created and never changed, so one instance always forwards
     * to the same method.
     */
    public final int action;
    public final ZmAicTurnOffWithDeleteAssetsDialogFragment fragment;

    public TurnOffAssetsObserver(ZmAicTurnOffWithDeleteAssetsDialogFragment zmAicTurnOffWithDeleteAssetsDialogFragment, int i) {
        this.action = i;
        this.fragment = zmAicTurnOffWithDeleteAssetsDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.action;
        ZmAicTurnOffWithDeleteAssetsDialogFragment zmAicTurnOffWithDeleteAssetsDialogFragment = this.fragment;
        // The cast assumes every observed LiveData emits Boolean; any other type throws
        // ClassCastException here, while null passes through to the forwarder.
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                ZmAicTurnOffWithDeleteAssetsDialogFragment.forwardRefreshG(zmAicTurnOffWithDeleteAssetsDialogFragment, bool);
                return;
            case 1:
                ZmAicTurnOffWithDeleteAssetsDialogFragment.forwardDismissSignal(zmAicTurnOffWithDeleteAssetsDialogFragment, bool);
                return;
            case 2:
                ZmAicTurnOffWithDeleteAssetsDialogFragment.forwardRefreshC(zmAicTurnOffWithDeleteAssetsDialogFragment, bool);
                return;
            case 3:
                ZmAicTurnOffWithDeleteAssetsDialogFragment.forwardRefreshD(zmAicTurnOffWithDeleteAssetsDialogFragment, bool);
                return;
            case 4:
                ZmAicTurnOffWithDeleteAssetsDialogFragment.forwardRefreshE(zmAicTurnOffWithDeleteAssetsDialogFragment, bool);
                return;
            case 5:
                ZmAicTurnOffWithDeleteAssetsDialogFragment.forwardRefreshF(zmAicTurnOffWithDeleteAssetsDialogFragment, bool);
                return;
            default:
                ZmAicTurnOffWithDeleteAssetsDialogFragment.forwardRefreshGStatic(zmAicTurnOffWithDeleteAssetsDialogFragment, bool);
                return;
        }
    }
}
