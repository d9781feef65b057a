/*
 * Lists four call-bean sources, each declared with a distinct integer code.
 */
package us.zoom.zphone.zpbx.diagnostics.bean

enum class CallBeanFrom(code: Int) {
    DURING_CALL(1),

    CALL_DROPPED(2),

    AFTER_CALL(3),

    CALL_LOGS(4);
}
