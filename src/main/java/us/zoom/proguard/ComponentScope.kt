package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner

/** Where a message page's components live: the page view's lifecycle, inside an optional parent scope. */
class ComponentScope(val lifecycleOwner: LifecycleOwner, val parent: ComponentScope?)
