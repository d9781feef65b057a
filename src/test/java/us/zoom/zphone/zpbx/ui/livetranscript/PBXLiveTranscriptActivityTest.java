package us.zoom.zphone.zpbx.ui.livetranscript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * PHONE-20: the live transcript page of the current call lists the sentences the core transcribes as they arrive;
 * a sentence sent again under its id replaces its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXLiveTranscriptActivityTest.ShadowModuleCreator.class,
        PBXLiveTranscriptActivityTest.ShadowPbxModule.class, PBXLiveTranscriptActivityTest.ShadowPbxCallService.class})
public class PBXLiveTranscriptActivityTest {
    private static final String CALL_ID = "call-1";

    /** The main service as the core hands it the phone module creator. */
    public static class PhoneMainService extends ZmMainServiceImpl {
        @Override
        public Object getSipModuleCreator() {
            return new ISIPModuleCreator(1L);
        }
    }

    /** The native core: one PBX module whose call service is on call-1. */
    @Implements(ISIPModuleCreator.class)
    public static class ShadowModuleCreator {
        @Implementation
        protected long getPbxModuleInstanceImpl(long handle) {
            return 2L;
        }
    }

    @Implements(IPBXModule.class)
    public static class ShadowPbxModule {
        @Implementation
        protected long getPBXCallServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IPBXCallService.class)
    public static class ShadowPbxCallService {
        @Implementation
        protected String getCurrentCallIdImpl(long handle) {
            return CALL_ID;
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
                        PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
    }

    private static void sentence(String id, int seq, String text) {
        byte[] data = PhoneProtos.CmmLiveTranscriptionSentenceProto.newBuilder().setId(id).setSeq(seq).setTxt(text)
                .addSpeakers(PhoneProtos.CmmLiveTranscriptionSentenceProto.SpeakerProto.newBuilder().setName("Ann Lee"))
                .build().toByteArray();
        ILiveTranscriptionCallListenerUI.getInstance().onReceivedLiveTranscriptSentence(CALL_ID, 1, seq, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentencesOfTheCallAreListedAndUpdatedInPlace() {
        Bundle args = new Bundle();
        args.putString("arg_call_id", CALL_ID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PBXLiveTranscriptActivity.class)
                .putExtra("arg_fragment_arguments", args);
        PBXLiveTranscriptActivity activity =
                Robolectric.buildActivity(PBXLiveTranscriptActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        sentence("s1", 1, "Hello");
        sentence("s1", 1, "Hello, how can I help?");
        sentence("s2", 2, "My order is late");

        RecyclerView list = activity.findViewById(AppResources.ViewIds.rvTranscription);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_transcription_msg);
        assertEquals("Hello, how can I help?", first.getText().toString());
    }
}
