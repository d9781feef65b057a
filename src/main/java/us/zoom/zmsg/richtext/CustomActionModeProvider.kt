package us.zoom.zmsg.richtext

import android.text.Editable
import org.xmlpull.v1.XmlPullParser
import us.zoom.annotation.ZmRoute
import us.zoom.business.service.ICustomActionModeService

/**
 * The chat module's rich text service for the router. Rich text tags that plain HTML parsing does not
 * know (such as NumberListTagHandler's numbered lists) are handled by a TagHandler.
 */
@ZmRoute(path = "/zmsg_common/customActionMode")
class CustomActionModeProvider : ICustomActionModeService {

    /** Handles one custom tag while rich text HTML is turned into styled text. */
    interface TagHandler {
        /** The tag name this handler takes. */
        val tag: String

        /** Called before parsing starts, with the (preprocessed) text and its parser. */
        fun onParseStart(htmlText: String, parser: XmlPullParser)

        fun handleTag(opening: Boolean, tag: String?, output: Editable?)

        /** Rewrites the HTML before parsing (for example, maps a standard tag onto the custom one). */
        fun preprocessHtml(htmlText: String): String

        /** Hands over the output offsets recorded for list items by an earlier pass. */
        fun setPositionListFrom(positionList: HashMap<Int, Int>)
    }
}
