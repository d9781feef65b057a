package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrEventSink;

/**
 * PHONE-3: a ring-out call (the phone system calls the user's phone, then the peer) shows the peer and the
 * core's progress, and closes when the ring-out ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SipInCallOutActivityTest {

    /** The main service once the core's main board runs. */
    public static class ReadyMainService extends ZmMainServiceImpl {
        @Override
        public boolean isMainBoardInitialized() {
            return true;
        }
    }

    @Before
    public void setUp() {
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ReadyMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
    }

    @Test
    public void ringOutShowsPeerAndProgressThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SipInCallOutActivity.class)
                .putExtra("peer_number", "+14085550100");
        ActivityController<SipInCallOutActivity> controller = Robolectric.buildActivity(SipInCallOutActivity.class, intent).setup();
        SipInCallOutActivity page = controller.get();
        TextView name = page.findViewById(R.id.txtOneBuddyName);
        assertEquals("+14085550100", name.getText().toString());

        ISIPRingOutMgrEventSink.getInstance().OnRingOutResultStatusUpdate(
                PhoneProtos.RingOutStatus.newBuilder().setRingOutStatus(1).build().toByteArray());
        TextView state = page.findViewById(R.id.txtOneDialState);
        assertEquals(page.getString(R.string.zm_pbx_peer_ringing_658026), state.getText().toString());

        ISIPRingOutMgrEventSink.getInstance().OnRingOutResultStatusUpdate(
                PhoneProtos.RingOutStatus.newBuilder().setRingOutStatus(5).build().toByteArray());
        assertTrue(page.isFinishing());
        controller.destroy();
    }
}
