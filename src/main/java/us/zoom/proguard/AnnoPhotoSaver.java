package us.zoom.proguard;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;

/** Writes an annotated picture as a PNG file into the folder the annotation session saves to. */
public final class AnnoPhotoSaver {
    private AnnoPhotoSaver() {
    }

    /** False when the folder is unknown or the file cannot be written. */
    public static boolean savePhoto(@NonNull CompatAnnoInst compatAnnoInst, @NonNull IAnnoBizApi bizApi, @NonNull Bitmap bitmap,
            @NonNull FragmentActivity activity) {
        String dir = bizApi.getRecordPath();
        return !dir.isEmpty() && BitmapFileUtil.saveBitmap(bitmap,
                new File(dir, compatAnnoInst.getConfig().getBizType().name() + "_" + System.currentTimeMillis() + ".png").getPath(), 100);
    }
}
