package us.zoom.proguard

/** The share render unit drawing the shown share source, as the share label panel follows it. */
interface ShareUnitInfoHost {
    /** The unit's native render handle, 0 while it draws nothing yet. */
    val renderInfo: Long

    fun refreshFilledRender()
}
