package us.zoom.proguard

/** A message page's component for the links in its messages; told when the link of a message was opened. */
interface LinkExtension : MessageComponent<MessageEvent3> {
    fun onLinkClick(messageXMPPId: String?)
}
