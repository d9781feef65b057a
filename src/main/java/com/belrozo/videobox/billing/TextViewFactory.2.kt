package com.belrozo.videobox.billing

import android.content.Context
import android.widget.TextView

/**
 * Returns a new TextView on every call, with no text or styling set.
 */
internal object TextViewFactory : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
