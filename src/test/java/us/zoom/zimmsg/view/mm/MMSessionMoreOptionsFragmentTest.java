package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.chatinfo.MMChatInfoFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;

/** CHAT-10: a channel's info page opens its more options, whose Advanced permissions row opens the permissions page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMSessionMoreOptionsFragmentTest.ShadowMessenger.class, MMSessionMoreOptionsFragmentTest.ShadowGroup.class})
public class MMSessionMoreOptionsFragmentTest {

    static boolean manager;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return 1;
        }
    }

    @Implements(ZoomGroup.class)
    public static class ShadowGroup {
        @Implementation
        protected boolean isGroupOperatorable() {
            return manager;
        }
    }

    @Before
    public void setUp() {
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    private SimpleActivity openMoreOptions() {
        ZMActivity front = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMChatInfoFragment info = new MMChatInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("isGroup", true);
        args.putString("groupId", "team@conf");
        info.setArguments(args);
        front.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();
        info.requireView().findViewById(R.id.optionMoreOptions).performClick();
        Intent opened = shadowOf(front).getNextStartedActivity();
        assertEquals(MMSessionMoreOptionsFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        ActivityLauncher.prepare(); // the next page starts SimpleActivity again at once
        return Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
    }

    @Test
    public void managerOpensAdvancedPermissions() {
        manager = true;
        SimpleActivity options = openMoreOptions();

        options.findViewById(R.id.advancedPermissionBtn).performClick();

        Intent permissions = shadowOf(options).getNextStartedActivity();
        assertEquals(AdvancedPermissionsFragment.class.getName(), permissions.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        assertEquals("team@conf", permissions.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getString("group_id"));
    }

    @Test
    public void memberSeesNoManagementRows() {
        manager = false;
        SimpleActivity options = openMoreOptions();

        assertEquals(View.GONE, options.findViewById(R.id.advancedPermissionPanel).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.panelChangeChannelType).getVisibility());
    }
}
