package us.zoom.proguard

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/** The meeting activity's SwitchSceneViewModel, from the activity or from a view inside it. */
object SwitchSceneViewModelFactory {

    @JvmStatic
    fun get(activity: FragmentActivity): SwitchSceneViewModel =
        ViewModelProvider(activity)[SwitchSceneViewModel::class.java]

    @JvmStatic
    fun getViewModel(activity: FragmentActivity): SwitchSceneViewModel = get(activity)

    /** Null when the view is not inside a FragmentActivity. */
    @JvmStatic
    fun get(view: View?): SwitchSceneViewModel? = findActivity(view?.context)?.let { get(it) }

    @JvmStatic
    fun find(view: View?): SwitchSceneViewModel? = get(view)

    @JvmStatic
    fun obtain(view: View?): SwitchSceneViewModel? = get(view)

    private tailrec fun findActivity(context: Context?): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
