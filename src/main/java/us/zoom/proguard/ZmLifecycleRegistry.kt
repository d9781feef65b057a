package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** A lifecycle driven by hand (the signed-in session: created at sign-in, destroyed at sign-out). */
class ZmLifecycleRegistry : LifecycleOwner {
    override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
}
