package us.zoom.zphone.zpbx.ui.efax.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;

/** PHONE-9: a note saved on a fax goes to the core; once the core has added it the sheet lists the fax's notes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowModuleCreator.class, FaxCoverFragmentTest.ShadowPbxModule.class,
        FaxNoteFragmentTest.ShadowFaxService.class, FaxNoteFragmentTest.ShadowFaxDataService.class})
public class FaxNoteFragmentTest {

    static final List<String> notes = new ArrayList<>();

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            return 4L;
        }

        @Implementation
        protected boolean requestAddNoteImpl(long handle, String faxId, String message) {
            notes.add(message);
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
        protected byte[] getFaxHistoryItemByIDImpl(long handle, String id) {
            PhoneProtos.CmmFaxHistoryItemProto.Builder fax = PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId(id);
            for (int i = 0; i < notes.size(); i++) {
                fax.addNotes(PhoneProtos.CmmFaxNoteProto.newBuilder().setId("note-" + i).setContent(notes.get(i))
                        .setCreatorName("Me").setCreateTime(1000L));
            }
            return fax.build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        notes.clear();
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
    public void savedNoteIsListed() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FaxNoteFragment.show(host.getSupportFragmentManager(), "fax-1", FaxNoteFragment.ACTION_ADD);
        shadowOf(Looper.getMainLooper()).idle();
        FaxNoteFragment sheet = (FaxNoteFragment) host.getSupportFragmentManager().findFragmentByTag(FaxNoteFragment.TAG);

        ((ZMPrismTextField) sheet.requireView().findViewById(R.id.textField)).setText("Call back Monday");
        ZMPrismButton save = ReflectionHelpers.getField(sheet, "btnSave");
        save.performClick();
        assertEquals(List.of("Call back Monday"), notes);

        ReflectionHelpers.callInstanceMethod(IPBXFaxEventSinkUI.Companion.getInstance(), "OnAddNoteDoneImpl",
                ClassParameter.from(String.class, "fax-1"), ClassParameter.from(byte[].class, null),
                ClassParameter.from(String.class, "req-1"), ClassParameter.from(int.class, 0));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.requireView().findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Call back Monday", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvNote)).getText().toString());
    }
}
