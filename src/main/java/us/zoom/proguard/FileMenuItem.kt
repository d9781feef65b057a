package us.zoom.proguard

/** One entry of a file's context menu in a message: its action id and label. */
class FileMenuItem(action: Int, label: String?) : BaseMenuItem(action, label)
