package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner

/** What a list's helpers work within: the owner whose lifecycle the list lives in. */
open class ListBizContext(val lifecycleOwner: LifecycleOwner)
