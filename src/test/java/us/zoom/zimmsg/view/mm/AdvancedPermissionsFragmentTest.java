/*
 * Opens the advanced-permissions page for a group that the notes shadow reports as locked. The
 * test checks that clicking the post-by-all panel starts a page hosting MMCreateGroupFragment. The
 * messenger shadow returns a group handle for any id, and isLockedChat is true only for team@conf,
 * the id put in the fragment arguments. setUp opens the main tabs and clears ActivityLauncher's
 * static last-component field, so a value left by another test does not carry over; tearDown
 * closes the tabs.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.SimpleActivity;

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
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.MyNoteUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** CHAT-10: in a group chat whose settings are locked, touching a setting opens the new-channel page instead. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AdvancedPermissionsFragmentTest.ShadowMessenger.class, AdvancedPermissionsFragmentTest.ShadowNotes.class})
public class AdvancedPermissionsFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Any group id resolves to a nonzero handle, so the group lookup succeeds.
            return 11;
        }
    }

    @Implements(MyNoteUtils.class)
    public static class ShadowNotes {
        @Implementation
        protected static boolean isLockedChatImpl(String groupId) {
            // Only team@conf counts as locked; putting the constant first keeps a null id from
            // throwing.
            return "team@conf".equals(groupId);
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void aLockedChatOffersANewChannel() {
        // A bare ZMActivity, run through its setup lifecycle, hosts the page.
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        AdvancedPermissionsFragment page = new AdvancedPermissionsFragment();
        Bundle args = new Bundle();
        args.putString(AdvancedPermissionsFragment.ARG_GROUP_ID, "team@conf");
        page.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists before the looper is idled
        // for any posted work.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        page.requireView().findViewById(R.id.postByAllPanel).performClick();

        // The click is expected to start an activity whose fragment-class extra names
        // MMCreateGroupFragment.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MMCreateGroupFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
