/*
 * Shows a cancelable alert asking the user to sign in again, with its message and title given as
 * text or as string resource ids in the fragment arguments. OK finishes the host activity only
 * when this was requested. Sign out registers a shared listener and starts the logout, and
 * completion arrives either through the logout callback or through event 70. Both paths notify the
 * ZR service, remove the listener, close every in-process activity except the meeting activity and
 * open the login screen.
 */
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
    /**
     * Looked up once per instance and used only to register the listener in signOut. The static
     * cleanup looks the service up again.
     */
    private IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);

    @NonNull
    private static PTUIListener ptAppListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int eventType, long result) {
            if (eventType == 70) {
                IZmZRService iZmZRService = ServiceLocator2.getInstance().getService(IZmZRService.class);
                if (iZmZRService != null) {
                    iZmZRService.onLogout();
                }
                NotifyResignInDialog.onSignOutFinished();
            }
        }
    };

    @NonNull
    public static NotifyResignInDialog createWithIds(int messageId, int titleId, boolean finishOnDismiss) {
        NotifyResignInDialog notifyResignInDialog = new NotifyResignInDialog();
        notifyResignInDialog.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MESSAGE_ID, messageId);
        bundle.putInt(KEY_TITLE_ID, titleId);
        bundle.putBoolean(KEY_FINISH_ON_DISMISS, finishOnDismiss);
        notifyResignInDialog.setArguments(bundle);
        return notifyResignInDialog;
    }

    @NonNull
    public static NotifyResignInDialog createWithIdsNoFinish(int messageId, int titleId) {
        return createWithIds(messageId, titleId, false);
    }

    @NonNull
    public static NotifyResignInDialog createWithMessage(String message, boolean finishOnDismiss) {
        return createWithText(message, null, finishOnDismiss);
    }

    @NonNull
    public static NotifyResignInDialog createWithMessageId(int messageId, boolean finishOnDismiss) {
        return createWithIds(messageId, 0, finishOnDismiss);
    }

    @NonNull
    public static NotifyResignInDialog createWithMessageIdOnly(int messageId) {
        return createWithIdsNoFinish(messageId, 0);
    }

    @NonNull
    public static NotifyResignInDialog createWithMessageOnly(String message) {
        return createWithTextNoFinish(message, null);
    }

    @NonNull
    public static NotifyResignInDialog createWithText(String message, String title, boolean finishOnDismiss) {
        NotifyResignInDialog notifyResignInDialog = new NotifyResignInDialog();
        notifyResignInDialog.setCancelable(true);
        // Puts the message and title under their text keys. A null title makes onCreateDialog look
        // for a title id, which is absent here and reads as 0, so no title is shown.
        Bundle args = com.google.android.gms.internal.mlkit_common.a.e("message", message, "title", title);
        args.putBoolean(KEY_FINISH_ON_DISMISS, finishOnDismiss);
        notifyResignInDialog.setArguments(args);
        return notifyResignInDialog;
    }

    @NonNull
    public static NotifyResignInDialog createWithTextNoFinish(String message, String title) {
        return createWithText(message, title, false);
    }

    private static void finishActivitiesAndShowLogin() {
        // Walks the activity stack from the top entry (count minus 1) down to index 0.
        int inProcessActivityCountInStack = ZMActivity.getInProcessActivityCountInStack();
        if (inProcessActivityCountInStack > 0) {
            IZmMeetingService iZmMeetingService = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
            for (int i = inProcessActivityCountInStack - 1; i >= 0; i--) {
                Activity inProcessActivityInStackAt = ZMActivity.getInProcessActivityInStackAt(i);
                boolean isConfActivity = true;
                // The class must equal the meeting activity class exactly, so a subclass counts as
                // another activity. Without a meeting service, every activity is closed.
                if (inProcessActivityInStackAt == null || iZmMeetingService == null || inProcessActivityInStackAt.getClass() != iZmMeetingService.getConfActivityImplClass()) {
                    isConfActivity = false;
                }
                // Every activity but the meeting activity is closed.
                if (!isConfActivity && inProcessActivityInStackAt != null) {
                    inProcessActivityInStackAt.finish();
                }
            }
        }
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            // The login screen opens with the global context even when no activity was closed.
            LoginActivity.show(iMainService.getGlobalContext(), false, false);
        }
    }

    private static void cleanUpAfterLogout() {
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            // The listener is removed before activities close, so a later event 70 does not run
            // this cleanup again.
            iMainService.removePTUIListener(ptAppListener);
        }
        finishActivitiesAndShowLogin();
    }

    public static void onSignOutFinished() {
        cleanUpAfterLogout();
    }

    /**
     * Static entry to the private signOut for the Sign out button.
     */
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
        Bundle arguments = getArguments();
        if (arguments == null) {
            // Missing arguments give an empty dialog with no buttons from this class.
            return createEmptyDialog();
        }
        String message = arguments.getString("message", null);
        String title = arguments.getString("title", null);
        final boolean finishOnDismiss = arguments.getBoolean(KEY_FINISH_ON_DISMISS, false);
        // Text arguments win over ids, and ids of 0 or less are ignored. For example,
        // createWithMessageIdOnly(id) shows that string and no title.
        if (message == null) {
            int messageId = arguments.getInt(KEY_MESSAGE_ID, 0);
            if (messageId > 0) {
                message = getActivity().getString(messageId);
            }
        }
        if (title == null) {
            int titleId = arguments.getInt(KEY_TITLE_ID, 0);
            if (titleId > 0) {
                title = getString(titleId);
            }
        }
        ZmAlertDialog.AlertDialogBuilder alertDialogBuilder = new ZmAlertDialog.AlertDialogBuilder(requireActivity());
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle((CharSequence) title);
        alertDialogBuilder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Activity activity = NotifyResignInDialog.this.getActivity();
                // Without finishOnDismiss, OK leaves the host activity open.
                if (activity != null && finishOnDismiss) {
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
     * Without an activity nothing happens. A host that is not a ZMActivity is reported as a
     * ClassCastException and no logout starts.
     */
    private void signOut() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof ZMActivity) {
            ZMActivity zMActivity = (ZMActivity) getActivity();
            IMainService iMainService = this.mainService;
            if (iMainService != null) {
                // The listener is registered before the logout starts, so an event 70 raised
                // during the logout is received.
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
