package us.zoom.proguard

import android.widget.Toast

/**
 * Short notes (tips) for the user from work that ends while no page can show them: a note posted while no
 * page is registered waits until a page registers and shows the pending ones.
 */
class TipsService {
    private var host: Any? = null
    private val pending = ArrayDeque<CharSequence>()

    /** The page in front takes the tips from now on. */
    @Synchronized
    fun register(page: Any) {
        host = page
    }

    @Synchronized
    fun unregister(page: Any) {
        if (host === page) {
            host = null
        }
    }

    /** Shows the tip now when a page is in front, else keeps it for the next one. */
    @Synchronized
    fun post(tip: CharSequence) {
        if (host == null) {
            pending.addLast(tip)
        } else {
            ToastUtils.show(tip, Toast.LENGTH_SHORT)
        }
    }

    @Synchronized
    fun hasPending(): Boolean = pending.isNotEmpty()

    /** Shows the tips kept while no page was in front. */
    @Synchronized
    fun showPending() {
        while (pending.isNotEmpty()) {
            ToastUtils.show(pending.removeFirst(), Toast.LENGTH_SHORT)
        }
    }
}
