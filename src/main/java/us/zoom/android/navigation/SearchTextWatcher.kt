/*
 * Forwards each text change to the search callbacks as the full current text, ignoring the start,
 * before and count values.
 */
package us.zoom.android.navigation

import us.zoom.proguard.SearchCallbacks
import us.zoom.proguard.TextChangeListener

internal class SearchTextWatcher(
    private val callbacks: SearchCallbacks,
) : TextChangeListener {

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        callbacks.onSearchTextChanged(s)
    }

}
