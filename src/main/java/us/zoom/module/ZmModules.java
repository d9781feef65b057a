package us.zoom.module;

/** Ids of the feature modules; a MessageEvent names its module by the ordinal. */
public enum ZmModules {
    MODULE_MAIN,
    MODULE_BO,
    MODULE_ZAPP_INTERNAL,
    MODULE_AI_INTERPRETER,
    MODULE_NEW_BO,
    MODULE_PBO,
    MODULE_PLIST,
    MODULE_POLLING,
    MODULE_QA,
    MODULE_OLD_QA,
    MODULE_CAPTIONS,
    MODULE_WEBWB,
    MODULE_SWITCH_SCENE,
    MODULE_ADVISORY_MESSAGE,
    MODULE_SHARE_CONTROLLER,
    MODULE_REMOTE_CONTROL,
    MODULE_TOOLBAR,
    MODULE_MEETING
}
