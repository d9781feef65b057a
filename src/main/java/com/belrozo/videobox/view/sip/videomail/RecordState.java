package com.belrozo.videobox.view.sip.videomail;

/**
 * The steps of a video recording page: nothing recorded yet, recording, and a take ready to play back and send.
 */
public enum RecordState {
    INIT,
    RECORDING,
    RECORD_FINISHED
}
