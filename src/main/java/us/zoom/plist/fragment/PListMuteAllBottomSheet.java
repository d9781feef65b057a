/*
 * Bottom sheet that confirms muting everyone in the conference and lets the user choose whether
 * attendees may unmute themselves. onGetContentView inflates the layout. onViewCreated then finds
 * the buttons and the check row, seeds the check from the default conference status and routes all
 * clicks to the one onClick handler. onClick tells the views apart by identity. The mute button
 * sends a telemetry event and a user command, then a conference command picked by the check state.
 * That command goes to the default conference instance, and also to the GR instance while in GR,
 * before the sheet dismisses.
 */
package us.zoom.plist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.proguard.ConfContext2;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public class PListMuteAllBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    /**
     * The same tag is passed to shouldShow, showNow and dismiss, so all three address the same
     * fragment in the manager.
     */
    private static final String TAG = "PListMuteAllBottomSheet";
    private Button muteAllButton;
    private Button cancelButton;
    private View allowUnmutePanel;
    private ZMCheckedTextView allowUnmuteCheck;

    public PListMuteAllBottomSheet() {
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_mute_all_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        muteAllButton = (Button) view.findViewById(AppResources.ids.btnMuteAll);
        cancelButton = (Button) view.findViewById(AppResources.ids.btnCancel);
        allowUnmutePanel = view.findViewById(AppResources.ids.panelAllowUnmute);
        allowUnmuteCheck = view.findViewById(AppResources.ids.chkAllowUnmute);

        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        // Checked unless a status exists and reports self-unmute as disabled, so a null status
        // defaults to allowing unmute.
        allowUnmuteCheck.setChecked(confStatus == null || !confStatus.disabledAttendeeUnmuteSelf());

        setTopbar(false);

        // Each lookup may be null if the layout lacks that id; a missing view just gets no
        // listener instead of crashing here.
        if (muteAllButton != null) {
            muteAllButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if(allowUnmutePanel != null){
            allowUnmutePanel.setOnClickListener(this);
        }
    }

    /**
     * The sheet is created and shown at once with showNow only when shouldShow returns true for
     * this tag; the nullable manager goes to shouldShow first.
     */
    public static void show(@Nullable FragmentManager manager) {
        if (shouldShow(manager, TAG, null)) {
            new PListMuteAllBottomSheet().showNow(manager, TAG);
        }
    }

    public static void dismissMuteAll(@Nullable FragmentManager manager) {
        dismiss(manager, TAG);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the fields set in onViewCreated, so a click only
        // matches after that method has run.
        if (v == muteAllButton) {
            TelemetryHelper.getInstance().sendMeetingInteractEvent(199, 73, 120, 258, 2);
            // User command 59 is sent before the unmute-policy command, whatever the check state.
            ConfContext2.getInstance().getDefaultConfInst().handleUserCmd(59, 0L);
            // If the check view is missing, no policy command is sent, but the sheet still
            // dismisses.
            if (allowUnmuteCheck != null) {
                if (allowUnmuteCheck.isChecked()) {
                    ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(105);
                    // The policy command is repeated on the GR conference instance only while
                    // GRMgr reports being in GR, so that instance gets the same value as the
                    // default one.
                    if (GRMgr.getInstance().isInGR()) {
                        ConfContext2.getInstance().getConfInst(GRMgr.GR_CONF_INST_TYPE).handleConfCmd(105);
                    }
                } else {
                    ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(106);
                    if (GRMgr.getInstance().isInGR()) {
                        ConfContext2.getInstance().getConfInst(GRMgr.GR_CONF_INST_TYPE).handleConfCmd(106);
                    }
                }
            }
            dismiss();
        } else if (v == cancelButton) {
            dismiss();
        } else if (v == allowUnmutePanel) {
            if (allowUnmuteCheck != null) {
                // Tapping the panel only flips the check; nothing is sent until the mute button is
                // pressed.
                allowUnmuteCheck.toggle();
            }
        }
    }
}
