package us.zoom.zimmsg.module

import android.os.Looper
import com.belrozo.videobox.login.SignInSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.module.api.chat.ISmartSummaryService
import us.zoom.proguard.ServiceLocator2
import us.zoom.zimmsg.fragment.IMTranslationActionBottomSheetFragment
import us.zoom.zimmsg.teamchat.TeamChatTabs
import us.zoom.zimmsg.view.mm.TranslationLanguagesSheetFragment

/**
 * CHAT-16: signed in, the team chat's smart summary asks the chat (through the app's router) to show its menu card and to
 * open the chat's message translation setting; each opens its page over the summary's page. The summary's page that calls
 * the service (bindAppFragment, onAction) is not in the first commit, so the test calls the service as it would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ZmIMSmartSummaryServiceImplTest {

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    @Test
    fun summaryActionsOpenTheMenuCardAndTheTranslationSetting() {
        val page = TeamChatTabs.open()
        val service = ServiceLocator2.getInstance().getService<ISmartSummaryService>(ISmartSummaryService::class.java)!!
        service.bindAppFragment(page)
        val pages = page.parentFragmentManager

        service.onAction("DLAct_ShowMenuCard", "{}")
        shadowOf(Looper.getMainLooper()).idle()
        val card = pages.fragments.filterIsInstance<IMTranslationActionBottomSheetFragment>().single()
        assertTrue(card.dialog!!.isShowing)

        service.onAction("DLAct_OpenMessageTranslationOnChatSettings", "")
        shadowOf(Looper.getMainLooper()).idle()
        val setting = pages.findFragmentByTag(TranslationLanguagesSheetFragment.TAG) as TranslationLanguagesSheetFragment
        assertTrue(setting.dialog!!.isShowing)
        service.unBindAppFragment(page)
    }
}
