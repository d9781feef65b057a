package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PBXContentsViewerFragment;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.SmsListAdapter;

/**
 * A received file in a conversation opened from the Phone tab's SMS page after a sign-in from the launcher opens in the
 * viewer only when the account's policy lets its type be downloaded; otherwise the "format not supported" notice shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PbxSmsFileTapTest.ShadowPolicy.class,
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

    /**
     * The account's download policy, which the core holds for the app's main service (see the core's stand-in): when
     * pdfAllowed, PDFs may be downloaded (1); every other type not (0).
     */
    @Implements(ZmMainServiceImpl.class)
    public static class ShadowPolicy extends ShadowCmmSIPCallManager.ShadowZmMainServiceImpl {
        static boolean pdfAllowed;

        @Implementation
        protected static int isFileTypeAllowDownloadInPBXImpl(String fileName, String contactJid) {
            return pdfAllowed && fileName.endsWith(".pdf") ? 1 : 0;
        }
    }

    private ActivityController<PBXSMSActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        SignInSupport.closeMainTabs();
    }

    /** Opens the conversation under the given policy and taps the message's file row. */
    private Intent tapFile(boolean pdfAllowed) {
        ShadowPolicy.pdfAllowed = pdfAllowed;
        page = PbxSmsPageTest.openConversation();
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
        Intent viewer = tapFile(true);

        assertEquals(PBXContentsViewerFragment.class.getName(), viewer.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }

    @Test
    public void fileTheAccountMayNotDownloadOpensNoViewer() {
        assertNull(tapFile(false));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag(SimpleMessageDialog.class.getName()));
    }
}
