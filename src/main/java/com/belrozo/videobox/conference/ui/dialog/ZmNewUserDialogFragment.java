/*
 * Abstract base for user-related dialogs that keeps them in step with host and user changes in the
 * conference. When the dialog is created, two groups of observers are registered in cmdObservers.
 * User commands are keyed by integer command ids in a SparseArray, and each passes the event's
 * action type and user id to onUserUpdated. A live-data observer for user UI events can hand a
 * list of user ids to dismissIfInUserList. Subclasses react through onUserUpdated, and all
 * observers are removed in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.UserUiEvent;

public abstract class ZmNewUserDialogFragment extends ZmBaseUserDialogFragment {
    @NonNull
    private ConfLiveDataRegistry cmdObservers = new ConfLiveDataRegistry();

    private void observeHostCommands() {
        // Keys are the int command ids that addUserCmdObservers dispatches on; all four entries
        // handle the event identically and differ only in the label reported for a null event.
        SparseArray<Observer> events = new SparseArray<>();
        {
            events.put(1, new Observer<ConfCmdEvent>() {
                @Override
                public void onChanged(@Nullable ConfCmdEvent event) {
                    if (event == null) {
                        ErrorReporter.reportNull("CMD_HOST_CHANGED");
                        return;
                    }
                    // The action type and user id are passed on as is; what they mean for the
                    // dialog is left to the onUserUpdated implementation.
                    onUserUpdated(event.getActionType(), event.getUserId());
                }
            });

            events.put(54, new Observer<ConfCmdEvent>() {
                @Override
                public void onChanged(@Nullable ConfCmdEvent event) {
                    if (event == null) {
                        ErrorReporter.reportNull("CMD_USER_ASSIGNCOHOST");
                        return;
                    }
                    onUserUpdated(event.getActionType(), event.getUserId());
                }
            });

            events.put(55, new Observer<ConfCmdEvent>() {
                @Override
                public void onChanged(@Nullable ConfCmdEvent event) {
                    if (event == null) {
                        ErrorReporter.reportNull("CMD_USER_REVOKECOHOST");
                        return;
                    }
                    onUserUpdated(event.getActionType(), event.getUserId());
                }
            });

            events.put(30, new Observer<ConfCmdEvent>() {
                @Override
                public void onChanged(@Nullable ConfCmdEvent event) {
                    if (event == null) {
                        ErrorReporter.reportNull("CMD_BO_MODERATOR_CHANGED");
                        return;
                    }
                    onUserUpdated(event.getActionType(), event.getUserId());
                }
            });
        }
        cmdObservers.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), events);
    }

    private void observeUserUiEvents() {
        HashMap<ZmConfLiveDataType, Observer> events = new HashMap<>();

        events.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEvent>() {
            @Override
            public void onChanged(@Nullable UserUiEvent uiEvent) {
                if (uiEvent == null) {
                    ErrorReporter.reportNull("ON_USER_UI_EVENTS");
                    return;
                }

                int type = uiEvent.getEventType();
                int actionId = uiEvent.getConfInstType();
                List<Long> userIds = uiEvent.getUserIds();

                // Only event type 1 is acted on, by passing the instance type and the user id list
                // to dismissIfInUserList; every other type falls through the switch and is
                // ignored.
                switch (type) {
                    case 1 :
                        dismissIfInUserList(actionId, userIds);
                        break;
                }
            }
        });
        cmdObservers.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), events);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Both observer groups are registered before the base dialog is built, and onDestroyView
        // removes them again.
        observeHostCommands();
        observeUserUiEvents();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        cmdObservers.removeObservers();
        super.onDestroyView();
    }
}
