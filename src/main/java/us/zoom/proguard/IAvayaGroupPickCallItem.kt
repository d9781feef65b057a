package us.zoom.proguard

/** A group call offered for pickup: the group it rang (its name) and the number called. */
interface IAvayaGroupPickCallItem {
    val diversionName: String?
    val calledNumber: String?
}
