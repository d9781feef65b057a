/*
 * Possible outcomes of tapping a file: open the preview, warn about permission, or ignore the tap.
 */
package us.zoom.zmsg.chat.filehandle

enum class OnClickFileResult {
    TO_PREVIEW,           // 进入预览页面
    WARNING_NO_PERMISSION, // 无权限提示
    NO_HANDLE             // 不处理点击事件
}
