/*
 * Forwards a click on the regulated disclaimer dialog to its stay or leave handler, passing along
 * the fragment captured at construction so the static handlers can act on that instance.
 */
package us.zoom.aicplus.conf.dialog.regulated;

import android.view.View;

/**
 * Routes clicks to the regulated disclaimer dialog's handlers chosen by the action index.
 */
public final class RegulatedDisclaimerClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final ZmAicPlusRegulatedUserDisclaimerDialogFragment fragment;

    public RegulatedDisclaimerClickListener(ZmAicPlusRegulatedUserDisclaimerDialogFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (actionIndex) {
            case 0:
                ZmAicPlusRegulatedUserDisclaimerDialogFragment.onStayClick(fragment, view);
                return;
            // Every index except 0 is treated as leave.
            default:
                ZmAicPlusRegulatedUserDisclaimerDialogFragment.onLeaveClick(fragment, view);
        }
    }
}
