/*
 * Builds a modal progress dialog from a spinner and one text line. The newInstance factories put
 * the message, as a resource id or as text, and the cancelable flag into the arguments, and create
 * applies the flag. onCreateDialog builds the view from those arguments alone, so a recreated
 * dialog shows the same message.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * Modal "please wait" dialog: a spinner and a message, not cancelable unless asked. The message is
 * given as a string resource or as text.
 */
public class WaitingDialog extends ZMDialogFragment {
    private static final String ARG_MESSAGE_RES = "messageRes";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CANCELABLE = "cancelable";

    public WaitingDialog() {
        // Not cancelable by default; create overrides this from the arguments.
        setCancelable(false);
    }

    @NonNull
    public static WaitingDialog newInstance(@StringRes int messageRes) {
        return newInstance(messageRes, false);
    }

    @NonNull
    public static WaitingDialog newInstance(@StringRes int messageRes, boolean cancelable) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES, messageRes);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        return create(args);
    }

    @NonNull
    public static WaitingDialog newInstance(@Nullable String message) {
        Bundle args = new Bundle();
        // No cancelable key is stored, so a text message always gives a non-cancelable dialog.
        args.putString(ARG_MESSAGE, message);
        return create(args);
    }

    @NonNull
    private static WaitingDialog create(@NonNull Bundle args) {
        WaitingDialog dialog = new WaitingDialog();
        dialog.setArguments(args);
        // A missing key reads as false.
        dialog.setCancelable(args.getBoolean(ARG_CANCELABLE, false));
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = getArguments();
        CharSequence message = null;
        if (args != null) {
            int res = args.getInt(ARG_MESSAGE_RES, 0);
            // A nonzero resource id wins over text; with neither, message stays null and the text
            // view shows nothing.
            message = res != 0 ? context.getString(res) : args.getString(ARG_MESSAGE);
        }
        // 24 dp converted to pixels, so density 2.0 gives 48 px, used around the content and
        // between the spinner and the text.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        content.addView(text);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
        // Taps outside never close it, whatever the cancelable flag says.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
