package us.zoom.zimmsg;

import us.zoom.uicommon.activity.ZMActivity;

/** The team chat's conversation screen; its tips show in the team chat tip layer (TasksToastTip tells it by class). */
public class MMChatActivity extends ZMActivity {
}
