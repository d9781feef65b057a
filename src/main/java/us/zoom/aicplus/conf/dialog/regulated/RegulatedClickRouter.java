/*
 * Dispatches a view click to one of four static handlers, picking the handler from the index fixed
 * at construction, so one listener class can serve several buttons.
 */
package us.zoom.aicplus.conf.dialog.regulated;

import android.view.View;

import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer;
import us.zoom.zimmsg.draft.MMDraftsTabViewPagerFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;

/**
 * Routes clicks to static click handlers chosen by the action index.
 */
public final class RegulatedClickRouter implements View.OnClickListener {

    public final int actionIndex;

    public RegulatedClickRouter(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    @Override
    public void onClick(View view) {
        switch (actionIndex) {
            case 0:
                ZmAicPlusRegulatedUserDisclaimerDialogFragment.onAskHostClick(view);
                return;
            case 1:
                ZmMultitaskingViewContainer.onSdkClick(view);
                return;
            case 2:
                MMDraftsTabViewPagerFragment.onDraftsViewClick(view);
                return;
            // Any index other than 0, 1 or 2, negatives included, falls through to this handler,
            // so a click is never dropped.
            default:
                AvayaPhoneCallFragment.dispatchFeatureReset(view);
        }
    }
}
