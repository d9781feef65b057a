package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PBXContentsViewerFragment;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.SmsListAdapter;

/**
 * A received file in the conversation opens in the viewer only when the account's policy lets its type be downloaded;
 * otherwise the "format not supported" notice shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowModuleCreator.class, PbxSmsSendTest.ShadowPbxModule.class,
        SmsNoticeTest.ShadowMessageAPI.class, PbxSmsSendTest.ShadowDataAPI.class, PbxSmsSendTest.ShadowLineMgr.class,
        PbxSmsFileTapTest.ShadowSession.class})
public class PbxSmsFileTapTest {

    /** Session s1 holds m1: "Report" with one PDF (file type 2) not yet downloaded, received from +14085550100. */
    @Implements(IPBXMessageSession.class)
    public static class ShadowSession {
        private static byte[] message() {
            return PhoneProtos.PBXMessage.newBuilder().setID("m1").setText("Report").setCreatedTime(1_000L).setDirection(2)
                    .setFromContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100"))
                    .addAllFiles(PhoneProtos.PBXFile.newBuilder().setFileId("f1").setFileType(2).setFileName("a.pdf")
                            .setMessageID("m1"))
                    .build().toByteArray();
        }

        @Implementation
        protected int getTotalCountImpl(long handle) {
            return 1;
        }

        @Implementation
        protected byte[] getMessageAtImpl(long handle, int index) {
            return message();
        }

        @Implementation
        protected byte[] getMessageByIdImpl(long handle, String messageId) {
            return message();
        }
    }

    /** The account lets PDFs be downloaded (policy 1); every other type not (0). */
    public static class PdfAllowedService extends SmsNoticeTest.PhoneMainService {
        @Override
        public int isFileTypeAllowDownloadInPBX(@Nullable String fileName, @Nullable String contactJid) {
            return fileName != null && fileName.endsWith(".pdf") ? 1 : 0;
        }
    }

    /** The account lets no file type be downloaded. */
    public static class NothingAllowedService extends SmsNoticeTest.PhoneMainService {
        @Override
        public int isFileTypeAllowDownloadInPBX(@Nullable String fileName, @Nullable String contactJid) {
            return 0;
        }
    }

    private ActivityController<PBXSMSActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
    }

    /** Opens the conversation with the given main service and taps the message's file row. */
    private Intent tapFile(Class<? extends IMainService> mainService) {
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        mainService, "/videbox/IMainService", "videobox"));
            }
        });
        page = Robolectric.buildActivity(PBXSMSActivity.class,
                PBXSMSActivity.sessionIntent(RuntimeEnvironment.getApplication(), "s1")).setup();
        PbxSmsRecyleView list = page.get().findViewById(AppResources.ViewIds.smsRecyleView);
        SmsListAdapter adapter = list.getSmsAdapter();
        int position = adapter.getVisibleItems().indexOf(adapter.findItem("m1"));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);

        ViewGroup files = row.itemView.findViewById(AppResources.ViewIds.multiFileLayout);
        files.getChildAt(0).performClick();
        return Shadows.shadowOf(page.get()).getNextStartedActivity();
    }

    @Test
    public void allowedFileOpensInTheViewer() {
        Intent viewer = tapFile(PdfAllowedService.class);

        assertEquals(PBXContentsViewerFragment.class.getName(), viewer.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }

    @Test
    public void fileTheAccountMayNotDownloadOpensNoViewer() {
        assertNull(tapFile(NothingAllowedService.class));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag(SimpleMessageDialog.class.getName()));
    }
}
