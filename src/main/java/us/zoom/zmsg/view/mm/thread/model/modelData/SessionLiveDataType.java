package us.zoom.zmsg.view.mm.thread.model.modelData;

/** What a meeting chat subgroup event posted to a threads page's observers is about. */
public enum SessionLiveDataType {
    ADD_SUBGROUPS_TYPE,
    REMOVE_SUBGROUPS_TYPE,
    UPDATE_SUBGROUP_NAME_TYPE,
    MYSELF_LEAVE_GROUP_TYPE,
    UPDATE_SUBCHAT_ENABLED_STATUS_TYPE,
    RECEIVE_OPERATE_RESULT_TYPE,
    SWITCH_SUBGROUP
}
