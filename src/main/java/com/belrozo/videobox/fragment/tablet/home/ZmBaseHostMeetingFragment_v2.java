package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.business.tab.ZMTabAction;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.IMSessionParams;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The home screen's "start a meeting" form: start with audio off and/or video off. Start hands the
 * choices to {@link #startMeeting()}; a meeting scheduled meanwhile (the schedule page tells the home
 * screen's pages) reaches {@link #onScheduleSuccess}. The form has no layout resource: its few views
 * are built here.
 */
public abstract class ZmBaseHostMeetingFragment_v2 extends ZMDialogFragment implements FileViewerReopenListener {
    @Nullable
    protected CheckBox audioOffCheckBox;
    @Nullable
    protected CheckBox videoOffCheckBox;

    /** Starts the meeting with the checked choices. */
    public abstract void startMeeting();

    /** A meeting was scheduled while this form is shown. */
    public abstract void onScheduleSuccess(ScheduledMeetingItem item);

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(AppResources.string.zm_lbl_start_a_meeting_403153);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title);

        audioOffCheckBox = new CheckBox(context);
        audioOffCheckBox.setText(AppResources.string.zm_description_toolbar_btn_status_audio_muted_17843);
        root.addView(audioOffCheckBox);

        videoOffCheckBox = new CheckBox(context);
        videoOffCheckBox.setText(AppResources.string.zm_description_toolbar_btn_status_video_muted_17843);
        // Video starts off unless the account keeps it on; an account that forces video on leaves no choice.
        boolean forceVideoOn = CalendarSupport.isForceVideoOn(null);
        videoOffCheckBox.setChecked(!forceVideoOn
                && !ZmPTApp.getInstance().getConfApp().getMeetingHelper().alwaysMobileVideoOn());
        videoOffCheckBox.setEnabled(!forceVideoOn);
        root.addView(videoOffCheckBox);

        Button start = new Button(context);
        start.setText(AppResources.string.zm_btn_start);
        start.setOnClickListener(v -> {
            startMeeting();
            if (getShowsDialog()) {
                dismiss();
            }
        });
        root.addView(start, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onDestroyView() {
        audioOffCheckBox = null;
        videoOffCheckBox = null;
        super.onDestroyView();
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable IMSessionParams params) {
        if (action == ZMTabAction.TAB_ACTION_ON_SCHEDULE_SUCCESS && params instanceof ScheduledMeetingItem) {
            onScheduleSuccess((ScheduledMeetingItem) params);
        }
        return false;
    }
}
