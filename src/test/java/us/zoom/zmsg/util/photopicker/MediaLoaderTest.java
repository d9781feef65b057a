/*
 * Installs a fake media store provider under the MediaStore authority, starts the media loader
 * with a callback, and polls until the callback has delivered. The result must hold three folders
 * with counts 3, 2 and 1: all media, bucket "a" without its empty file, then bucket "b". The test
 * does not expect the result during start; it sleeps and idles the main looper in a bounded loop
 * before asserting.
 */
package us.zoom.zmsg.util.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MediaDirectory;

/**
 * The photo picker's folders: the all-media folder comes first, the other folders follow by size, and rows
 * without a size or a path are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {

    /** The device's media store, holding four rows: two in bucket "a", one in "b" and one empty file. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes its column names from the projection it is given, so the seven
            // values in each row must line up with that projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {1, "/sdcard/B/b1.jpg", "b", 30L, "image/jpeg", 0L, 100});
            cursor.addRow(new Object[] {2, "/sdcard/A/a1.jpg", "a", 20L, "image/jpeg", 0L, 100});
            cursor.addRow(new Object[] {3, "/sdcard/A/a2.png", "a", 10L, "image/png", 0L, 100});
            // Size 0: this row is left out, so bucket "a" counts 2 and the all-media folder counts
            // 3.
            cursor.addRow(new Object[] {4, "/sdcard/A/empty.jpg", "a", 5L, "image/jpeg", 0L, 0});
            return cursor;
        }

        @Override
        public String getType(@NonNull Uri uri) {
            return null;
        }

        @Override
        public Uri insert(@NonNull Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void allMediaFirstThenFoldersBySize() throws InterruptedException {
        // Makes queries on the MediaStore authority reach query above.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        List<List<? extends MediaDirectory>> results = new ArrayList<>();
        MediaLoader.start(new MediaLoader.ResultCallback() {
            @Override
            public void onResult(@NonNull List<? extends MediaDirectory> directories) {
                results.add(directories);
            }

            @Override
            public void onError(@NonNull String error) {
                // Any loader error fails the test at once.
                throw new AssertionError(error);
            }
        }, false, false);
        // At most 100 rounds of 20 ms, about two seconds, idling the main looper each round so a
        // result posted to it gets delivered.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one delivery is expected.
        assertEquals(1, results.size());
        List<? extends MediaDirectory> directories = results.get(0);
        assertNotNull(directories);
        assertEquals(3, directories.size());
        // All media first with every non-empty row (3), then bucket "a" (2) ahead of bucket "b"
        // (1), the larger folder first.
        assertEquals(3, directories.get(0).getCount());
        assertEquals(2, directories.get(1).getCount());
        assertEquals(1, directories.get(2).getCount());
    }
}
