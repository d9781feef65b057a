/*
 * Opens chat ann@chat from the main tabs, goes to its info page, taps Block, confirms the
 * BlockFragment dialog and checks that the block call received a list holding only ann@chat.
 * ShadowMessenger reports a good connection, resolves only ann@chat to a buddy handle, and keeps
 * whatever list reaches the block call in blocked. ShadowBuddy gives every ZoomBuddy the jid
 * ann@chat, the name Ann and permission to chat. open keeps each page for teardown and calls
 * ActivityLauncher.prepare after each one so the next SimpleActivity start goes through.
 */
package us.zoom.zimmsg.chats.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** Blocking a contact from its chat info: confirming sends the block for that contact. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlockFragmentTest.ShadowMessenger.class, BlockFragmentTest.ShadowBuddy.class})
public class BlockFragmentTest {

    // Cleared in setUp. It stays null when no block call happens, which fails the final equality
    // check.
    static List<?> blocked;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            // Only ann@chat gets a handle, 7. Any other jid gets 0.
            return "ann@chat".equals(jid) ? 7 : 0;
        }

        @Implementation
        protected boolean blockUserBlockUsersImpl(Object users) {
            // Keeps the argument as passed. The test compares it with a one-element list of the
            // jid string.
            blocked = (List<?>) users;
            return true;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @Implementation
        protected String getJid() {
            return "ann@chat";
        }

        @Implementation
        protected String getScreenName() {
            return "Ann";
        }

        @Implementation
        protected boolean isContactCanChat() {
            return true;
        }
    }

    private final List<ActivityController<SimpleActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        blocked = null;
        // Prepares ActivityLauncher before the main tabs start the chat page.
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        // Destroys the pages newest first, then closes the main tabs opened in the test.
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Intent intent) {
        ActivityController<SimpleActivity> page = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        pages.add(page);
        ShadowLooper.idleMainLooper();
        ActivityLauncher.prepare(); // the next page starts SimpleActivity again at once
        return page.get();
    }

    @Test
    public void confirmingBlocksTheContact() {
        // From the main tabs: the chat with ann@chat opened as the chat list does, its title, then Block on its info.
        IMActivity main = SignInSupport.openMainTabs();
        ChatNavigator.openSession("ann@chat");
        SimpleActivity chat = open(shadowOf(main).getNextStartedActivity());
        // Tapping the chat title starts the info page from the chat activity, so that activity's
        // shadow supplies the next intent.
        chat.findViewById(R.id.panelTitleCenter).performClick();
        SimpleActivity activity = open(shadowOf(chat).getNextStartedActivity());
        activity.findViewById(R.id.optionBlockUser).performClick();
        // Runs the posted work of the Block tap, which adds BlockFragment to the info activity.
        ShadowLooper.idleMainLooper();

        // BlockFragment is found by type among the info activity's fragments, and its dialog is an
        // AppCompat AlertDialog.
        BlockFragment page = (BlockFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BlockFragment).findFirst().get();
        Dialog dialog = page.getDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The list must equal one entry, the jid string, so the block is sent by jid rather than
        // by screen name or handle.
        assertEquals(Collections.singletonList("ann@chat"), blocked);
    }
}
