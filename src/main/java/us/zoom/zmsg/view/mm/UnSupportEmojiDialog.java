/*
 * Shows a dialog that offers to download emoji, and tracks it with one stored integer. The value
 * is 0 when it was never shown and 1 once it has been shown. It is set to -1 when the user taps
 * Download, or dismisses the dialog with the "no more show" box ticked. Subclasses supply the
 * navigation context, whose emoji helper starts the download.
 */
package us.zoom.zmsg.view.mm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class UnSupportEmojiDialog extends ZMDialogFragment {

    /**
     * Values written under this key are 1 on every creation and -1 on opt-out or download; reads
     * default to 0.
     */
    public static final String PREF_KEY_UN_SUPPORT_EMOJI_DIALOG_SHOW_TIMES = "un_support_emoji_dialog_show_times";

    @Nullable
    private CheckBox checkBox;

    @NonNull
    public abstract NavContext getNavContext();

    @NonNull
    public abstract MessengerInstance getMessengerInst();

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View contentView = View.inflate(getActivity(), R.layout.zm_mm_unsupport_emoji_dialog_view, null);
        // On the first showing (stored 0) the opt-out checkbox is hidden, so it is offered only
        // from the second time on. Writing 1 afterwards also replaces an earlier -1.
        final int showTimes = PreferenceUtil.readIntValue(PREF_KEY_UN_SUPPORT_EMOJI_DIALOG_SHOW_TIMES, 0);
        checkBox = contentView.findViewById(R.id.chkNoMoreShow);
        if (showTimes == 0) {
            checkBox.setVisibility(View.GONE);
        }
        PreferenceUtil.saveIntValue(PREF_KEY_UN_SUPPORT_EMOJI_DIALOG_SHOW_TIMES, 1);
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
            .setView(contentView)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(
                R.string.zm_btn_download,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Download is stored with the same -1 as the ticked checkbox.
                        PreferenceUtil.saveIntValue(PREF_KEY_UN_SUPPORT_EMOJI_DIALOG_SHOW_TIMES, -1);
                        getNavContext().getEmojiHelper().downloadEmoji();
                    }
                })
            .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Every dismissal passes here, including Cancel and after Download. checkBox is null only
        // if onCreateDialog never ran.
        if (checkBox != null && checkBox.isChecked()) {
            PreferenceUtil.saveIntValue(PREF_KEY_UN_SUPPORT_EMOJI_DIALOG_SHOW_TIMES, -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
