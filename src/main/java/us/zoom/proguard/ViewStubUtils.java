package us.zoom.proguard;

import android.view.ViewStub;

import androidx.annotation.Nullable;

/** ViewStub checks. */
public final class ViewStubUtils {
    private ViewStubUtils() {
    }

    /** A stub can be inflated while it still stands in its layout (once inflated it has no parent). */
    public static boolean canInflate(@Nullable ViewStub stub) {
        return stub != null && stub.getParent() != null;
    }
}
