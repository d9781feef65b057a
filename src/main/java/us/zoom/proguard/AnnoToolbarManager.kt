package us.zoom.proguard

import android.graphics.Rect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.belrozo.annotate.protos.AnnotationProtos
import us.zoom.proguard.ZappCommonViewModel.Event

/**
 * What the annotation toolbar works with: the current annotation instance's toolbar control (the session's and the
 * meeting's callbacks), the text editor and the events the toolbar observes. reset() lets the text editor go.
 */
class AnnoToolbarManager private constructor() {

    /** The events the session sends to the toolbar. */
    class ViewModel {
        val annoEventInfo = Event<AnnotationProtos.AnnoEventInfo>()
        val entryPointLimitRect = Event<Rect>()
        val toolbarVisibleChanged = Event<Boolean>()
        val moreBtnVisible = Event<Boolean>()
        val dismissDeletePopup = Event<Unit>()
        val resetToolbar = Event<Unit>()
        val closeAnno = Event<Unit>()

        /** The whiteboard's page count. */
        val updateWBPageNum = MutableLiveData<Int>()

        /** The toolbar's screen ends: the session's state is let go with it. */
        fun bindLifecycle(owner: LifecycleOwner) {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) getInstance().reset()
            })
        }
    }

    /** The annotation text box: choosing the text tool clears its edit event. */
    interface TextEditor {
        fun getTextEditEvent(): MutableLiveData<Any>?
    }

    private var textEditor: TextEditor? = null
    private val viewModel = ViewModel()

    fun getBizCallback(): AnnoBizCallback? = CompatAnnoManager.getInstance().getCompatAnnoInst()?.getToolbarControl()

    fun getCallback(): AnnoToolbarCallback? = CompatAnnoManager.getInstance().getCompatAnnoInst()?.getToolbarControl()

    fun getTextEditor(): TextEditor? = textEditor

    fun setTextEditor(textEditor: TextEditor?) {
        this.textEditor = textEditor
    }

    fun getViewModel(): ViewModel? = viewModel

    fun reset() {
        textEditor = null
    }

    companion object {
        private val instance = AnnoToolbarManager()

        @JvmStatic
        fun getInstance(): AnnoToolbarManager = instance
    }
}
