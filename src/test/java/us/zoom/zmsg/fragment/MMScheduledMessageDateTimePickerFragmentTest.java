package us.zoom.zmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;

/** The scheduled tab's "edit scheduled time": the picker opens at the message's send time and saving hands it to the core. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMScheduledMessageDateTimePickerFragmentTest.ShadowMessenger.class,
        MMScheduledMessageDateTimePickerFragmentTest.ShadowDrafts.class})
public class MMScheduledMessageDateTimePickerFragmentTest {

    static final long SEND_AT = System.currentTimeMillis() + 2 * 60 * 60 * 1000L;
    static ZMsgProtos.DraftItemInfo updated;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getDraftMessageMgrImpl() {
            return 1L;
        }
    }

    @Implements(DraftMessageMgr.class)
    public static class ShadowDrafts {
        @Implementation
        protected byte[] getDraftInfoImpl(long handle, String draftId) {
            return ZMsgProtos.DraftItemInfo.newBuilder().setSessionId("s1").setDraftId(draftId).setDraft("text")
                    .setScheduledTime(SEND_AT).setActiveDraft(true).build().toByteArray();
        }

        @Implementation
        protected boolean updateDraftImpl(long handle, byte[] draft) throws Exception {
            updated = ZMsgProtos.DraftItemInfo.parseFrom(draft);
            return true;
        }
    }

    @Before
    public void setUp() {
        updated = null;
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void savingReschedulesTheMessage() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        List<String> told = new ArrayList<>();
        MMScheduledMessageDateTimePickerFragment picker = new MMScheduledMessageDateTimePickerFragment();
        picker.setScheduleType(MMScheduledMessageDateTimePickerFragment.ScheduleType.EDIT_TIME);
        picker.setDraftId("d1");
        picker.setOnScheduleListener((draftId, time) -> told.add(draftId + "@" + time));
        picker.show(ZoomMessengerHolder.getInstance(), host.getSupportFragmentManager(), "MMDraftsScheduleFragment", false);
        shadowOf(Looper.getMainLooper()).idle();

        picker.requireView().findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("d1", updated.getDraftId());
        assertEquals(SEND_AT, updated.getScheduledTime());
        assertFalse(updated.getActiveDraft());
        assertEquals(List.of("d1@" + SEND_AT), told);
    }
}
