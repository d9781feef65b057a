package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.ptapp.LogoutHandler;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class NotifyResignInDialog extends ZMDialogFragment {
    private static final String KEY_FINISH_ON_DISMISS = "finishActivityOnDismiss";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MESSAGE_ID = "messageId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TITLE_ID = "titleId";
    private static final String TAG = "NotifyResignInDialog";
    private IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);

    @NonNull
    private static PTUIListener ptAppListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int i, long j) {
            if (i == 70) {
                IZmZRService iZmZRService = ServiceLocator2.getInstance().getService(IZmZRService.class);
                if (iZmZRService != null) {
                    iZmZRService.onLogout();
                }
                NotifyResignInDialog.onSignOutFinished();
            }
        }
    };

    @NonNull
    public static NotifyResignInDialog createWithIds(int i, int i2, boolean z) {
        NotifyResignInDialog notifyResignInDialog = new NotifyResignInDialog();
        notifyResignInDialog.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MESSAGE_ID, i);
        bundle.putInt(KEY_TITLE_ID, i2);
        bundle.putBoolean(KEY_FINISH_ON_DISMISS, z);
        notifyResignInDialog.setArguments(bundle);
        return notifyResignInDialog;
    }

    @NonNull
    public static NotifyResignInDialog createWithIdsNoFinish(int i, int i2) {
        return createWithIds(i, i2, false);
    }

    @NonNull
    public static NotifyResignInDialog createWithMessage(String str, boolean z) {
        return createWithText(str, null, z);
    }

    @NonNull
    public static NotifyResignInDialog createWithMessageId(int i, boolean z) {
        return createWithIds(i, 0, z);
    }

    @NonNull
    public static NotifyResignInDialog createWithMessageIdOnly(int i) {
        return createWithIdsNoFinish(i, 0);
    }

    @NonNull
    public static NotifyResignInDialog createWithMessageOnly(String str) {
        return createWithTextNoFinish(str, null);
    }

    @NonNull
    public static NotifyResignInDialog createWithText(String str, String str2, boolean z) {
        NotifyResignInDialog notifyResignInDialog = new NotifyResignInDialog();
        notifyResignInDialog.setCancelable(true);
        // The keys must match those read in onCreateDialog.
        Bundle e = com.google.android.gms.internal.mlkit_common.a.e("message", str, "title", str2);
        e.putBoolean(KEY_FINISH_ON_DISMISS, z);
        notifyResignInDialog.setArguments(e);
        return notifyResignInDialog;
    }

    @NonNull
    public static NotifyResignInDialog createWithTextNoFinish(String str, String str2) {
        return createWithText(str, str2, false);
    }

    private static void finishActivitiesAndShowLogin() {
        int inProcessActivityCountInStack = ZMActivity.getInProcessActivityCountInStack();
        if (inProcessActivityCountInStack > 0) {
            IZmMeetingService iZmMeetingService = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
            // The stack is walked from the highest index down to 0.
            for (int i = inProcessActivityCountInStack - 1; i >= 0; i--) {
                Activity inProcessActivityInStackAt = ZMActivity.getInProcessActivityInStackAt(i);
                boolean z = true;
                // Only an activity whose class matches getConfActivityImplClass is kept open. If
                // the meeting service is missing, every activity in the stack is finished.
                if (inProcessActivityInStackAt == null || iZmMeetingService == null || inProcessActivityInStackAt.getClass() != iZmMeetingService.getConfActivityImplClass()) {
                    z = false;
                }
                // Every activity but the meeting activity is closed.
                if (!z && inProcessActivityInStackAt != null) {
                    inProcessActivityInStackAt.finish();
                }
            }
        }
        // Login is opened from the global context because the activities that could host it were
        // just finished.
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            LoginActivity.show(iMainService.getGlobalContext(), false, false);
        }
    }

    /**
     * The listener is removed before the activities are finished, so a later event 70 from this
     * listener does not repeat the teardown.
     */
    private static void cleanUpAfterLogout() {
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.removePTUIListener(ptAppListener);
        }
        finishActivitiesAndShowLogin();
    }

    public static void onSignOutFinished() {
        cleanUpAfterLogout();
    }

    public static void signOutOf(NotifyResignInDialog notifyResignInDialog) {
        notifyResignInDialog.signOut();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        // With no arguments an empty dialog is shown. Text passed as a string wins over a resource
        // id.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        String string = arguments.getString("message", null);
        String string2 = arguments.getString("title", null);
        final boolean z = arguments.getBoolean(KEY_FINISH_ON_DISMISS, false);
        if (string == null) {
            int i = arguments.getInt(KEY_MESSAGE_ID, 0);
            if (i > 0) {
                string = getActivity().getString(i);
            }
        }
        if (string2 == null) {
            int i2 = arguments.getInt(KEY_TITLE_ID, 0);
            if (i2 > 0) {
                string2 = getString(i2);
            }
        }
        ZmAlertDialog.AlertDialogBuilder alertDialogBuilder = new ZmAlertDialog.AlertDialogBuilder(requireActivity());
        alertDialogBuilder.setMessage(string);
        alertDialogBuilder.setTitle((CharSequence) string2);
        alertDialogBuilder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Activity activity = NotifyResignInDialog.this.getActivity();
                // Only the OK button finishes the host activity, and only when the finish flag was
                // set.
                if (activity != null && z) {
                    activity.finish();
                }
            }
        });
        alertDialogBuilder.setNegativeButton(
                R.string.zm_btn_signout,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                NotifyResignInDialog.signOutOf(NotifyResignInDialog.this);
            }
        });
        return alertDialogBuilder.create();
    }

    /**
     * The listener is registered before logout starts, so an event raised during logout is caught.
     * A host that is not a ZMActivity is reported and no logout happens. A detached fragment does
     * nothing.
     */
    private void signOut() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof ZMActivity) {
            ZMActivity zMActivity = (ZMActivity) getActivity();
            IMainService iMainService = this.mainService;
            if (iMainService != null) {
                iMainService.addPTUIListener(ptAppListener);
            }
            LogoutHandler.getInstance().startLogout(zMActivity, new LogoutHandler.IListener() {
                @Override
                public void afterLogout() {
                    IZmZRService iZmZRService = ServiceLocator2.getInstance().getService(IZmZRService.class);
                    if (iZmZRService != null) {
                        iZmZRService.onLogout();
                    }
                    NotifyResignInDialog.onSignOutFinished();
                }
            }, 0);
            return;
        }
        ErrorReporter.report(new ClassCastException("NotifyResignInDialog-> signOut: " + getActivity()));
    }
}
