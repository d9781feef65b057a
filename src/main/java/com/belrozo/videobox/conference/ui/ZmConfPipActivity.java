package com.belrozo.videobox.conference.ui;

import us.zoom.uicommon.activity.ZMActivity;

/** The meeting's picture-in-picture screen; the focus-mode alert tells it by class and shows nothing there. */
public class ZmConfPipActivity extends ZMActivity {
}
