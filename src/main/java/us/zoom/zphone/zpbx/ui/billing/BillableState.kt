/*
 * Names six billing states, from NOT_STARTED to CALL_LOG, with no data or behaviour.
 */
package us.zoom.zphone.zpbx.ui.billing

enum class BillableState {
    NOT_STARTED,
    START,
    PAUSE,
    RESUME,
    TERMINATE,
    CALL_LOG,
}
