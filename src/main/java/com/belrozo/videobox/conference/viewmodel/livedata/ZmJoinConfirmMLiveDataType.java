package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the join confirmation's events that the join preview pages observe (through
 * ConfSingleLiveDataRegistry).
 */
public enum ZmJoinConfirmMLiveDataType {
    START_PREVIEW
}
