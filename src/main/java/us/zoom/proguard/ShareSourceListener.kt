package us.zoom.proguard

/** Told by ShareSourceRepository when the viewable share sources change, and which one it picks to show. */
interface ShareSourceListener {
    fun onShareSourceListChanged(newList: ShareSourceList?)

    fun onShareSourceRequiredAutoChanged(newInfo: ShareSourceSelectEvent?)
}
