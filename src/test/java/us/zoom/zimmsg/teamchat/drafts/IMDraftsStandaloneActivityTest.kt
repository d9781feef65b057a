package us.zoom.zimmsg.teamchat.drafts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ZmMainServiceImpl
import com.belrozo.videobox.ptapp.ZMsgProtos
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
import us.zoom.bridge.core.BridgeRouter
import us.zoom.proguard.IServiceModule
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.model.ZmRouterInfo
import us.zoom.model.ZmRouterType
import us.zoom.module.api.IMainService
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr

/** CHAT-5: the drafts page opens on its own and lists the core's drafts. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IMDraftsStandaloneActivityTest.ShadowMessenger::class, IMDraftsStandaloneActivityTest.ShadowDrafts::class])
class IMDraftsStandaloneActivityTest {

    class MainService : ZmMainServiceImpl() {
        override fun isMainBoardInitialized(): Boolean = true
    }

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getDraftMessageMgrImpl(): Long = 1L

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 5L
    }

    @Implements(DraftMessageMgr::class)
    class ShadowDrafts {
        @Implementation
        protected fun getSessionDraftsImpl(handle: Long, sessionId: String?): ByteArray =
            ZMsgProtos.DraftItemInfoList.newBuilder().addDrafts(draft("d1", 100)).addDrafts(draft("d2", 200)).build().toByteArray()

        private fun draft(id: String, time: Long) = ZMsgProtos.DraftItemInfo.newBuilder().setSessionId("s1").setDraftId(id)
            .setDraft("text $id").setModifiedTime(time).build()
    }

    @Before
    fun setUp() {
        BridgeRouter.register(object : IServiceModule {
            override fun fullLoad(partRouterMap: MutableMap<String, MutableMap<String, ZmRouterInfo>>) {}

            override fun load(routers: MutableMap<String, ZmRouterInfo>) {
                routers[IMainService::class.java.name] =
                    ZmRouterInfo.build(ZmRouterType.PROVIDER, MainService::class.java, "/videbox/IMainService", "videobox")
            }
        })
        ZmMessageSDKMgr.release()
        ZmMessageSDKMgr.resetSessionHolder()
        ZmMessageSDKMgr.initialize(0)
    }

    @After
    fun tearDown() {
        ZmMessageSDKMgr.release()
        BridgeRouter.reset()
    }

    private fun lists(fm: FragmentManager): List<RecyclerView> = fm.fragments.flatMap { f: Fragment ->
        (f.view?.let { find(it) } ?: emptyList()) + lists(f.childFragmentManager)
    }

    private fun find(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun draftsPageListsTheCoresDrafts() {
        val controller = Robolectric.buildActivity(IMDraftsStandaloneActivity::class.java).setup()
        val end = System.currentTimeMillis() + 5000
        while (lists(controller.get().supportFragmentManager).none { (it.adapter?.itemCount ?: 0) > 0 } &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }

        assertEquals(2, lists(controller.get().supportFragmentManager).first().adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
