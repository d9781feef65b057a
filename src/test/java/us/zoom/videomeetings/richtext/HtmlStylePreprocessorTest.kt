package us.zoom.videomeetings.richtext

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A styled span nested in another styled span has both styles converted. */
@RunWith(RobolectricTestRunner::class)
class HtmlStylePreprocessorTest {

    @Test
    fun nestedStyledSpansAreBothConverted() {
        val html = "<span style=\"font-weight: bold\">a<span style=\"font-style: italic\">b</span>c</span>"
        assertEquals("<b>a<i>b</i>c</b>", HtmlStylePreprocessor.preprocessHtml(html))
    }
}
