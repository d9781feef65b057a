/*
 * Checks that, for an account with shared spaces turned on, tapping the team chat's Shared spaces
 * tab resumes the shared spaces page. One shadow makes the messenger report a sidebar list with
 * SHARED_SPACES pinned at index 1 and a shared space helper handle. Another makes the helper
 * report the feature as enabled for that handle.
 */
package us.zoom.zimmsg.sharedspaces

import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.ShareSpaceHelper
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.TeamChatTabs

/** CHAT-11: for an account with shared spaces, the team chat's Shared spaces tab opens the shared spaces page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IMSharedSpacesFragmentTest.ShadowMessenger::class, IMSharedSpacesFragmentTest.ShadowSpaces::class])
class IMSharedSpacesFragmentTest {

    /**
     * The sidebar options come back as a serialized `SidebarItemInfoList`, so the shadow builds a
     * list and returns its bytes.
     */
    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /** The user keeps Shared spaces on the tab bar. */
        @Implementation
        protected fun getSidebarOptionImpl(refresh: Boolean): ByteArray = IMProtos.SidebarItemInfoList.newBuilder()
            .addItemList(IMProtos.SidebarItemInfo.newBuilder().setName("SHARED_SPACES").setIndex(1).setPinType(1)).build().toByteArray()

        /**
         * This handle is what `ShadowSpaces.isFeatureEnabledImpl` receives, and that method
         * ignores it.
         */
        @Implementation
        protected fun getSharedSpaceHelperImpl(): Long = 7
    }

    @Implements(ShareSpaceHelper::class)
    class ShadowSpaces {
        companion object {
            @JvmStatic
            @Implementation
            fun isFeatureEnabledImpl(handle: Long): Boolean = true
        }
    }

    @After
    fun tearDown() {
        // The main tabs opened by `TeamChatTabs.open` are closed so the next test starts without
        // them.
        SignInSupport.closeMainTabs()
    }

    @Test
    fun sharedSpacesTabOpensTheSharedSpacesPage() {
        // The tab is found by its shown label, which is read from the app's resources.
        val name = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.zm_mm_cl_tab_item_shared_spaces_868475)
        // `tap` opens the tab with that label and returns the fragment of the class it expects.
        val page = TeamChatTabs.tap(TeamChatTabs.open(), name, IMSharedSpacesFragment::class.java)

        assertTrue(page.isResumed)
    }
}
