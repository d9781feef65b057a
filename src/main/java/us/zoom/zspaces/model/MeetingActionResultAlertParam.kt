/*
 * Serializable bundle of title, message, error code and toast settings for a meeting action result
 * alert.
 */
package us.zoom.zspaces.model

import java.io.Serializable

data class MeetingActionResultAlertParam(
    val titleResId: String,
    val isCustomMsg: Boolean,
    val customMsg: String,
    val msgResId: String,
    val isOtherError:Boolean,
    val errorCode: Int,
    val isShowToast: Boolean,
    val toastIconType: Int
) : Serializable
