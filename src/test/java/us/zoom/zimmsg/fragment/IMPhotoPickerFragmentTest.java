/*
 * Registers MediaLoaderTest's fake media store as the MediaStore provider and hosts the photo
 * picker with a maximum count of one. The test waits for the grid to load three photos, lays the
 * grid out and clicks the second and third cells. After it presses the send button, it expects
 * RESULT_OK on the activity with exactly one photo, the second one.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.photopicker.PhotoInfo;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;
import us.zoom.zmsg.util.photopicker.MediaLoaderTest;

/** The team chat's photo picker: the device's photos in a grid; a picked photo goes back to the chat on send. */
@RunWith(RobolectricTestRunner.class)
public class IMPhotoPickerFragmentTest {

    @Test
    public void pickedPhotoGoesBackOnSend() throws InterruptedException {
        // Registered before the fragment exists, so the picker's media query reaches the fake
        // provider.
        Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMPhotoPickerFragment picker = new IMPhotoPickerFragment();
        Bundle args = new Bundle();
        args.putInt(PhotoPickerFragment.ARG_MAX_COUNT, 1);
        picker.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        RecyclerView grid = picker.requireView().findViewById(R.id.rv_photos);
        // Loading finishes off the main thread, so this sleeps in real time and runs the main
        // looper, up to 100 times of 20 ms each. If the adapter is still null after that, the
        // assertion below throws NullPointerException.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        // Exact 400x800 specs and a matching layout create the cell views that getChildAt reads.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 800);

        // the second photo is picked; with a maximum of one, the third is not
        grid.getChildAt(1).performClick();
        // A third click with a maximum of one must leave the selection at one photo.
        grid.getChildAt(2).performClick();
        picker.requireView().findViewById(R.id.button).performClick();

        // The picker sets its result on the hosting activity, which Robolectric's shadow exposes.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<PhotoInfo> photos = result.getParcelableArrayListExtra(PhotoPickerFragment.RESULT_SELECTED_PHOTOS);
        assertEquals(1, photos.size());
        assertEquals("/sdcard/A/a1.jpg", photos.get(0).getPath());
    }
}
