package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.module.api.chat.IIMJumpService;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;

/**
 * CHAT-10: signed in, the team chat's new-channel page (its title, the name, Private or Public, Next) takes a new channel's
 * name and type; Next opens the member picker, whose OK asks the core to make the channel with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {MMCreateGroupFragmentTest.ShadowMessenger.class})
public class MMCreateGroupFragmentTest {

    /** The core: connected; a channel asked for is recorded. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        static final List<PTAppProtos.MakeGroupParam> made = new ArrayList<>();

        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }

        @Implementation
        protected byte[] makeGroupImpl(byte[] request) throws Exception {
            made.add(PTAppProtos.MakeGroupParam.parseFrom(request));
            return PTAppProtos.MakeGroupResult.newBuilder().setResult(true).setReqID("request-1").build().toByteArray();
        }
    }

    private final List<ActivityController<SimpleActivity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<SimpleActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Activity from) {
        ActivityController<SimpleActivity> screen =
                Robolectric.buildActivity(SimpleActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private void assertShows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        assertTrue(text + " shows", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void aNewChannelsNameAndTypeReachTheCore() {
        ShadowMessenger.made.clear();
        IMTeamChatFragment teamChat = TeamChatTabs.open();
        ServiceLocator2.getInstance().getService(IIMJumpService.class).jumpToCreateChannel(teamChat);
        SimpleActivity page = open(teamChat.requireActivity());
        SignInSupport.layOut(page.getWindow().getDecorView());
        for (String text : new String[] {"New channel", "Private", "Public", "Cancel"}) {
            assertShows(page, text);
        }

        assertFalse(page.findViewById(R.id.btnNext).isEnabled());
        ((EditText) page.findViewById(R.id.edtGroupName)).setText("Design team");
        SignInSupport.tap(page, R.id.panelPublicGroup);
        assertShows(page, "Next");
        SignInSupport.tap(page, R.id.btnNext);
        SimpleActivity picker = open(page);
        SignInSupport.tap(picker, R.id.btnOK);

        PTAppProtos.MakeGroupParam channel = ShadowMessenger.made.get(0);
        assertEquals("Design team", channel.getGroupName());
        // public (option bit 2; a private channel's options lack it)
        assertEquals(2L, channel.getOption() & 2L);
    }
}
