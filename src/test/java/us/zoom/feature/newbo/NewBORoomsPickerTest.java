package us.zoom.feature.newbo;

import org.junit.Before;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOControlNative;
import us.zoom.feature.newbo.view.ZmNewBORoomsFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/** MEETING_FEATURES-6: the new breakout-room picker lists the core's rooms, refuses a full one and joins the picked one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewBORoomsPickerTest.ShadowBOControl.class)
public class NewBORoomsPickerTest {

    /** The native core's breakout-room control: two rooms, the second full; records the room joined. */
    @Implements(ZmBOControlNative.class)
    public static class ShadowBOControl {
        static long joined = -1;

        @Implementation
        public byte[] getBOList() {
            return ConfAppProtos.BORoomList.newBuilder()
                    .addRooms(ConfAppProtos.BORoomInfo.newBuilder().setId(11).setName("Room A").setUserCount(2).setUserLimit(5))
                    .addRooms(ConfAppProtos.BORoomInfo.newBuilder().setId(12).setName("Room B").setUserCount(3).setUserLimit(3))
                    .build().toByteArray();
        }

        @Implementation
        public int getBoStatus() {
            return 2;
        }

        @Implementation
        public boolean joinBO(long roomId) {
            joined = roomId;
            return true;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        // An earlier test of this sandbox may have made the BO facade without this test's shadow: the app makes it anew.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    @Test
    public void picksAndJoinsARoom() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmNewBORoomsFragment.show(fm);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = fm.findFragmentByTag("ZmNewBORoomsFragment");
        assertNotNull(picker);

        RecyclerView list = picker.getView().findViewById(AppResources.ViewIds.zmJoinBOlist);
        Button join = picker.getView().findViewById(AppResources.ViewIds.btnJoinBO);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        assertEquals(2, list.getAdapter().getItemCount());

        // The full room cannot be joined: the join-fail notice comes up.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag("ZmNewBOJoinFailDialog"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(join.isEnabled());
        join.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, ShadowBOControl.joined);
        assertNull(fm.findFragmentByTag("ZmNewBORoomsFragment"));
    }
}
