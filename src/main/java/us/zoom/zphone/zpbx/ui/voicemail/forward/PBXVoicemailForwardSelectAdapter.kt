/*
 * Feeds a QuickSearchListView with SelectableBuddy entries and turns each one into a
 * PBXVoicemailForwardSelectItemView that shows the buddy, the current filter and a check mark for
 * its selection state. The owner replaces data, isSearchMode and filter and then notifies the
 * adapter. getView reads these fields each time it binds a row, so rows only show the new values
 * after a refresh.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.SelectableBuddy
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.zmsg.model.ZmBuddyMetaInfo

@StabilityInferred(parameters = 0)
class PBXVoicemailForwardSelectAdapter(private val context: Context) :
    QuickSearchListView.QuickSearchListDataAdapter() {

    var isSearchMode: Boolean = false
    var filter: String = ""
    /**
     * The list view's setData replaces this whole list instead of changing it in place. getItem
     * uses getOrNull, so a position past the end gives null instead of throwing.
     */
    var data: List<SelectableBuddy> = ArrayList()

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): SelectableBuddy? {
        return data.getOrNull(position)
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * The buddy's sortKey is the quick-search index key, and any other kind of item gets null.
     */
    override fun getItemSortKey(item: Any?): String? {
        return when (item) {
            is SelectableBuddy -> return item.getBuddy().sortKey
            else -> null
        }
    }

    private fun getSelectView(
        item: ZmBuddyMetaInfo, context: Context?, convertView: View?, isSelected: Boolean
    ): PBXVoicemailForwardSelectItemView {
        // A recycled view is reused only if it is already a PBXVoicemailForwardSelectItemView.
        // Otherwise a new one is built, which needs a non-null context.
        val view = (convertView as? PBXVoicemailForwardSelectItemView)
            ?: PBXVoicemailForwardSelectItemView(
                context!!
            )

        view.bind(
            item,
            isSearchMode,
            filter,
            isSelected
        )
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A position with no item still returns a non-null view, an empty placeholder View.
        val item = getItem(position)
            ?: return View(context)

        val itemView = getSelectView(
            item.getBuddy(),
            context,
            convertView,
            item.isSelected()
        )

        val accountEmail: String? = item.getBuddy().accountEmail
        // The email line is set only for items of type 4 with a non-empty account email. In every
        // other case this method does nothing to the email view.
        if (item.getType() == 4 && accountEmail != null && accountEmail.isNotEmpty()) {
            itemView.showEmail(accountEmail)
        }

        return itemView
    }
}
