package us.zoom.zmsg.listener

/** How an asynchronous chat request ended. */
enum class CallbackResult {
    SUCCESS,
    FAIL
}
