package us.zoom.business.model;

/** The feature modules a mainboard may register. */
public enum ZmBusinessModuleType {
    meet_chat,
    zapp,
    bo,
    newbo,
    plist,
    polling,
    zclipsviewer,
    mail,
    calendar,
    webwb,
    qa,
    PBO,
    oldqa,
    Captions
}
