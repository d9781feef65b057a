/*
 * Checks that the SMS file preview page offers an open-with-app button for a downloaded file, and
 * that clicking it starts a chooser. The test writes a one-byte file to the app's files directory
 * and points the shadowed session's file lookup at it through a static path. It maps the doc
 * extension to a MIME type and registers a viewer activity for that type. It then hosts the
 * preview fragment in SimpleActivity, passing session and file ids as arguments. The static path
 * is shared between the test and the shadow, so it has to be set before the page loads.
 */
package us.zoom.zphone.zpbx.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.SmsNoticeTest;

/** A file of an SMS conversation in the preview page, once it is on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowMessageDataAPI.class, PBXContentPreviewFragmentTest.ShadowSession.class})
public class PBXContentPreviewFragmentTest {
    // Used both for the extension mapping and for the viewer's intent; the two must agree for the
    // viewer to match.
    private static final String MIME = "application/msword";

    /** Session s1 holds f1, "report.doc", downloaded (state 2) to the file of this test. */
    @Implements(IPBXMessageSession.class)
    public static class ShadowSession {
        /**
         * Static because Robolectric creates the shadow instance itself; the test sets it before
         * the page asks for the file.
         */
        static String localPath;

        @Implementation
        protected byte[] getFileByIdImpl(long handle, String fileId) {
            // Any requested file id gets the same proto, named report.doc and pointing at the
            // test's file.
            return PhoneProtos.PBXFile.newBuilder().setFileId(fileId).setFileType(2).setFileName("report.doc")
                    .setFileState(2).setLocalPath(localPath).build().toByteArray();
        }
    }

    private ActivityController<SimpleActivity> page;

    @After
    public void tearDown() {
        // Assumes the test built page; the main tabs opened at the start of the test are closed
        // afterwards.
        page.pause().stop().destroy();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void openWithAppHandsTheFileToAnotherApp() throws Exception {
        SignInSupport.openMainTabs();
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "report.doc");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a single byte so the file exists and is not empty.
            out.write(1);
        }
        ShadowSession.localPath = file.getAbsolutePath();
        // Without this mapping, the MimeTypeMap shadow has no type for the doc extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("doc", MIME);
        // A word processor on the device views such files.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.docs";
        viewer.activityInfo.name = "Viewer";
        // The viewer is registered for the FileProvider URI under the package's fileprovider
        // authority and for MIME, the URI and type the page is expected to build for this file.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file), MIME),
                viewer);
        Bundle args = new Bundle();
        args.putString(PBXContentPreviewFragment.ARG_SESSION_ID, "s1");
        args.putString(PBXContentPreviewFragment.ARG_FILE_ID, "f1");
        // SimpleActivity reads the fragment class name and its argument bundle from these extras.
        page = Robolectric.buildActivity(SimpleActivity.class, new Intent(app, SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, PBXContentPreviewFragment.class.getName())
                .putExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS, args)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Button main = page.get().findViewById(AppResources.ViewIds.btnMain);
        assertEquals(app.getString(AppResources.string.zm_btn_open_with_app_617960), main.getText().toString());
        // Empties the started-activity queue so the intent read after the click comes from the
        // click.
        shadowOf(app).clearNextStartedActivities();
        main.performClick();

        // The page is expected to wrap the file in a chooser instead of starting the viewer
        // directly.
        Intent opened = shadowOf(page.get()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
    }
}
