package com.belrozo.videobox.conference.model.message;

/** The kinds of message the conference screens send each other (not the native core's UI commands). */
public enum ZmConfInnerMsgType {
    /** A user was promoted to panelist or moved back to attendee; the data is the user's id. */
    PROMOTE_OR_DOWNGRADE,
    /** The count of participants on clients without the mesh signature changed. */
    MESH_BADGE_CHANGED,
    /** The connections that are not end-to-end encrypted changed. */
    UNENCRYPTED_CHANGE,
    /** The annotation on the shared content started or stopped. */
    ANNOTATE_STATUS_CHANGED
}
