package com.belrozo.videobox.conference.ui.share

import androidx.fragment.app.FragmentActivity

/**
 * An attached activity and whether it is the active one.
 */
internal data class AttachedActivityInfo(
    val activity: FragmentActivity,
    var isActive: Boolean
)
