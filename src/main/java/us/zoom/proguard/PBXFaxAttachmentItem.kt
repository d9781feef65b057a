package us.zoom.proguard

/** A file a new fax sends: its name, size in bytes and the local copy the core uploads. */
class PBXFaxAttachmentItem(val name: String, val size: Long, val path: String)
