package us.zoom.proguard

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/** The share-out screen as the annotation delegate reaches it. */
interface ShareOutAnnotationHost {
    fun getHostActivity(): FragmentActivity?
    fun refreshShareOut()
    fun getLifecycleOwner(): LifecycleOwner?
    fun getCanvas(): Canvas?
    fun getBitmap(): Bitmap?
}
