package com.belrozo.videobox.conference.ui;

/**
 * The conference screen: the screen of a meeting in progress. Dialogs and helpers of the meeting check
 * whether they are hosted by it.
 */
public abstract class ZmConfActivity extends ZmBaseConfPermissionActivity {
}
