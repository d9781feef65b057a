/*
 * Switch-call dialog whose action is forwarded unchanged (call id, tab name, reset flag and
 * optional reminder option) to the incoming call handler registered for the host activity.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;

import us.zoom.proguard.IncomingCallHandler;
import us.zoom.proguard.ServiceLocator3;

public class ZmNewSwitchCallDialog extends ZmBaseSwitchCallDialog {

    @Override
    public void onSwitchCallAction(final String callId, final String tabName,
                                         final boolean resetPreviousState,
                                         @Nullable final ReminderOption option) {
        // When no handler is registered for this activity, the switch action is dropped without
        // any report.
        IncomingCallHandler handler = (IncomingCallHandler)ServiceLocator3.getInstance().getService(getActivity(), IncomingCallHandler.class.getName());
        if (handler != null) {
            handler.handleSwitchCall(callId, tabName, resetPreviousState, option);
        }
    }
}
