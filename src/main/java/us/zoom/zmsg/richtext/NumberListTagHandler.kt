/*
 * Tracks the nesting of numbered lists while rich text is parsed from HTML. preprocessHtml renames
 * ol tags to "number" so that handleTag receives them, and each opening or closing tag updates
 * this instance's stacks of start offsets, levels and item positions. The companion state (inList,
 * listDepth, the list-type stack and numberPositions) is shared by every instance for other code
 * to read during parsing, and reset clears it between documents. positionList only finds entries
 * after setPositionListFrom has supplied the map.
 */
package us.zoom.zmsg.richtext

import android.text.Editable
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import org.xmlpull.v1.XmlPullParser

class NumberListTagHandler : CustomActionModeProvider.TagHandler {
    companion object {
        private var inList = false
        private var listDepth = 0
        /**
         * Keyed by the positionList value found at the offset where a nested list opened, and
         * holds that offset.
         */
        private val numberPositions = ConcurrentHashMap<Int, Int>()
        private val listTypes = Stack<ListType>()

        fun setInList(value: Boolean) { inList = value }

        fun setListDepth(value: Int) { listDepth = value }

        fun getCurrentListType(): ListType? {
            return if (listTypes.isNotEmpty()) listTypes.peek() else null
        }

        fun getListTypes(): Stack<ListType> = listTypes

        fun isInList(): Boolean = inList

        fun getNumberPositions(): ConcurrentHashMap<Int, Int> = numberPositions

        fun getListDepth(): Int = listDepth

        fun reset() {
            setInList(false)
            setListDepth(0)
            getNumberPositions().clear()
            getListTypes().clear()
        }

        enum class ListType {
            NUMBER, BULLET
        }
    }

    override val tag: String
        get() = "number"


    /**
     * Output length at each open list tag; each close pops one entry, or falls back to 0 when the
     * stack is empty.
     */
    var offsetStack = Stack<Int>()
    /**
     * Start offsets of open lists. An entry becomes -1 when a nested list opens after the current
     * number has ended, and that -1 is replaced by the output length when the nested list closes.
     */
    val positionStack = Stack<Int>()
    var positionList = hashMapOf<Int, Int>()
    /**
     * Zero-based level of each open list, so the stack size is the current nesting depth.
     */
    val levelStack = Stack<Int>()

    override fun onParseStart(htmlText: String, parser: XmlPullParser) {
    }

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?) {
        output ?: return
        if (opening) {
            offsetStack.push(output.length)
            // Example: the first list pushes level 0 and sets depth 1, and a list inside it pushes
            // 1 and sets depth 2.
            val level = levelStack.size
            levelStack.push(level)
            listDepth = level + 1
            listTypes.push(ListType.NUMBER)
            inList = levelStack.isNotEmpty()
            positionList[output.length]?.let { numberPositions[it] = output.length }
            // end of the last number
            if (positionStack.isNotEmpty() && positionList.getOrDefault(positionStack.peek(), Int.MAX_VALUE) < output.length) {
                positionStack.pop()
                positionStack.push(-1)
            }
            positionStack.push(output.length)
        } else {
            val level = if (levelStack.isNotEmpty()) levelStack.pop() else 0

            // Closing the inner list pops 1 and leaves depth 1; closing the outer list then pops 0
            // and leaves depth 0.
            listDepth = level

            val start = if (offsetStack.isNotEmpty()) offsetStack.pop() else 0
            positionList[start] ?: output.length
            // Only a NUMBER entry is popped, so a different type on top of the shared stack stays
            // in place.
            if (listTypes.isNotEmpty() && listTypes.peek() == ListType.NUMBER) {
                listTypes.pop()
            }
            inList = levelStack.isNotEmpty()
            if (positionStack.isNotEmpty()) {
                positionStack.pop()
                if (positionStack.isNotEmpty() && positionStack.peek() < 0) {
                    positionStack.pop()
                    positionStack.push(output.length)
                }
                // An empty stack means the outermost list has closed, so the recorded positions
                // are discarded.
                if (positionStack.isEmpty()) {
                    numberPositions.clear()
                }
            }
        }
    }

    override fun preprocessHtml(htmlText: String): String {
        // The match ignores case, and the new name equals tag, so the parser routes these elements
        // here.
        return htmlText.replace("<ol", "<number", true)
            .replace("</ol>", "</number>", true)
    }

    override fun setPositionListFrom(positionList: HashMap<Int, Int>) {
        this.positionList = positionList
    }
}
