package us.zoom.business.tab;

/** An action the home screen asks one of its tabs to take (switch to a page of the tab, ...). */
public enum ZMTabAction {
    TAB_ACTION_SWITCH_TO_HISTORY,
    TAB_ACTION_SWITCH_TO_VOICEMAIL,
    TAB_ACTION_SWITCH_TO_PBX_LINE,
    TAB_ACTION_SWITCH_TO_PBX_SMS_HISTORY,
    TAB_ACTION_SWITCH_TO_PBX_PTT,
    TAB_ACTION_SWITCH_TO_PHONE_LOCATION_SETTINGS,
    TAB_ACTION_OUT_SELF_TAB_DO_CLICK_FAX,
    TAB_ACTION_ON_SCHEDULE_SUCCESS
}
