package com.belrozo.videobox.confapp.qa;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Inflates a ViewStub with a layout. */
public final class ViewStubInflater {
    private ViewStubInflater() {
    }

    /**
     * Inflates the stub with layoutRes under the id inflatedId and returns the inflated view; when the stub was
     * inflated before, the view already under that id in root.
     */
    @Nullable
    public static View inflateStub(@NonNull ViewStub stub, @LayoutRes int layoutRes, @NonNull View root, @IdRes int inflatedId) {
        if (stub.getParent() == null) {
            return root.findViewById(inflatedId);
        }
        stub.setLayoutResource(layoutRes);
        stub.setInflatedId(inflatedId);
        return stub.inflate();
    }
}
