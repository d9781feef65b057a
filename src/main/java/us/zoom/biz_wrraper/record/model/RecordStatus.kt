/*
 * Four recording states; ordinals follow declaration order, STOP 0, CONNECTING 3.
 */
package us.zoom.biz_wrraper.record.model

/**
 * 录制状态
 * */
enum class RecordStatus {
    CMM_RECORD_STATUS_STOP,
    CMM_RECORD_STATUS_START,
    CMM_RECORD_STATUS_PAUSE,
    CMM_RECORD_STATUS_CONNECTING
}
