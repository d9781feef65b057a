/*
 * Exercises the manage invites sheet's link reset against shadowed native calls instead of a real
 * core. ShadowMessenger turns invite-link sharing on and hands out a fixed deep-link manager
 * handle. ShadowDeepLink records which session the reset was asked for in the static resetFor
 * field and returns a fixed request id. Each test shows the sheet, clicks reset, then plays the
 * core's answer through DeepLinkV2ManagerUI.onResetInviteLink and idles the main looper. The first
 * test checks the new link in the sheet and in the activity-scoped view model; the second checks
 * that the "link was reset" toast waits for that answer and shows once.
 */
package us.zoom.zmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.login.SignInSupport;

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
import org.robolectric.shadows.ShadowToast;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.InviteLinkViewModel;
import us.zoom.proguard.InviteLinkViewModelFactory;
import us.zoom.proguard.InviteRepositoryProvider;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.IMManageChannelInvitesSheetFragment;
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;

/** CHAT-15: "Reset link" on the manage invites sheet asks the core for a new channel link and shows the one it answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManageChannelInvitesSheetFragmentTest.ShadowMessenger.class,
        ManageChannelInvitesSheetFragmentTest.ShadowDeepLink.class})
public class ManageChannelInvitesSheetFragmentTest {

    // Written by the shadow and read by the test; static because Robolectric builds shadow
    // instances itself, so no test-owned object can be passed in.
    static String resetFor;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        /**
         * Reports invite-link sharing as enabled so the sheet shows its link and reset controls.
         */
        @Implementation
        protected boolean isEnableShareInviteLinkImpl() {
            return true;
        }

        /**
         * A fixed handle so the deep-link manager wrapper has a value to pass to the shadowed
         * native call below.
         */
        @Implementation
        protected long getDeepLinkManagerImpl() {
            return 5;
        }
    }

    @Implements(DeepLinkV2Manager.class)
    public static class ShadowDeepLink {
        @Implementation
        protected String sendResetInviteLinkRequestImpl(long handle, String sessionId, long ttl) {
            resetFor = sessionId;
            return "req-1";
        }
    }

    @Before
    public void setUp() {
        // Cleared before each test because a static field keeps its value from earlier tests in
        // the same JVM.
        resetFor = null;
        // Paired with closeMainTabs in tearDown, so whatever it opens is closed even when an
        // assertion fails.
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void resetShowsTheNewLink() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMManageChannelInvitesSheetFragment sheet =
                IMManageChannelInvitesSheetFragment.Companion.newInstance("group@conf", "https://join/old", 0L);
        sheet.show(activity.getSupportFragmentManager(), IMManageChannelInvitesSheetFragment.TAG);
        // Idling runs the posted dialog show, so the sheet has a view when requireView is called
        // next.
        ShadowLooper.idleMainLooper();

        TextView link = sheet.requireView().findViewById(R.id.invite_link_url);
        assertEquals("https://join/old", link.getText().toString());

        sheet.requireView().findViewById(R.id.reset_link).performClick();
        // The click must reach the native reset with the sheet's own session id, as given to
        // newInstance.
        assertEquals("group@conf", resetFor);

        // Plays the core's asynchronous answer; the sheet updates only after this callback and a
        // looper idle.
        DeepLinkV2ManagerUI.getInstance().onResetInviteLink("https://join/new", 0L, 0);
        ShadowLooper.idleMainLooper();

        assertEquals("https://join/new", link.getText().toString());
        // A ViewModelProvider scoped to the activity returns the instance the sheet shares, so the
        // new link must be visible there too, not only in the TextView.
        InviteLinkViewModel shared = new ViewModelProvider(activity,
                new InviteLinkViewModelFactory(InviteRepositoryProvider.Companion.create(ZoomMessengerHolder.getInstance())))
                .get(InviteLinkViewModel.class);
        assertEquals("https://join/new", shared.getInviteLink().getValue());
    }

    @Test
    public void resetToastWaitsForTheNewLink() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMManageChannelInvitesSheetFragment sheet =
                IMManageChannelInvitesSheetFragment.Companion.newInstance("group@conf", "https://join/old", 0L);
        sheet.show(activity.getSupportFragmentManager(), IMManageChannelInvitesSheetFragment.TAG);
        ShadowLooper.idleMainLooper();
        // Drops any toast raised while the sheet was shown, so the counts below cover only the
        // reset flow.
        ShadowToast.reset();

        sheet.requireView().findViewById(R.id.reset_link).performClick();
        ShadowLooper.idleMainLooper();
        // No toast yet: the click only sends the request, and the confirmation must wait for the
        // core's answer.
        assertNull(ShadowToast.getTextOfLatestToast());

        DeepLinkV2ManagerUI.getInstance().onResetInviteLink("https://join/new", 0L, 0);
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.zm_mm_share_invite_link_invite_invite_link_was_reset_459929),
                ShadowToast.getTextOfLatestToast());
        // Exactly one toast, so the answer is not announced twice, for example by both the click
        // and the callback.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
