package com.belrozo.videobox.conference.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.proguard.BoRoomController;
import us.zoom.proguard.ServiceLocator3;

/**
 * The conference screen: the screen of a meeting in progress. Dialogs and helpers of the meeting check
 * whether they are hosted by it; it offers them its breakout-room controller (ServiceLocator3).
 */
public abstract class ZmConfActivity extends ZmBaseConfPermissionActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator3.getInstance().register(this, BoRoomController.class.getName(), new BoRoomController());
    }
}
