/*
 * Binds DraftData rows through the drafts adapter in Draft mode, then reads back the row's status
 * line and, in edit mode, the selection after a removal. The row view is inflated into a
 * FrameLayout whose context carries the app theme.
 */
package us.zoom.zimmsg.teamchat.drafts.adapter

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.proguard.DraftData
import us.zoom.videomeetings.R

/** A drafts row: a draft the server refused shows the sync error line with the warning icon, even when it is also only local. */
@RunWith(RobolectricTestRunner::class)
class IMDraftsRecyclerViewAdapterTest {

    @Test
    fun refusedLocalDraftShowsSyncErrorWithIcon() {
        val adapter = IMDraftsRecyclerViewAdapter(IMDraftsRecyclerViewAdapter.DraftsAdapterType.Draft)
        adapter.setItems(listOf(DraftData("s1", "", "d1", "hello", syncState = 1, errorCode = 3)))
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ZMTheme)), 0)
        adapter.onBindViewHolder(holder, 0)

        val status = holder.itemView.findViewById<TextView>(R.id.draft_status_textview)!!
        assertEquals(View.VISIBLE, status.visibility)
        // The status text is a Spanned that ends with the sync error string and holds exactly one
        // ImageSpan, the warning icon.
        val text = status.text as Spanned
        assertTrue(text.toString().endsWith(status.context.getString(R.string.zm_draft_tab_sync_error_478534)))
        assertEquals(1, text.getSpans(0, text.length, ImageSpan::class.java).size)
    }

    @Test
    fun removedDraftLeavesTheSelection() {
        val adapter = IMDraftsRecyclerViewAdapter(IMDraftsRecyclerViewAdapter.DraftsAdapterType.Draft)
        adapter.setItems(listOf(DraftData("s1", "", "d1", "hello"), DraftData("s1", "", "d2", "bye")))
        adapter.setMode(IMDraftsRecyclerViewAdapter.Mode.Edit)
        adapter.toggleSelection("d1")
        adapter.toggleSelection("d2")

        // The removed item carries only the draft id, with empty session and text; the assertion
        // expects that to be enough to drop d1 from the selection and keep d2.
        adapter.removeItem(DraftData("", "", draftId = "d1"))

        assertEquals(listOf("d2"), adapter.getSelectedDrafts().map { it.draftId })
    }
}
