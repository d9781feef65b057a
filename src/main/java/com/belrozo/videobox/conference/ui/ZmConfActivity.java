package com.belrozo.videobox.conference.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.ToolbarTarget;
import com.belrozo.videobox.fragment.SettingMeetingFragment;

import us.zoom.meeting.toolbar.controller.ToolbarClickHandler;
import us.zoom.proguard.BoRoomController;
import us.zoom.proguard.ClickEventType;
import us.zoom.proguard.ConfAppIconSink;
import us.zoom.proguard.ConfAllowTalkController;
import us.zoom.proguard.ConfAllowTalkService;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.KubiChoiceType;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.NamePasswordHandler;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.SpotlightVideoController;
import us.zoom.proguard.SpotlightVideoService;

/**
 * The conference screen: the screen of a meeting in progress. Dialogs and helpers of the meeting check
 * whether they are hosted by it; it offers them its breakout-room controller, toolbar model and spotlight, allow-to-talk and name/passcode answers and the conference apps' update queues (ServiceLocator3). A tap on the
 * meeting's content shows or hides its toolbars (the conference UI state keeps whether they show); the Kubi
 * dialog's Settings choice opens the meeting settings with the Kubi stand's option.
 */
public abstract class ZmConfActivity extends ZmBaseConfPermissionActivity implements ToolbarClickHandler.Receiver {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator3.getInstance().register(this, BoRoomController.class.getName(), new BoRoomController());
        ServiceLocator3.getInstance().register(this, ControlUIConfModel.class.getName(), new ControlUIConfModel());
        ServiceLocator3.getInstance().register(this, SpotlightVideoService.class.getName(), new SpotlightVideoController());
        ServiceLocator3.getInstance().register(this, ConfAllowTalkService.class.getName(), new ConfAllowTalkController());
        ServiceLocator3.getInstance().register(this, NamePasswordHandler.class.getName(), new NamePasswordHandler());
        ServiceLocator3.getInstance().register(this, ConfAppIconSink.class.getName(), new ConfAppIconSink());
    }

    @Override
    public void onToolbarEvent(@NonNull Object event) {
        if (event == ClickEventType.CONTENT_CLICK) {
            ConfContext2.ConfStateHolder state = ConfContext2.getInstance().getConfViewModel();
            state.setToolbarShowing(!state.isToolbarShowing());
        } else if (event == KubiChoiceType.Settings.INSTANCE) {
            SimpleActivity.show(this, SettingMeetingFragment.class.getName(), new Bundle(), 0);
        } else if (event == ToolbarTarget.Captions.INSTANCE) {
            MeetingControllerProvider.INSTANCE.getCaptionApi().handleCaptionButtonClick();
        }
    }
}
