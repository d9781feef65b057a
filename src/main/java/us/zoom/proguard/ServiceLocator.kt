package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Finds services and view models: the router's services (as ServiceLocator2), an activity's view
 * model by class, and every live TrackedViewModel of a class (they add themselves to viewModels
 * when built and leave when cleared).
 */
class ServiceLocator private constructor() {

    /** The live view models that track themselves here. */
    val viewModels: MutableList<ViewModel> = java.util.concurrent.CopyOnWriteArrayList()

    fun <T> getService(clz: Class<out T>): T? = ServiceLocator2.getInstance().getService<T>(clz)

    companion object {
        private val INSTANCE = ServiceLocator()

        val instance: ServiceLocator
            @JvmName("instance") get() = INSTANCE

        @JvmStatic
        fun getInstance(): ServiceLocator = INSTANCE

        fun <T> getService(clz: Class<out T>): T? = INSTANCE.getService(clz)

        /** The live tracked view models of this class. */
        @JvmStatic
        fun <T : ViewModel> getAll(clz: Class<T>): List<T> = INSTANCE.viewModels.filterIsInstance(clz)

        /** The activity's view model of this class (created on first use). */
        @JvmStatic
        fun <T : ViewModel> get(activity: FragmentActivity, clz: Class<T>): T = ViewModelProvider(activity)[clz]
    }
}
