/*
 * Starts IMPhotoPickerActivity with a one-photo list that is also the current selection, presses
 * back without touching anything, and checks the result. The activity must have set RESULT_OK with
 * that same photo in PhotoPickerFragment.RESULT_SELECTED_PHOTOS.
 */
package us.zoom.zimmsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.photopicker.PhotoInfo;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;

/** The photo picker screen opened to preview photos hands the selection back when the user goes back. */
@RunWith(RobolectricTestRunner.class)
public class IMPhotoPickerActivityTest {

    @Test
    public void previewHandsTheSelectionBackOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMPhotoPickerActivity.class);
        intent.putParcelableArrayListExtra(PhotoPagerFragment.ARG_PHOTOS, new ArrayList<>(List.of(new PhotoInfo("/sdcard/p0.jpg"))));
        // The selection is a separate PhotoInfo with the same path. The assertions compare paths,
        // not object identity.
        intent.putParcelableArrayListExtra(PhotoPagerFragment.ARG_SELECTED_PHOTOS, new ArrayList<>(List.of(new PhotoInfo("/sdcard/p0.jpg"))));
        IMPhotoPickerActivity activity = Robolectric.buildActivity(IMPhotoPickerActivity.class, intent).setup().get();

        // No selection change or click comes first, so back alone must produce the result.
        activity.onBackPressed();

        // Robolectric's activity shadow records the code and intent passed to setResult, even
        // though nothing received them.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<PhotoInfo> photos = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(PhotoPickerFragment.RESULT_SELECTED_PHOTOS);
        assertEquals(1, photos.size());
        assertEquals("/sdcard/p0.jpg", photos.get(0).getPath());
    }
}
