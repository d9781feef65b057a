package us.zoom.module.api.navigation

/**
 * Pages other modules may open by name. The ui value is the page alias a navigation asks for; a
 * PathReplaceInterceptor of the module that owns the page maps it onto the page's route.
 */
enum class ExportablePageEnum(val uiVal: String) {
    HOME("home"),
    MEETINGS("meetings"),
    CHATS_LIST("chatsList"),
    PHONE_PBX_TAB("phonePbxTab"),
    AVAYA_PHONE_CALL("avayaPhoneCall"),
    MITEL_PHONE_CALL("mitelPhoneCall"),
    MYPROFILE("myProfile"),
    SETTINGS("settings"),
    APPS("apps"),
    DOCS("docs"),
    WHITEBOARD("whiteboard"),
    WORKSPACES("workspaces"),
    TASKS("tasks"),
    WFM("wfm"),
    ZRA("zra"),
    CLINICAL_NOTES("clinicalNotes"),
    TRANSCRIPTS("transcripts")
}
