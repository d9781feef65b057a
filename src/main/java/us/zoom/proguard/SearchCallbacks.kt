package us.zoom.proguard

/** A page told about its top bar's search: begun, text changed, done (submitted) and cancelled. */
interface SearchCallbacks {
    fun onSearchBegin()

    fun onSearchCancel()

    fun onSearchDone(query: CharSequence)

    fun onSearchTextChanged(query: CharSequence)
}
