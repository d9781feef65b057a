/*
 * Creates a new, unconfigured TextView for the given context on each call.
 */
package com.belrozo.videobox.billing

import android.content.Context
import android.widget.TextView

internal object TextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context) = TextView(context)
}
