/*
 * Opens MeetPhotoPagerFragment in a ZMActivity with two photos, p0 already selected, p1 shown and
 * delete marks enabled. It then checks the selection twice: after the check box is tapped, and
 * after the delete mark on the strip's first row is tapped. paths flattens the selection so each
 * check compares plain lists of paths.
 */
package us.zoom.zmeetingmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.photopicker.PhotoInfo;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;

/** The meeting chat's photo preview: the check box selects the shown photo, a selected photo's delete mark clears it. */
@RunWith(RobolectricTestRunner.class)
public class MeetPhotoPagerFragmentTest {

    /**
     * Keeps the selection's order, so the assertions also check where a newly selected photo
     * lands.
     */
    private static List<String> paths(List<PhotoInfo> photos) {
        List<String> result = new ArrayList<>();
        for (PhotoInfo photo : photos) {
            result.add(photo.getPath());
        }
        return result;
    }

    @Test
    public void checkBoxSelectsTheShownPhotoAndDeleteClearsOne() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MeetPhotoPagerFragment pager = new MeetPhotoPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PhotoPagerFragment.ARG_PHOTOS,
                new ArrayList<>(List.of(new PhotoInfo("/sdcard/p0.jpg"), new PhotoInfo("/sdcard/p1.jpg"))));
        args.putParcelableArrayList(PhotoPagerFragment.ARG_SELECTED_PHOTOS,
                new ArrayList<>(List.of(new PhotoInfo("/sdcard/p0.jpg"))));
        // Index 1 shows p1, which is not in the selection, so the check box starts unchecked.
        args.putInt(PhotoPagerFragment.ARG_CURRENT_ITEM, 1);
        args.putBoolean(PhotoPagerFragment.ARG_SHOW_DELETE, true);
        pager.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();

        CheckBox check = pager.requireView().findViewById(R.id.chkSelect);
        assertFalse(check.isChecked());
        check.performClick();
        // The shown photo is appended after the photo that was already selected.
        assertEquals(List.of("/sdcard/p0.jpg", "/sdcard/p1.jpg"), paths(pager.getSelectedPhotos()));

        RecyclerView strip = pager.requireView().findViewById(R.id.photoHorizontalRecycler);
        // Layout makes the strip create its row views; its first row holds p0, the photo whose
        // removal is checked.
        strip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 400, 100);
        strip.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Lets the removal posted by the delete tap run before the selection is read.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("/sdcard/p1.jpg"), paths(pager.getSelectedPhotos()));
    }
}
