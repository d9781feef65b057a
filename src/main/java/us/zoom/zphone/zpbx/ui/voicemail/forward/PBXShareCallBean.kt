package us.zoom.zphone.zpbx.ui.voicemail.forward

import java.io.Serializable

/**
 * The call-log entry the share-call page shares, handed to it as "arg_share_call_bean". Without
 * one the page shares the current call. [id] is the call log's id (posted back once the share is
 * saved or dropped); [callID] keys the call note. An inbound call to another extension of a
 * shared line (SLA) names the line's owner for the recipient search.
 */
class PBXShareCallBean(
    val id: String?,
    val callID: String?,
    val createTime: Long,
    val displayName: String?,
    val displayPhoneNumber: String?,
    val isInBound: Boolean,
    val isSLAType: Boolean,
    val ownerExtensionID: String?,
    val ownerPhoneNumber: String,
    val toExtensionID: String?
) : Serializable
