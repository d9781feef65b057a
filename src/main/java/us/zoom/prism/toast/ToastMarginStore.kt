package us.zoom.prism.toast

import android.app.Activity
import androidx.annotation.IntRange

/**
 * Singleton store for Toast margin values per Activity.
 */
class ToastMarginStore private constructor() {
    
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so only one instance is ever created.
         */
        private val storeLazy = lazy { ToastMarginStore() }

        /**
         * The singleton instance of ToastMarginStore.
         */
        val store: ToastMarginStore
            get() = storeLazy.value

        @JvmStatic
        fun getInstance(): ToastMarginStore = store
    }
    
    /**
     * Keyed by class, not instance, so every instance of an Activity class shares one margin.
     */
    private val marginsByActivity = HashMap<Class<out Activity>, Int>()
    
    /**
     * Sets the Toast margin for a specific Activity.
     *
     * @param clazz The Activity class
     * @param margin The margin
     */
    fun putMargin(clazz: Class<out Activity>, @IntRange(from = -2) margin: Int) {
        marginsByActivity[clazz] = margin
    }
    
    /**
     * Gets the Toast margin for a specific Activity.
     *
     * @param clazz The Activity class
     * @return The stored margin, or defaultValue if not set
     */
    fun getMargin(clazz: Class<*>, defaultValue: Int): Int {
        // Accepts any class. Returns defaultValue when no margin was stored for it.
        return marginsByActivity.getOrDefault(clazz, defaultValue)
    }
    
    /**
     * Removes the margin setting for a specific Activity.
     *
     * @param clazz The Activity class
     */
    fun removeMargin(clazz: Class<out Activity>) {
        marginsByActivity.remove(clazz)
    }
}
