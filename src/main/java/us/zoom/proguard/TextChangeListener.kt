package us.zoom.proguard

/** Told each time a text field's text changes (the [android.text.TextWatcher.onTextChanged] step). */
fun interface TextChangeListener {
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
}
