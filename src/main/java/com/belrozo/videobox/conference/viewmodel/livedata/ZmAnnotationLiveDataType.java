package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the annotation events of a share that conference pages observe (through
 * ConfSingleLiveDataRegistry); the constant's name is also used in error reports.
 */
public enum ZmAnnotationLiveDataType {
    ANNOTATE_STATUS_CHANGED,
    CLOSE_ANNOTATION_VIEW,
    SHAREVIEW_ANNOTATE_STATUS_CHANGED,
    SHAREVIEW_ANNOTATIONENABLE,
    SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT,
    SHAREVIEW_ONWBPAGECHANGED,
    SHARE_ANNOTATION_SUPPORT_CHANGED
}
