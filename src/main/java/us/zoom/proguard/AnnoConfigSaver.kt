package us.zoom.proguard

/** Keeps the colour picked on the annotation toolbar for the text typed next (the text box's menu settings). */
interface AnnoConfigSaver {
    fun saveColor(color: Int)
}
