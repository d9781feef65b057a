/*
 * Gives the multitasking container a top bar whose lifecycle and callback methods do nothing, so
 * callbacks are never stored or invoked; only the title is real, taken from a string resource.
 */
package com.belrozo.videobox.conference.ui.fragment

import android.content.Context
import us.zoom.proguard.MultitaskTopbarView
import us.zoom.proguard.TopbarCallback
import us.zoom.videomeetings.R

/**
 * Empty topbar implementation to hide the unified multitasking title bar.
 */
class EmptyTopbar(private val context: Context) : MultitaskTopbarView {
    override fun start() {}
    override fun stop() {}
    override fun addTopbarCallback(callback: TopbarCallback?) {}
    override fun removeTopbarCallback(callback: TopbarCallback?) {}

    override fun getTopBarTitle(): String {
        return context.resources.getString(R.string.zm_title_setting_meeting)
    }
}
