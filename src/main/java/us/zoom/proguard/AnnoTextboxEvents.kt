package us.zoom.proguard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * The events the annotation session sends to its text box. While a text box observes them they are the toolbar's
 * text editor: choosing the text tool sets the select event.
 */
class AnnoTextboxEvents : AnnoToolbarManager.TextEditor {
    private val selectTextboxToolEvent = MutableLiveData<Any>()
    private val beginEditingEvent = MutableLiveData<Pair<Int, Int>>()
    private val endEditingEvent = MutableLiveData<Any>()
    private val textColorEvent = MutableLiveData<Int>()
    private val editModelEvent = MutableLiveData<Boolean>()

    fun attach(owner: LifecycleOwner) {
        AnnoToolbarManager.getInstance().setTextEditor(this)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && AnnoToolbarManager.getInstance().getTextEditor() === this) {
                AnnoToolbarManager.getInstance().setTextEditor(null)
            }
        })
    }

    override fun getTextEditEvent(): MutableLiveData<Any>? = selectTextboxToolEvent

    fun getSelectTextboxToolEvent(): MutableLiveData<Any> = selectTextboxToolEvent

    /** x, y: where the box begins, relative to the canvas rect. */
    fun getBeginEditingEvent(): MutableLiveData<Pair<Int, Int>> = beginEditingEvent

    fun getEndEditingEvent(): MutableLiveData<Any> = endEditingEvent

    fun getTextColorEvent(): MutableLiveData<Int> = textColorEvent

    /** Whether the annotation is in edit mode; the box shows only then. */
    fun getEditModelEvent(): MutableLiveData<Boolean> = editModelEvent
}
