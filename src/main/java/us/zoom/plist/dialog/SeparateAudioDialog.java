/*
 * Shows a confirmation dialog for separating a user's audio. showSeparateAudio packs the user id
 * and name into DialogParams stored in the fragment arguments, and onCreateDialog reads them back.
 * It picks the own-audio message when the name is empty and a participant message naming the user
 * otherwise. Confirming calls onClickSeparateAudio with the id; cancel only closes the dialog.
 */
package us.zoom.plist.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SeparateAudioDialog extends ZMDialogFragment {

    private static final String TAG = "SeparateAudioDialog";

    @Nullable
    private ZMDialogFragment.DialogParams dialogParams;

    public static void showSeparateAudio(@Nullable FragmentManager fm, long userId, String userName) {
        ZMDialogFragment.DialogParams dialogParams = new ZMDialogFragment
                .DialogParams(0, userId, userName);
        // The same DialogParams are passed to shouldShow and then stored under the
        // dialog_fragment_parameters key that onCreateDialog reads.
        if (ZMDialogFragment.shouldShow(fm, TAG, dialogParams)) {
            Bundle args = new Bundle();
            args.putParcelable("dialog_fragment_parameters", dialogParams);
            SeparateAudioDialog fragment = new SeparateAudioDialog();
            fragment.setArguments(args);
            fragment.showNow(fm, TAG);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        // Missing arguments or missing params produce an empty dialog instead of a partly built
        // alert.
        if (args == null) {
            return createEmptyDialog();
        }
        this.dialogParams = args.getParcelable("dialog_fragment_parameters");
        if (this.dialogParams == null) {
            return createEmptyDialog();
        }
        String name = this.dialogParams.name;
        long userId = this.dialogParams.id;
        String message;
        ZmAlertDialog.AlertDialogBuilder builder;
        // An empty name selects the own-audio message, which needs no name argument.
        if (StringUtils.isEmpty(name)) {
            builder = (new ZmAlertDialog.AlertDialogBuilder(this.getActivity())
                    .setTitle(AppResources.string.zm_mi_separate_audio_116180))
                    .setMessage(AppResources.string.am_alert_separate_my_audio_message_116180)
                    .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                    .setPositiveButton(AppResources.string.am_alert_separate_my_audio_confirm_button_116180,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses the userId read from the params in onCreateDialog,
                                    // captured by this listener.
                                    ZmPListMultiInstHelper.getInstance().getDefaultSettings().onClickSeparateAudio(userId);
                                }
                            });
        } else {
            // Names over 20 characters are cut to the first 20 plus "...". A 25-character name
            // becomes 23 characters, while a 20-character name is kept as is.
            if (name.length() > 20) {
                name = name.substring(0, 20) + "...";
            }

            // The possibly shortened name is formatted into the participant message, which is set
            // as literal text instead of a resource id.
            message = this.getString(AppResources.string.am_alert_separate_participant_audio_message_116180, name);
            builder = (new ZmAlertDialog.AlertDialogBuilder(this.getActivity())
                    .setTitle(AppResources.string.zm_mi_separate_audio_116180))
                    .setMessageText(message)
                    .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                    .setPositiveButton(AppResources.string.am_alert_separate_my_audio_confirm_button_116180,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ZmPListMultiInstHelper.getInstance().getDefaultSettings().onClickSeparateAudio(userId);
                                }
                            });
        }

        return builder.create();
    }
}
