package com.belrozo.videobox.conference.ui.bottomsheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.BaseMenuItem;
import us.zoom.uicommon.activity.ZMActivity;

/** The in-meeting share sheet lists the sources the device and meeting offer; picking one closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShareActionSheetTest {

    @Test
    public void pictureSourceIsListedOnlyWithAGalleryApp() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        assertFalse(labels(show(activity)).contains(activity.getString(us.zoom.videomeetings.R.string.zm_btn_share_image)));
        ZmNewShareActionSheet.dismissSheet(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);

        List<String> labels = labels(show(activity));
        assertTrue(labels.toString(), labels.contains(activity.getString(us.zoom.videomeetings.R.string.zm_btn_share_image)));
        assertTrue(labels.contains(activity.getString(us.zoom.videomeetings.R.string.zm_btn_share_local_file)));
    }

    @Test
    public void pickingTheUrlSourceClosesTheSheet() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmNewShareActionSheet sheet = show(activity);
        List<String> labels = labels(sheet);

        sheet.onItemClick(null, labels.indexOf(activity.getString(us.zoom.videomeetings.R.string.zm_btn_share_url)));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ZmNewShareActionSheet"));
    }

    private static ZmNewShareActionSheet show(ZMActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ZmNewShareActionSheet.show2(fm);
        shadowOf(Looper.getMainLooper()).idle();
        return (ZmNewShareActionSheet) fm.findFragmentByTag("ZmNewShareActionSheet");
    }

    private static List<String> labels(ZmNewShareActionSheet sheet) {
        List<String> labels = new ArrayList<>();
        for (Object item : sheet.mMenuAdapter.getData()) {
            labels.add(((BaseMenuItem) item).getLabel());
        }
        return labels;
    }
}
