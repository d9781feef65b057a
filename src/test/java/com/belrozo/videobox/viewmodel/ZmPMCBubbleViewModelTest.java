/*
 * Checks the post-meeting chat tip on the main screen. When the messenger sink reports that a
 * meeting's chat group has ended, the tip from ZmPMCBubbleViewModel appears only if the group
 * really received messages. Its go-to-chat button dismisses the tip and opens the chat for that
 * group's session id, and a later meeting end does not show it again. A shadow makes the messenger
 * know the group id used here. setUp removes tip listeners left by earlier main screens and resets
 * the tip's stored counters, then opens the main tabs.
 */
package com.belrozo.videobox.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZMsgProtos;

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

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.MainboardGate;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomMessengerUIListenerMgr;
import us.zoom.zmsg.view.mm.sticker.StickerPickerView;

/** CHAT (post-meeting chat tip): a meeting whose chat got messages ends -> the main screen's tip points at the chat tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmPMCBubbleViewModelTest.ShadowMessenger.class)
public class ZmPMCBubbleViewModelTest {

    /** The meeting's chat is a group the messenger knows. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        /**
         * Returns a non-zero handle only for the group id this test reports, so the tip can
         * resolve the meeting's chat; any other id gets 0.
         */
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return "standup@conf".equals(groupId) ? 9 : 0;
        }
    }

    /**
     * The main activity opened in setUp, used by both the helper and the test.
     */
    private IMActivity main;

    @Before
    public void setUp() {
        ActivityLauncher.prepare(); // an earlier test's start of SimpleActivity must not count as a double tap
        // Main screens other tests left open keep their tips registered, and the tip's counters sit in preferences that
        // outlive a test: start from none of either.
        ZoomMessengerUIListenerMgr listeners = ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr();
        for (IZoomMessengerUIListener listener : listeners.getListeners()) {
            // Matching by class-name prefix also catches nested and anonymous classes of the view
            // model, whose names begin with the outer class name.
            if (listener.getClass().getName().startsWith(ZmPMCBubbleViewModel.class.getName())) {
                listeners.removeListener(listener);
            }
        }
        // These preference values are the tip's stored state; resetting them to false and 0 lets
        // the first qualifying meeting end show the tip.
        PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", false);
        PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 0);
        // Opened after the cleanup, so only this screen's tip listener is registered.
        main = SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    /**
     * Encodes the meeting-ended message as the protocol buffer bytes the sink takes, then idles so
     * the tip's reaction on the main looper has run before any check.
     */
    private void meetingEnded(boolean messageSent) {
        ZmMessengerUISink.INSTANCE.PMC_NotifyMeetingEnded(ZMsgProtos.PMCMeetingEndedParam.newBuilder()
                .setGroupId("standup@conf").setIsGroupRealSentMsg(messageSent).build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipShowsOnceAndGoesToTheMeetingsChat() {
        // The tip view is taken from the main screen's view model before any event, so the same
        // view is checked throughout.
        StickerPickerView tip = new ViewModelProvider(main).get(ZmPMCBubbleViewModel.class).getStickerView();
        meetingEnded(false);
        assertFalse("no message in the meeting's chat: no tip", tip.isShowing());

        meetingEnded(true);
        assertTrue(tip.isShowing());
        // The tap both dismisses the tip and starts the chat screen; the next lines check each.
        tip.getContentView().findViewById(R.id.btnGoToChat).performClick();
        assertFalse(tip.isShowing());
        // The chat opens in SimpleActivity, with the group id passed as the session id inside the
        // fragment arguments bundle.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("standup@conf", chat.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS)
                .getString(ChatNavigator.ARG_SESSION_ID));

        // A third end with messages leaves the tip hidden: once it has been shown and used, it
        // does not come back.
        meetingEnded(true);
        assertFalse("the old rule shows the tip once", tip.isShowing());
    }
}
