/*
 * Drives AnnoTextBox through the text-box events held by the AnnoManager2 singleton; the box
 * observes them with the activity as owner. Setting edit mode and a begin point makes the box
 * visible, and end-editing hides it and hands the typed text and its position to the registered
 * callback. The callback stubs the canvas with a left offset of 20 and a zoom of 2, so the test
 * can check how the box's point maps back into canvas coordinates. The second test flips the text
 * menu's style values and checks that bold and italic combine in the box's typeface.
 */
package us.zoom.component.businessline.meeting.feature.annotatetextbox

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.belrozo.annotate.protos.AnnotationProtos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.AnnoManager2
import us.zoom.proguard.AnnoTextboxCallback

/**
 * The annotation session opens the text box at a canvas point; what the user types goes to the annotation, at the
 * box's place in the canvas, when editing ends.
 */
@RunWith(RobolectricTestRunner::class)
class AnnoTextBoxTest {

    @Test
    fun typedTextGoesToTheAnnotationWhenEditingEnds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val box = AnnoTextBox(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(box) })
        var sent: AnnotationProtos.AnnoTextDataInfo? = null
        // The callback is set on the singleton before observe, so it is in place when editing
        // ends.
        AnnoManager2.getInstance().setAnnoTextboxCallback(object : AnnoTextboxCallback {
            override fun getCanvasRect() = Rect(0, 0, 1000, 800)
            override fun getCanvasTransform() = object : AnnoTextboxCallback.CanvasTransform {
                override fun getLeftOffset() = 20f
                override fun getTopOffset() = 0f
                override fun getLeftInset() = 0f
                override fun getTopInset() = 0f
                override fun getZoomFactor() = 2f
                override fun isFixedWidth() = true
            }
            override fun getTextMenuInfo(): AnnotationProtos.AnnoTextMenuInfo? = null
            override fun convertFontSize(size: Int) = size
            override fun onTextDataReady(text: ShortArray, info: AnnotationProtos.AnnoTextDataInfo) {
                sent = info
            }
        })
        // Starts observing the singleton's events with the activity as owner; the event objects
        // are then read from that same singleton.
        box.observe(activity)
        val events = AnnoManager2.getInstance().getTextboxEvents()!!

        // Edit mode is set before the begin point, and the box is expected to be visible right
        // afterwards, without idling.
        events.getEditModelEvent().value = true
        events.getBeginEditingEvent().value = Pair(100, 50)
        assertEquals(View.VISIBLE, box.visibility)
        box.setText("Hi")
        // The callback result is checked only after the looper is idled, so the send may be posted
        // rather than made at once.
        events.getEndEditingEvent().value = Unit
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, box.visibility)
        assertEquals("Hi", sent?.text)
        // 40 = (100 − 20) / 2 and 25 = (50 − 0) / 2, using the transform's left offset and zoom
        // factor of 2.
        assertEquals(40, sent?.posX)
        assertEquals(25, sent?.posY)
    }

    @Test
    fun italicTextStaysItalicWhenBoldIsTurnedOnAndOff() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val box = AnnoTextBox(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(box) })
        box.observe(activity)
        val events = AnnoManager2.getInstance().getTextboxEvents()!!
        events.getEditModelEvent().value = true
        // The user taps a second point while the box is open, so editing begins again.
        events.getBeginEditingEvent().value = Pair(100, 50)
        events.getBeginEditingEvent().value = Pair(200, 80)

        // Italic is set first, so the expected styles are ITALIC, then BOLD_ITALIC, then ITALIC
        // again once bold is turned off.
        box.textMenuConfig.italic.value = true
        assertEquals(Typeface.ITALIC, box.typeface.style)
        box.textMenuConfig.bold.value = true
        assertEquals(Typeface.BOLD_ITALIC, box.typeface.style)
        box.textMenuConfig.bold.value = false
        assertEquals(Typeface.ITALIC, box.typeface.style)
    }
}
