/*
 * Walks the breakout-room creation controller through a create request and the core's reply.
 * Entering a count of two and pressing start is expected to hide the fragment. The test then
 * encodes a two-room protobuf list and delivers it through the universal UI sink singleton, as the
 * core would. After the main looper drains so the dispatched callback runs, the fragment is
 * expected to show again, and the controller is cleared.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOFragmentHideEnum;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUiSink;
import us.zoom.proguard.BoSdk;

/** Creating rooms hides the page until the core reports the first rooms added, which shows it again. */
@RunWith(RobolectricTestRunner.class)
public class ZmCreateBOPageControllerTest {

    @Test
    public void pageComesBackWhenTheCoreAddsTheCreatedRooms() {
        ZmCreateBOPageController controller =
                new ZmCreateBOPageController(new BoSdk(), new ZmMeetingEventBus(), RuntimeEnvironment.getApplication());
        controller.ensurePrepared();
        controller.setRoomCountInput("2");
        controller.onClickStartBo();
        assertEquals(ZmBOFragmentHideEnum.HIDE, controller.getUiState().getValue().getFragmentShow());

        // The room list is serialized because the sink callback takes the encoded bytes of the
        // proto, not the message object.
        byte[] added = ConfAppProtos.BORoomList.newBuilder()
                .addRooms(ConfAppProtos.BORoomInfo.newBuilder().setId(1).setName("Room 1"))
                .addRooms(ConfAppProtos.BORoomInfo.newBuilder().setId(2).setName("Room 2"))
                .build().toByteArray();
        ZmBOUniversalUiSink.INSTANCE.OnBORoomAdded(added);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ZmBOFragmentHideEnum.SHOW, controller.getUiState().getValue().getFragmentShow());
        controller.requestClear();
    }
}
