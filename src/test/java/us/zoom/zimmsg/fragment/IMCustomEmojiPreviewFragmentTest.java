/*
 * Hosts the custom emoji preview fragment in a plain FragmentActivity, with a real 64x64 PNG saved
 * as party.png in the app's files directory and passed as a file Uri under the "file_path"
 * argument. One test checks the emoji name derived from the file name and that saving is enabled.
 * The other feeds a granted storage result straight into the fragment's permission callback and
 * expects a chooser to start. Both tests repeat the same setup because the class has no setUp.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import us.zoom.videomeetings.AppResources;

/** A picked image named party.png becomes the emoji name ":party:", and the page lets it be saved. */
@RunWith(RobolectricTestRunner.class)
public class IMCustomEmojiPreviewFragmentTest {

    @Test
    public void pickedImageNamesTheEmoji() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File image = new File(activity.getFilesDir(), "party.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real encoded PNG so that the preview has a decodable image. PNG is
            // lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle args = new Bundle();
        args.putParcelable("file_path", Uri.fromFile(image));
        IMCustomEmojiPreviewFragment page = new IMCustomEmojiPreviewFragment();
        page.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works right away. The idle
        // runs work the fragment posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        EditText name = page.requireView().findViewById(AppResources.ViewIds.inputText);
        // The name is expected to be the file name without its extension, wrapped in colons:
        // party.png becomes ":party:".
        assertEquals(":party:", name.getText().toString());
        assertTrue(page.requireView().findViewById(AppResources.ViewIds.saveButton).isEnabled());
    }

    @Test
    public void grantedStorageOpensTheImagePicker() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File image = new File(activity.getFilesDir(), "party.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle args = new Bundle();
        args.putParcelable("file_path", Uri.fromFile(image));
        IMCustomEmojiPreviewFragment page = new IMCustomEmojiPreviewFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Calls the permission callback directly with request code 10000 and a single granted
        // storage permission, so no system dialog is involved.
        page.onRequestPermissionsResult(10000, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The chooser is expected to be started from the hosting activity. If nothing was started,
        // opened is null and getAction throws.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
    }
}
