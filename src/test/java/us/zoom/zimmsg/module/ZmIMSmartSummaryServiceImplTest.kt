package us.zoom.zimmsg.module

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.login.SignInSupport
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.module.api.chat.ISmartSummaryService
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ZmActionResult
import us.zoom.proguard.ZmEventBus
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.TeamChatTabs
import us.zoom.zimmsg.view.mm.TranslationLanguagesSheetFragment
import us.zoom.zmsg.chatapp.summary.SummaryActionBottomSheetFragment

/**
 * CHAT-16: signed in, the team chat's smart summary asks the chat (through the app's router) to show its menu card and to
 * open the chat's message translation setting; each opens its sheet over the summary's page. The card's sheet shows the
 * card's title and rows, and the row tapped goes back to the summary's web app as its reply. The summary's page that calls
 * the service (bindAppFragment, onAction) is not in the first commit, so the test calls the service as it would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ZmIMSmartSummaryServiceImplTest {

    class Replies {
        val results = ArrayList<ZmActionResult>()

        @Subscribe
        fun onReply(result: ZmActionResult) {
            results.add(result)
        }
    }

    private val replies = Replies()

    @After
    fun tearDown() {
        ZmEventBus.getInstance().unregister(replies)
        SignInSupport.closeMainTabs()
    }

    /** The view showing [text] in the sheet laid out at phone size (1080x1920): it must show there at a size. */
    private fun shown(sheet: View, text: String): View {
        SignInSupport.layOut(sheet)
        val found = ArrayList<View>()
        sheet.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        val view = found.single()
        assertTrue("$text shows (${view.width}x${view.height})", view.isShown && view.width > 0 && view.height > 0)
        return view
    }

    @Test
    fun summaryActionsOpenTheMenuCardAndTheTranslationSetting() {
        val page = TeamChatTabs.open()
        val service = ServiceLocator2.getInstance().getService<ISmartSummaryService>(ISmartSummaryService::class.java)!!
        service.bindAppFragment(page)
        val pages = page.parentFragmentManager
        ZmEventBus.getInstance().register(replies)

        service.onAction("DLAct_ShowMenuCard", """{"key":"summaryMenu","title":"Summary options","subMenu":[""" +
            """{"key":"copy","text":"Copy summary"},{"key":"regenerate","text":"Regenerate","arrow":true}]}""")
        val card = pages.fragments.filterIsInstance<SummaryActionBottomSheetFragment>().single()
        val rows = card.requireView().findViewById<RecyclerView>(R.id.rvContent)!!
        val end = System.currentTimeMillis() + 5000
        while (rows.adapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        val sheet = card.dialog!!.window!!.decorView
        shown(sheet, "Summary options")
        shown(sheet, "Copy summary")
        var row = shown(sheet, "Regenerate")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("DLEv_ShowMenuCard"), replies.results.map { it.eventName })
        assertEquals("""{"menuKey":"summaryMenu","action":"regenerate"}""", replies.results.single().payload)
        assertFalse(card.isAdded)

        service.onAction("DLAct_OpenMessageTranslationOnChatSettings", "")
        shadowOf(Looper.getMainLooper()).idle()
        val setting = pages.findFragmentByTag(TranslationLanguagesSheetFragment.TAG) as TranslationLanguagesSheetFragment
        assertTrue(setting.dialog!!.isShowing)
        shown(setting.dialog!!.window!!.decorView, "Translation settings")
        service.unBindAppFragment(page)
    }
}
