/*
 * Runs one Robolectric test that mounts a list page whose messenger helper knows a single pending
 * preview request ID, attaches a counting adapter to its list, then fires two image-download
 * callbacks through the CrawlerLinkPreviewUI singleton. The native messenger and session shadows
 * come from MMCommMsgListFragmentTest, and setUp and tearDown open and close the main tabs around
 * the test.
 */
package us.zoom.zmsg.fragment.comm

import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.login.SignInSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.proguard.LinkPreviewProvider
import us.zoom.proguard.LinkPreviewProviderImpl
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.ptapp.callback.CrawlerLinkPreviewUI

/** A list page's rows are drawn again when the core answers one of their link-preview requests, not another's. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MMCommMsgListFragmentTest.ShadowMessenger::class, MMCommMsgListFragmentTest.ShadowSession::class])
class LinkPreviewRedrawTest {

    class PreviewPage : MMCommMsgListFragmentTest.Page() {
        /**
         * The helper is built with the one ID "req1", so only a callback carrying that ID belongs
         * to this page's rows.
         */
        override fun getMessengerHelper(): LinkPreviewProvider = LinkPreviewProviderImpl(listOf("req1"), messengerInst)
    }

    @Before
    fun setUp() {
        SignInSupport.openMainTabs()
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    @Test
    fun answerToARowsRequestRedrawsTheRows() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = PreviewPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        var redraws = 0
        // The adapter has no rows; it exists only so an AdapterDataObserver can count onChanged
        // calls, which a full data-set change notification produces.
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                throw UnsupportedOperationException()
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount(): Int = 0
        }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                redraws++
            }
        })
        // The counting adapter is attached after commitNow, once the page's view binding exists,
        // so every redraw after this line goes through it.
        page.binding.recyclerView.adapter = adapter

        // "other" is not in the helper's list, so this call must not redraw; "req1" is, so the
        // next call redraws once, which gives the expected count of 1.
        CrawlerLinkPreviewUI.getInstance().OnDownloadImage(0, "other")
        CrawlerLinkPreviewUI.getInstance().OnDownloadImage(0, "req1")

        assertEquals(1, redraws)
    }
}
