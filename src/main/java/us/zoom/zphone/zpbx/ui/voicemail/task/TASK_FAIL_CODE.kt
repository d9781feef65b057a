/*
 * Lists task failure kinds: generating, editing, saving, or no task.
 */
package us.zoom.zphone.zpbx.ui.voicemail.task

enum class TASK_FAIL_CODE {
    ERR_GENERATE,
    ERR_EDIT,
    ERR_SAVE,
    ERR_NO_TASK
}
