/*
 * Shows a prompt after the host spotlights the user's video, offering either to unmute or to join
 * audio. The choice depends on the current audio status. A checkbox in the dialog's custom view
 * records the user's choice in a field. Both buttons write that value to ZmVideoMultiInstHelper
 * before running their action. Unmute or join calls the subclass's onUnmuteAction, and Later calls
 * onLaterAction.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.proguard.ShareUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseSpotlightVideoDialog extends ZMDialogFragment {
    /**
     * Mirrors the checkbox and starts false, so an untouched box is saved as unchecked.
     */
    private boolean checked;

    public ZmBaseSpotlightVideoDialog() {
        // Set in the constructor so back and outside taps can close the prompt without either
        // action.
        setCancelable(true);
    }

    @NonNull
    private View createTitleView() {
        Context context = getActivity();
        // Wraps the activity in the dialog theme so the inflated view is styled like the dialog.
        context = new ContextThemeWrapper(context, R.style.ZMDialog_MaterialComponents);
        View titleView = View.inflate(context, R.layout.zm_dailog_spotlight_title_view, null);
        CheckBox checkBox = titleView.findViewById(R.id.checkBox);
        if (checkBox != null) {
            // Each toggle updates the checked field; the saved value is whatever it holds when a
            // button is pressed.
            checkBox.setOnCheckedChangeListener(this::setChecked);
            checkBox.setVisibility(View.VISIBLE);
        }
        return titleView;
    }

    private void setChecked(@NonNull final CompoundButton buttonView, final boolean isChecked) {
        checked = isChecked;
    }

    public abstract void onUnmuteAction();

    private void onLaterAction() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        int strSpotlightId = R.string.zm_title_host_spotlight_unmute_744062;
        int strBtnId = R.string.zm_btn_unmute;

        ConfAppProtos.CmmAudioStatus audioStatusObj = ShareUtils
                .getMyAudioStatus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        // A missing status object, or an audio type equal to 2, switches the title and button to
        // the join-audio texts; any other status keeps the unmute texts.
        if (audioStatusObj == null || audioStatusObj.getAudiotype() == 2L) {
            strSpotlightId = R.string.zm_title_host_spotlight_join_audio_744062;
            strBtnId = R.string.zm_btn_join_audio_98431;
        }
        ZmAlertDialog.AlertDialogBuilder alertBuilder = new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setTitle(strSpotlightId)
                .setButtonsVertical(true)
                .setPositiveButton(strBtnId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before the action so the helper already holds the checkbox state
                        // when onUnmuteAction runs.
                        ZmVideoMultiInstHelper.setSpotlightCheckboxChecked(checked);
                        onUnmuteAction();
                    }
                })
                .setNegativeButton(R.string.zm_btn_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Later saves the checkbox state too, so the choice is kept whichever
                        // button the user picks.
                        ZmVideoMultiInstHelper.setSpotlightCheckboxChecked(checked);
                        onLaterAction();
                    }
                });

        // The view built as a title view is installed as the dialog's content view.
        alertBuilder.setView(createTitleView());
        return alertBuilder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
