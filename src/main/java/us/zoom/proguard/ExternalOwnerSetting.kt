package us.zoom.proguard

/** A group owner's setting for external users in the group: 0 lets them be added, 1 keeps it to the organization. */
class ExternalOwnerSetting(val externalCollabSetting: Int)
