package us.zoom.hybrid.safeweb.core

import android.content.Context

/** The web views of one activity's pages (the SDK whiteboard dashboard), made for and bound to that activity. */
class SafeWebViewPool(private val context: Context)
