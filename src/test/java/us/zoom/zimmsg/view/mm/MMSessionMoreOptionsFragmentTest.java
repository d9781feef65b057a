/*
 * Robolectric test that reaches a channel's More options page from the main tabs, through the chat
 * and info pages, and checks what the page offers managers and members. The messenger shadow
 * returns one handle for any group ID. The ZoomGroup shadow answers isGroupOperatorable from the
 * static manager flag, which each test sets before navigating. openMoreOptions walks the pages
 * with open(), which builds each SimpleActivity from the previously started intent, idles the
 * looper and re-prepares ActivityLauncher. tearDown destroys the pages newest first. A manager's
 * Advanced permissions button starts the permissions page for team@conf, while a member sees the
 * permission and channel-type panels hidden.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;
import java.util.List;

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

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;

/** CHAT-10: a channel's info page opens its more options, whose Advanced permissions row opens the permissions page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMSessionMoreOptionsFragmentTest.ShadowMessenger.class, MMSessionMoreOptionsFragmentTest.ShadowGroup.class})
public class MMSessionMoreOptionsFragmentTest {

    // Read by ShadowGroup; setUp does not reset it, so each test must assign it before any page
    // reads it.
    static boolean manager;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Every group ID resolves to the same handle, so team@conf is always found.
            return 1;
        }
    }

    @Implements(ZoomGroup.class)
    public static class ShadowGroup {
        @Implementation
        protected boolean isGroupOperatorable() {
            // Whether the user may manage the group follows whatever the running test assigned.
            return manager;
        }
    }

    private final List<ActivityController<SimpleActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        // Destroys pages newest first, like a back stack unwinding, before the tabs are closed.
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Intent intent) {
        // Builds and resumes the page from the intent the previous page started.
        ActivityController<SimpleActivity> page = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        pages.add(page);
        // Lets the new page run its posted work before the test reads its views or the intent it
        // starts.
        ShadowLooper.idleMainLooper();
        ActivityLauncher.prepare(); // the next page starts SimpleActivity again at once
        return page.get();
    }

    /** From the main tabs: team@conf opened as the chat list does, its title, then the info page's More options. */
    private SimpleActivity openMoreOptions() {
        IMActivity main = SignInSupport.openMainTabs();
        ChatNavigator.openSession("team@conf");
        SimpleActivity chat = open(shadowOf(main).getNextStartedActivity());
        chat.findViewById(R.id.panelTitleCenter).performClick();
        SimpleActivity info = open(shadowOf(chat).getNextStartedActivity());
        info.findViewById(R.id.optionMoreOptions).performClick();
        Intent opened = shadowOf(info).getNextStartedActivity();
        // Checked inside the helper, so both tests fail at navigation if the More options row
        // starts a different fragment.
        assertEquals(MMSessionMoreOptionsFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        return open(opened);
    }

    @Test
    public void managerOpensAdvancedPermissions() {
        // Set before navigating so every page built during navigation sees a manager.
        manager = true;
        SimpleActivity options = openMoreOptions();

        options.findViewById(R.id.advancedPermissionBtn).performClick();

        // The intent the More options page started when the button was clicked.
        Intent permissions = shadowOf(options).getNextStartedActivity();
        assertEquals(AdvancedPermissionsFragment.class.getName(), permissions.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // The permissions page receives the session JID under the "group_id" key in the fragment
        // arguments bundle.
        assertEquals("team@conf", permissions.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getString("group_id"));
    }

    @Test
    public void memberSeesNoManagementRows() {
        // With the flag false, the same navigation must succeed but hide the management rows.
        manager = false;
        SimpleActivity options = openMoreOptions();

        assertEquals(View.GONE, options.findViewById(R.id.advancedPermissionPanel).getVisibility());
        // Both rows must be GONE, not merely invisible, for a user who cannot manage the group.
        assertEquals(View.GONE, options.findViewById(R.id.panelChangeChannelType).getVisibility());
    }
}
