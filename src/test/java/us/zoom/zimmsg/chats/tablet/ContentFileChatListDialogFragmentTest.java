/*
 * Shows the shared-in dialog for a file shared in two channels and checks its rows. The messenger
 * shadow resolves both channel ids to handle 9 and any other id to 0. The group shadow names every
 * group Team. The dialog is opened through its static show method and found back by tag once the
 * main looper has run. Its RecyclerView is then laid out so that row views exist to read.
 */
package us.zoom.zimmsg.chats.tablet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

/** A file's "shared in" dialog lists one row per chat the file was shared in, named after the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ContentFileChatListDialogFragmentTest.ShadowMessenger.class, ContentFileChatListDialogFragmentTest.ShadowGroup.class})
public class ContentFileChatListDialogFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Handle 0 is returned for any id other than the two channels the test shares into.
            return "team@conf".equals(groupId) || "design@conf".equals(groupId) ? 9 : 0;
        }
    }

    @Implements(ZoomGroup.class)
    public static class ShadowGroup {
        @Implementation
        protected String getGroupDisplayName(android.content.Context context) {
            // Every group gets the name Team whatever its id, so the title asserted on row 0 is
            // the same whichever channel comes first.
            return "Team";
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void listsTheChatsTheFileWasSharedIn() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ArrayList<MMZoomShareAction> actions = new ArrayList<>();
        // One share action per channel, with message ids m1 and m2 and times 1000 and 2000; two
        // actions give the expected item count of 2.
        actions.add(new MMZoomShareAction("team@conf", "m1", 1000L, false));
        actions.add(new MMZoomShareAction("design@conf", "m2", 2000L, false));

        ContentFileChatListDialogFragment.show(activity.getSupportFragmentManager(), "file-1", actions, new ArrayList<>());
        // Runs the dialog's pending work so the fragment can be found by tag on the next line.
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("ContentFileChatListDialogFragment");
        RecyclerView list = page.requireView().findViewById(R.id.content_file_list_view);
        // Measuring and laying out the list lets it bind its rows, so row 0's view holder can be
        // fetched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        ZmSessionBriefInfoTitleView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sessionListItemTitleView);
        TextView titleText = title.getTitleView(ChatInputFactory.getInstance());
        assertEquals("Team", titleText.getText().toString());
    }
}
