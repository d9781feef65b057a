/*
 * Tests the page that searches one chat's messages: it lists the hits and opens a hit's chat at
 * that message. The native search is shadowed so it records the session id it was asked about and
 * returns "messages-" plus the keyword as the request id. `searchAndAnswer` hosts the page with
 * the session "team@conf", answers that request with one message through the messenger callback,
 * and lays the list out so its rows exist. Both tests go through it, which also sets the `screen`
 * that `tearDown` destroys.
 */
package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;


import us.zoom.bridge.core.BridgeRouter;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMsgAppNative;
import us.zoom.proguard.ChatNavigator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.chats.IMThreadsFragmentTest;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/** CHAT-8: the messages tab searches one chat's messages for the keyword, lists the ones found (who sent them first), and opens a found message's chat at that message. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMMessageSearchFragmentTest.ShadowApp.class, MMMessageSearchFragmentTest.ShadowSearch.class,
        MMMessageSearchFragmentTest.ShadowMessenger.class})
public class MMMessageSearchFragmentTest {

    // Static so `IMSearchTabFragmentTest` can read and clear it too. It stays null until
    // `searchMessageImpl` runs.
    static String searchedIn;

    @Implements(ZmMsgAppNative.class)
    public static class ShadowApp {
        @Implementation
        protected long getSearchMgrImpl() {
            return 4;
        }
    }

    @Implements(SearchMgr.class)
    public static class ShadowSearch {
        @Implementation
        protected String searchMessageImpl(long handle, String keyword, String sessionId) {
            searchedIn = sessionId;
            // For the keyword "plan" this gives "messages-plan", the id `searchAndAnswer` answers
            // with.
            return "messages-" + keyword;
        }
    }

    /** team@conf is a channel the user can open. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // The same handle is returned whatever the group id is.
            return 1;
        }
    }

    // It is set only in `searchAndAnswer`, so each test must call it before `tearDown` runs.
    private ActivityController<ZMActivity> screen;

    @Before
    public void setUp() throws ReflectiveOperationException {
        searchedIn = null;
        // Resetting the router before and after each test stops routes from another test class
        // from handling this test's navigation.
        BridgeRouter.reset();
        IMThreadsFragmentTest.forgetLastLaunch();
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        ZmMessageSDKMgr.INSTANCE.release();
        BridgeRouter.reset();
    }

    /** Searches "plan" in team@conf; the server finds one message, m7 sent at 700 by Ann Lee. */
    private ListView searchAndAnswer(MMMessageSearchFragment page) {
        screen = Robolectric.buildActivity(ZMActivity.class).setup();
        Bundle args = new Bundle();
        args.putString("session_id", "team@conf");
        page.setArguments(args);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.applySearchKeyword("plan");
        // The hit's session, id, send time and sender are the values the tests assert later:
        // "team@conf", "m7", 700 and "Ann Lee".
        ZoomMessengerHolder.getInstance().getIMCallbackUI().Indicate_SearchMessageResponse("messages-plan", 0,
                IMProtos.MessageContentSearchResponse.newBuilder().addSearchResponse(IMProtos.MessageContentSearchResult
                        .newBuilder().setSessionId("team@conf").setMsgId("m7").setSendTime(700).setSenderName("Ann Lee")
                        .setText("the plan for May")).build());
        ShadowLooper.idleMainLooper();
        ListView list = page.requireView().findViewById(R.id.listViewContentMessages);
        // A `ListView` builds its child rows only in layout, so without measuring and laying it
        // out `getChildAt(0)` would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsTheMessagesFound() {
        MMMessageSearchFragment page = new MMMessageSearchFragment();
        ListView list = searchAndAnswer(page);
        View root = page.requireView();

        assertEquals("team@conf", searchedIn);
        assertEquals(1, list.getAdapter().getCount());
        // `text1` of the first row holds the sender's name, so the sender is shown before the
        // message text.
        assertEquals("Ann Lee", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The loading and empty views are both hidden once a result has arrived.
        assertEquals(View.GONE, root.findViewById(R.id.txtContentLoading).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.panelEmptyView).getVisibility());
    }

    @Test
    public void aMessageFoundOpensItsChatAtTheMessage() {
        ListView list = searchAndAnswer(new MMMessageSearchFragment());

        // The row's own view is passed so the list's click listener gets the real row at position
        // 0.
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(IMThreadsFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // The anchor travels inside the fragment arguments bundle, under the key
        // `ChatNavigator.ARG_ANCHOR`.
        MMContentMessageAnchorInfo anchor = (MMContentMessageAnchorInfo) started
                .getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getSerializable(ChatNavigator.ARG_ANCHOR);
        assertEquals("m7", anchor.getMsgGuid());
        assertEquals(700, anchor.getSendTime());
    }

}
