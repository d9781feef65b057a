/*
 * Displays an incoming-call invitation and decides how an accepted call is handled. show stores
 * the invitation protobuf in the arguments, and dismissByMeetingNumber finds the dialog by its
 * class-name tag and closes it only when its invitation carries the given meeting number.
 * acceptCall has three paths: when BOConfigHelper reports a BO meeting it accepts, finishes the
 * activity and leaves the conference; otherwise, on a ConfActivityHost, it either delegates to an
 * IncomingCallHandler found through ServiceLocator3 or accepts through IntegrationActivity and
 * ConfIntegrationHelper, depending on CallFeatureChecker.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.CallFeatureChecker;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.IncomingCallHandler;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewIncomingCallDialog extends ZmBaseIncomingCallDialog {

    public static void show(@NonNull ZMActivity activity, @NonNull PTAppProtos.InvitationItem invitationItem) {
        try {
            Bundle bundle = new Bundle();
            // The invitation is stored as its serialized byte array, not as the proto object.
            bundle.putSerializable("invitation", invitationItem.toByteArray());

            ZmNewIncomingCallDialog dialog = new ZmNewIncomingCallDialog();
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), ZmNewIncomingCallDialog.class.getName());
        } catch (Exception e) {
            //ignore
        }
    }

    public static void dismissByMeetingNumber(@NonNull ZMActivity activity, long currentMeetingNumber) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            // The lookup uses the tag from show, and the cast expects whatever sits under that tag
            // to be this class.
            ZmNewIncomingCallDialog zmIncomingCallDialog = (ZmNewIncomingCallDialog) fragmentManager.findFragmentByTag(ZmNewIncomingCallDialog.class.getName());
            // Example: a dialog for meeting 123 is dismissed by a call with 123 and stays open for
            // 456; a dialog without an invitationItem is never dismissed here.
            if (zmIncomingCallDialog != null && zmIncomingCallDialog.invitationItem != null
                    && zmIncomingCallDialog.invitationItem.getMeetingNumber() == currentMeetingNumber) {
                zmIncomingCallDialog.dismiss();
            }
        }
    }

    @Override
    public void acceptCall(PTAppProtos.InvitationItem invitationItem) {
        // This check comes first and needs only an attached activity, not a ConfActivityHost.
        if (BOConfigHelper.isInBOMeeting()) {
            acceptAndLeave(invitationItem);
            return;
        }
        FragmentActivity activity = getActivity();
        // A detached fragment has a null activity, which also fails instanceof, so accepting
        // becomes a no-op.
        if (!(activity instanceof ConfActivityHost)) {
            return;
        }
        if (CallFeatureChecker.isEnabled()) {
            IncomingCallHandler handler = (IncomingCallHandler) ServiceLocator3.getInstance().getService(activity, IncomingCallHandler.class.getName());
            // A missing handler is reported and the call is not accepted by any other path.
            if (handler == null) {
                ErrorReporter.report("acceptNewIncomingCall");
                return;
            }
            handler.acceptCall(invitationItem);
        } else {
            IntegrationActivity.acceptNewIncomingCall(activity, invitationItem);
            // The cast relies on the instanceof check above.
            ConfIntegrationHelper.handleAcceptedCall((ConfActivityHost) activity);
        }

    }

    private void acceptAndLeave(PTAppProtos.InvitationItem invitationItem) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Order: accept the new call, then finish this activity, then leave the current conference
        // instance.
        IntegrationActivity.acceptNewIncomingCall(activity, invitationItem);
        activity.finish();
        ConfContext2.getInstance().getCurrentConfInst().leaveConference();
    }

    @NonNull
    @Override
    public String getCallTitle() {
        return "ZmNewIncomingCallDialog";
    }
}
