package com.belrozo.videobox.fragment;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * The report page's picture list callbacks: pictures picked in the system picker are added, a row's
 * remove button takes its picture out.
 */
public final class PhotoSelectionListener implements ActivityResultCallback<List<Uri>>, PhotoPreviewAdapter.OnRemoveListener {
    @NonNull
    private final DiagnosticsPhotoPreviewFragment fragment;

    public PhotoSelectionListener(@NonNull DiagnosticsPhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(List<Uri> uris) {
        if (uris != null) {
            DiagnosticsPhotoPreviewFragment.appendPhotosTo(fragment, uris);
        }
    }

    @Override
    public void onRemove(int position) {
        DiagnosticsPhotoPreviewFragment.removePhotoFrom(fragment, position);
    }
}
