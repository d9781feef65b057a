/*
 * Drives IMGiphyFragment inside a ZMActivity while a shadow of the messenger's native layer
 * answers GIF lookups and records downloads. The shadow builds each GIF's info from its id and
 * appends every download URL to the companion list, which the test reads and setUp clears. The
 * test attaches the page, checks the search request it made, then feeds a hot-GIF result. It
 * checks which GIFs were downloaded and shown, and that a tap on the grid reaches the click
 * listener.
 */
package us.zoom.zimmsg.view.mm.sticker.stickerV2

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.GiphyPreviewView

/**
 * CHAT-13: the team chat's GIF page asks its owner for GIFs, shows the ones the core found (downloading each to
 * the cache) and hands a tapped GIF to the page's listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IMGiphyFragmentTest.ShadowMessenger::class])
class IMGiphyFragmentTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /**
         * Any id gets info whose URL embeds that id, so "g1" yields exactly the URL the download
         * assertion expects.
         */
        @Implementation
        protected fun getGiphyInfoImpl(giphyId: String): ByteArray =
            IMProtos.GiphyMsgInfo.newBuilder().setId(giphyId).setUrl("https://gif.example/$giphyId.gif").build().toByteArray()

        @Implementation
        protected fun downloadGIFFromGiphyByUrlImpl(
            url: String, destPath: String, giphyId: String, extra: String, first: Boolean, second: Boolean
        ): String {
            // Each download request is appended in call order.
            downloads.add(url)
            return "d1"
        }
    }

    companion object {
        /**
         * Kept in the companion because Robolectric, not the test, creates shadow instances; being
         * static it survives between tests, hence the clear in setUp.
         */
        val downloads = mutableListOf<String>()
    }

    @Before
    fun setUp() {
        SignInSupport.openMainTabs()
        downloads.clear()
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    @Test
    fun foundGifsAreShownAndATapReachesTheListener() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = IMGiphyFragment()
        val keywords = mutableListOf<String>()
        val picked = mutableListOf<GiphyPreviewView.GiphyItem>()
        page.setOnSearchListener { keywords.add(it) }
        page.setGiphyPreviewItemClickListener { picked.add(it) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Runs the work posted while the page was attached, so the search request has happened
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one search was asked for when the page opened, and its keyword was empty.
        assertEquals(listOf(""), keywords)
        // Two ids arrive, "g1" and an empty one; the single download and single grid item below
        // show that only "g1" is kept.
        page.Indicate_GetHotGiphyInfoResult(0, "r1", listOf("g1", ""), "", "session1")

        assertEquals(listOf("https://gif.example/g1.gif"), downloads)
        val grid = page.requireView().findViewById<RecyclerView>(R.id.giphy_preview_gridView)!!
        // Measuring and laying out the grid makes it create child views; without this
        // getChildAt(0) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        assertEquals(1, grid.adapter!!.itemCount)
        grid.getChildAt(0).performClick()
        assertEquals("g1", picked.single().giphyId)
    }
}
