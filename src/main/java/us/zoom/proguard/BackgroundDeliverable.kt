package us.zoom.proguard

/** An event a page may take while not in front (it is otherwise dropped until the page resumes). */
interface BackgroundDeliverable {
    fun canDeliverInBackground(): Boolean
}
