package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.RemindMeSheetFragment;

/** CHAT-6: "Remind me" on a message sets its reminder the picked time ahead; Custom opens the custom sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMRemindMeSheetFragmentTest.ShadowMessenger.class})
public class IMRemindMeSheetFragmentTest {

    static String set;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected int setReminderImpl(String sessionId, long serverTime, int timeout, String note) {
            set = sessionId + "/" + serverTime + "/" + timeout;
            return 0;
        }

        @Implementation
        protected boolean isReminderEnabledImpl() {
            return true;
        }
    }

    @Before
    public void setUp() {
        set = null;
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    private RecyclerView showSheet(ZMActivity activity) {
        RemindMeSheetFragment sheet = IMRemindMeSheetFragment.FACTORY.newInstance("team@conf", "m1", 1700L, 0, true,
                RemindMeSheetFragment.Action.SET);
        sheet.show(activity.getSupportFragmentManager(), "RemindMeSheetFragment");
        ShadowLooper.idleMainLooper();
        RecyclerView rows = sheet.requireView().findViewById(R.id.remind_me_time_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    @Test
    public void pickingInOneHourSetsTheReminder() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        showSheet(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("team@conf/1700/3600", set);
    }

    @Test
    public void customOpensTheCustomSheet() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        RecyclerView rows = showSheet(activity);
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RemindMeSheetFragment")
                instanceof IMCustomReminderSheetFragment);
    }
}
