package us.zoom.zmsg.list

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.TabLifecycleOwner
import us.zoom.proguard.TabListener

@StabilityInferred(parameters = 2)
abstract class TabLifecycle<Listener : TabListener> : TabLifecycleOwner<Listener> {

    /**
     * atLeast compares declaration order, so reordering these constants changes its result. For
     * example, VISIBLE.atLeast(CREATED) is true.
     */
    enum class State {
        DESTROYED,
        CREATED,
        VISIBLE;

        /**
         * Compares this State to another to determine if this is greater than or equal to
         * the given `state`.
         *
         * @param state State to compare with
         * @return true if this State is greater than or equal to the given `state`
         */
        fun atLeast(state: State): Boolean {
            return compareTo(state) >= 0
        }
    }
}
