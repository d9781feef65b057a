/*
 * Drives the SMS flow end to end under Robolectric: it signs in from the launcher, moves to the
 * Phone tab's SMS page, taps the first session and checks its conversation. Two shadows replace
 * native storage. One serves a session list holding only s1. The other serves session s1's
 * messages: m1 is stored, and any other id is built on demand. openConversation is public and
 * static so other tests reuse it. It leaves the main tabs open, so each caller must destroy the
 * returned page and call SignInSupport.closeMainTabs afterwards.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.SmsListAdapter;

/**
 * For a user signed in from the launcher, the Phone tab's SMS page lists the core's sessions; tapping one opens its
 * conversation with the stored messages, and a message the core then reports joins it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowPbxModule.class, SmsNoticeTest.ShadowMessageAPI.class,
        PbxSmsPageTest.ShadowSessionList.class, PbxSmsPageTest.ShadowSession.class})
public class PbxSmsPageTest {

    /** The store's session list: session s1 with +14085550100. */
    @Implements(IPBXMessageDataAPI.class)
    public static class ShadowSessionList extends SmsNoticeTest.ShadowMessageDataAPI {
        @Implementation
        protected byte[] getSessionsImpl(long handle, int limit) {
            // The limit is ignored; the list always holds one session s1 with one other party,
            // +14085550100.
            return PhoneProtos.PBXMessageSessionList.newBuilder().addSessions(PhoneProtos.PBXMessageSession.newBuilder()
                    .setID("s1").addOthers(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100")))
                    .build().toByteArray();
        }
    }

    /** Session s1 of the native store: m1 stored, m2 arriving later. */
    @Implements(IPBXMessageSession.class)
    public static class ShadowSession {
        private static byte[] message(String id, long time) {
            // The text is "text " plus the id, so m2 reads "text m2", which the arriving-message
            // assertion compares.
            return PhoneProtos.PBXMessage.newBuilder().setID(id).setText("text " + id).setCreatedTime(time).setDirection(2)
                    .setFromContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100")).build()
                    .toByteArray();
        }

        @Implementation
        protected int getTotalCountImpl(long handle) {
            // A count of 1 means only m1 is loaded from storage; m2 can appear only through
            // getMessageByIdImpl once the new-message event names it.
            return 1;
        }

        @Implementation
        protected byte[] getMessageAtImpl(long handle, int index) {
            // Index is ignored, because m1 is the only stored message.
            return message("m1", 1_000L);
        }

        @Implementation
        protected byte[] getMessageByIdImpl(long handle, String messageId) {
            // m1 gets time 1000 and any other id gets 2000, so m2 sorts after m1; the last-item
            // assertion relies on this.
            return message(messageId, "m1".equals(messageId) ? 1_000L : 2_000L);
        }
    }

    // Stays null until openConversation returns, which tearDown checks for.
    private ActivityController<PBXSMSActivity> page;

    /**
     * Signs in from the launcher, turns the main tabs' Phone tab to its SMS page and, once the core reports its
     * sessions synced, taps the first one listed (s1); returns the conversation page the app opens.
     */
    public static ActivityController<PBXSMSActivity> openConversation() {
        // Signs in and returns the main activity with its tabs; callers undo this with
        // SignInSupport.closeMainTabs.
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        // The Phone tab is found by its text rather than by id, and the first match is clicked.
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        // Idling the main looper runs the posted tab switch before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The Phone tab's fragment is taken from the navigation view model scoped to the main
        // activity, then cast to PhonePBXTabFragment.
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        // indexOfTab turns the SMS tab id into a pager position; with smooth scrolling off, the
        // switch happens at once, so one idle is enough.
        pager.setCurrentItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_SMS), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Delivers the core's sync-finished event with result 0 before the list is read; the idle
        // that follows drains any work it posted to the main thread.
        IPBXMessageEventSinkUI.getInstance().OnFullSyncSessionsDone(0);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView sessions = pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_SMS)).requireView()
                .findViewById(R.id.rv_session_list);
        // RecyclerView creates its row views only during layout, so an explicit measure and layout
        // at 1080 by 1920 is needed before getChildAt(0) returns the first session row.
        sessions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sessions.layout(0, 0, 1080, 1920);
        // The first row is s1, the only session the shadow lists.
        sessions.getChildAt(0).performClick();
        Intent started;
        // getNextStartedActivity removes intents from the application's queue one at a time;
        // intents that target other activities are skipped until one targets PBXSMSActivity. If
        // none does, started ends as null and the assertion fails with its message.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !PBXSMSActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the conversation was not opened", started);
        // setup takes the conversation through create, start and resume with the captured intent;
        // the idle then lets its initial loading finish before it is returned.
        ActivityController<PBXSMSActivity> conversation = Robolectric.buildActivity(PBXSMSActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return conversation;
    }

    @After
    public void tearDown() {
        // page is still null when openConversation threw, and then only the main tabs are closed.
        if (page != null) {
            page.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void conversationShowsStoredAndArrivingMessages() {
        page = openConversation();
        PBXSMSActivity activity = page.get();
        PbxSmsRecyleView list = activity.findViewById(AppResources.ViewIds.smsRecyleView);
        SmsListAdapter adapter = list.getSmsAdapter();
        // m1 is the stored message, served by getMessageAtImpl when the conversation loads.
        assertNotNull(adapter.findItem("m1"));

        // Simulates the core announcing m2 in s1; the shadow answers the lookup by id with time
        // 2000.
        IPBXMessageEventSinkUI.getInstance().OnNewMessageReceived("s1", "m2");
        shadowOf(Looper.getMainLooper()).idle();

        // The text "text m2" shows the new item was filled from the message fetched by id.
        assertEquals("text m2", adapter.findItem("m2").getText());
        // m2 must be the last item, because its time of 2000 is later than m1's time of 1000.
        assertEquals("m2", adapter.getItem(adapter.getItemCount() - 1).getId());
    }
}
