package com.belrozo.videobox.conference.model.data;

/**
 * How the meeting screen shows the meeting (posted as ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED): the normal
 * conference view, or the silent view of a participant held outside it (waiting room, put on hold), where the
 * dialogs about the meeting close.
 */
public enum ZmConfViewMode {
    CONF_VIEW,
    SILENT_VIEW
}
