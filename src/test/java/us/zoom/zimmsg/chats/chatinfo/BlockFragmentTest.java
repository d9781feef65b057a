package us.zoom.zimmsg.chats.chatinfo;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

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

import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** Blocking a contact from its chat info: confirming sends the block for that contact. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlockFragmentTest.ShadowMessenger.class})
public class BlockFragmentTest {

    static List<?> blocked;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }

        @Implementation
        protected boolean blockUserBlockUsersImpl(Object users) {
            blocked = (List<?>) users;
            return true;
        }
    }

    @Before
    public void setUp() {
        blocked = null;
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void confirmingBlocksTheContact() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmBuddyMetaInfo ann = new ZmBuddyMetaInfo();
        ann.setJid("ann@chat");
        BlockFragment.showBlockDialog(activity.getSupportFragmentManager(), ann);
        ShadowLooper.idleMainLooper();

        BlockFragment page = (BlockFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BlockFragment).findFirst().get();
        Dialog dialog = page.getDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("ann@chat"), blocked);
    }
}
