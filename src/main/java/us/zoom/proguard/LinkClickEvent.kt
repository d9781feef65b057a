package us.zoom.proguard

/** A link of a message was tapped: the link and its text; the first page that opens it marks it handled. */
class LinkClickEvent(val link: String, val text: String) {
    var handled: Boolean = false
}
