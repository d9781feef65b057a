/*
 * Shows a cancelable alert with an optional title, message and two buttons, using texts that the
 * static show method stores in the arguments. The dialog is built from those arguments in
 * onCreateDialog. A positive tap reports a result with the given request code to the target
 * fragment.
 */
package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * ZMDialog for Hint info
 */
public class HintDialogFragment extends ZMDialogFragment {
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";
    private static final String POSITIVE_TEXT_KEY = "positiveText";
    private static final String NEGATIVE_TEXT_KEY = "negativeText";
    
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    
    public HintDialogFragment() {
        setCancelable(true);
    }
    
    /**
     * Returns without showing anything when no fragment manager is given; otherwise the fragment
     * is added under its class name as tag.
     */
    public static void showHintDialog(@Nullable FragmentManager fragmentManager, @Nullable Fragment target, int requestCode,
                                      @Nullable String title, String message, String positiveText,
                                      @Nullable String negativeText) {
        if (fragmentManager == null) {
            return;
        }

        HintDialogFragment dialogFragment = new HintDialogFragment();
        Bundle args = new Bundle();
        // Texts travel in the arguments bundle and are read back into the fields when the dialog
        // is created.
        args.putString(TITLE_KEY, title);
        args.putString(MESSAGE_KEY, message);
        args.putString(POSITIVE_TEXT_KEY, positiveText);
        args.putString(NEGATIVE_TEXT_KEY, negativeText);
        dialogFragment.setArguments(args);

        // Without a target fragment, the positive button reports no result.
        if (target != null) {
            dialogFragment.setTargetFragment(target, requestCode);
        }
        
        dialogFragment.show(fragmentManager, HintDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_KEY);
            message = bundle.getString(MESSAGE_KEY);
            positiveText = bundle.getString(POSITIVE_TEXT_KEY);
            negativeText = bundle.getString(NEGATIVE_TEXT_KEY);
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(requireActivity());
        // Each part is added only when its text is non-empty, so a null or empty button text
        // leaves that button out.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Fragment target = getTargetFragment();
                    if (target != null) {
                        // Sends RESULT_OK with the request code given to showHintDialog and no
                        // data.
                        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button only dismisses; no result reaches the target.
                    dismiss();
                }
            });
        }

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
