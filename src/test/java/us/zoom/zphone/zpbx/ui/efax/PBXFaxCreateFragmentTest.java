package us.zoom.zphone.zpbx.ui.efax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragmentTest;

/** PHONE-9: a new fax to a number is saved as a draft with the typed recipients and note, and that draft is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowModuleCreator.class, FaxCoverFragmentTest.ShadowPbxModule.class,
        PBXFaxCreateFragmentTest.ShadowFaxService.class, PBXFaxCreateFragmentTest.ShadowFaxDataService.class})
public class PBXFaxCreateFragmentTest {

    static final List<PhoneProtos.CmmPBXFaxInputProto> saved = new ArrayList<>();
    static final List<String> sent = new ArrayList<>();

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            return 4L;
        }

        @Implementation
        protected boolean requestSendFaxFromDraftImpl(long handle, String faxId) {
            sent.add(faxId);
            return true;
        }
    }

    @Implements(PBXFaxDataService.class)
    public static class ShadowFaxDataService {
        @Implementation
        protected boolean isLocalDataLoadedImpl(long handle) {
            return true;
        }

        @Implementation
        protected byte[] saveDraftImpl(long handle, byte[] faxInput) throws Exception {
            PhoneProtos.CmmPBXFaxInputProto input = PhoneProtos.CmmPBXFaxInputProto.parseFrom(faxInput);
            saved.add(input);
            return PhoneProtos.CmmFaxDraftItemProto.newBuilder().setId("draft-1")
                    .addAllRecipients(input.getRecipientsList()).setNote(input.getNote()).build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        saved.clear();
        sent.clear();
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        FaxCoverFragmentTest.PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
    }

    @Test
    public void sendSavesTheDraftAndSendsIt() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PBXFaxCreateFragment page = new PBXFaxCreateFragment();
        Bundle args = new Bundle();
        args.putString(PBXFaxCreateFragment.ARG_TO_NUMBER, "+14155550100");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        EditText to = page.requireView().findViewById(R.id.edtTo);
        to.append(", +14155550111");
        ((ZMPrismTextField) page.requireView().findViewById(R.id.etEnterNote)).setText("Signed contract");
        page.requireView().findViewById(R.id.btnSend).performClick();

        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getRecipientsCount());
        assertEquals("Signed contract", saved.get(0).getNote());
        assertEquals(List.of("draft-1"), sent);
        assertTrue(host.isFinishing());
    }
}
