/*
 * Hosts the scheduled-message list fragment in a Robolectric activity with the SIP message manager
 * shadowed. The shadow reports one scheduled message, m1 in session s1, and returns null for the
 * per-session list query. The first test lays out the RecyclerView to read the bound text of its
 * first row. The second passes another session id in the arguments and expects no rows. The
 * manager's static instance is cleared before each test.
 */
package us.zoom.zphone.zpbx.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/** The scheduled SMS page lists the messages the core has scheduled, newest page first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsScheduleMsgListFragmentTest.ShadowMessageManager.class})
public class SmsScheduleMsgListFragmentTest {

    // The count is one, getScheduleMessages returns the same single-message list whatever its
    // arguments are, and getScheduleMessageList returns null.
    @Implements(CmmSIPMessageManager.class)
    public static class ShadowMessageManager {
        @Implementation
        protected int getScheduleMessageCount() {
            return 1;
        }

        @Implementation
        protected PhoneProtos.PBXSmsScheduleMessageList getScheduleMessages(String scheduleId, int sourceType) {
            return PhoneProtos.PBXSmsScheduleMessageList.newBuilder()
                    .addMessages(PhoneProtos.PBXSmsScheduleMessage.newBuilder().setScheduleId("m1").setSessionId("s1")
                            .setText("Pick up the parcel").setUpdatedTime(1000L))
                    .build();
        }

        @Implementation
        protected PhoneProtos.PBXSmsScheduleMessageList getScheduleMessageList(String sessionId, String scheduleId, int sourceType) {
            // The per-session query yields null, so m1 is reachable only through
            // getScheduleMessages.
            return null;
        }
    }

    @Before
    public void setUp() {
        // Cleared so no manager object left by an earlier test is reused here.
        ReflectionHelpers.setStaticField(CmmSIPMessageManager.class, "instance", null);
    }

    @Test
    public void listsTheScheduledMessages() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        SmsScheduleMsgListFragment page = new SmsScheduleMsgListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs queued main-looper work so anything the fragment posts while loading has executed
        // before the list is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // a fixed 1080 by 1920 size before getChildAt(0) is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The count of one matches the single message the shadow returns, and row 0's brief text
        // is that message's text.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Pick up the parcel", ((TextView) list.getChildAt(0).findViewById(R.id.tv_brief)).getText().toString());
    }

    @Test
    public void aSessionsPageShowsNoMessageOfAnotherSession() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        SmsScheduleMsgListFragment page = new SmsScheduleMsgListFragment();
        Bundle args = new Bundle();
        // "sessionID" is the argument key the fragment is expected to read as its session filter.
        args.putString("sessionID", "s2");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        // The only scheduled message (m1) belongs to session s1.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
