/*
 * Shows an alert with a fixed title, a caller-supplied message and a single "got it" button, and
 * can finish the host activity when it is dismissed. Every static show overload ends in
 * show(Context, String, boolean), which stores the message and the finish flag as fragment
 * arguments. onCreateDialog later reads the message and onDismiss reads the flag, so both depend
 * on those arguments. Overloads without the flag default to finishing the activity.
 */
package us.zoom.component.features.chat.UI.thread.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class InformationBarriesDialog extends ZMDialogFragment {
    /**
     * Argument keys shared by the writer in show and the readers in onCreateDialog and onDismiss;
     * changing one side alone breaks the other.
     */
    private static final String MSG_BODY_KEY = "msg_body";
    private static final String FINISH_ON_DISMISS_KEY = "finish_on_dismiss";

    /**
     * A null context returns at once.
     */
    public static void show(@Nullable Context context, @StringRes int resId, boolean finishActivity) {
        if (context == null) {
            return;
        }
        // The resource is resolved to text here, so the rest of the flow only deals with a String.
        show(context, context.getString(resId), finishActivity);
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        // Without arguments there is no message to show, so it falls back to createEmptyDialog.
        if (arguments == null) {
            return createEmptyDialog();
        }
        // Built with setCancelable(false), and the button only dismisses, which leads into
        // onDismiss.
        return new ZmAlertDialog.AlertDialogBuilder((Context) getActivity()).setCancelable(false).setTitle(AppResources.string.zm_mm_information_barries_dialog_title_115072).setMessage((CharSequence) arguments.getString(MSG_BODY_KEY)).setPositiveButton(AppResources.string.zm_btn_got_it, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }).create();
    }

    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Bundle arguments = getArguments();
        // Missing arguments count as "do not finish".
        boolean finish = arguments != null && arguments.getBoolean(FINISH_ON_DISMISS_KEY);
        if (finish) {
            Activity activity = getActivity();
            if (activity != null) {
                // Asks for no transition animation, so the activity closes together with the
                // dialog without an exit animation.
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        }
    }

    public static void show(@Nullable Context context, @StringRes int resId) {
        show(context, resId, true);
    }

    public static void show(@Nullable Context context, @NonNull String message) {
        show(context, message, true);
    }

    /**
     * A null message or a context that is not a ZMActivity silently shows nothing.
     */
    public static void show(@Nullable Context context, @Nullable String message, boolean finishActivity) {
        FragmentManager fragmentManager;
        if (message != null) {
            if (context instanceof ZMActivity) {
                fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
            } else {
                fragmentManager = null;
            }
            if (fragmentManager != null) {
                InformationBarriesDialog informationBarriesDialog = new InformationBarriesDialog();
                Bundle bundle = new Bundle();
                bundle.putString(MSG_BODY_KEY, message);
                bundle.putBoolean(FINISH_ON_DISMISS_KEY, finishActivity);
                informationBarriesDialog.setArguments(bundle);
                // Uses the class name as the fragment tag.
                informationBarriesDialog.show(fragmentManager, InformationBarriesDialog.class.getName());
            }
        }
    }
}
