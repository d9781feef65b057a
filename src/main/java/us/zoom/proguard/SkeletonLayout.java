/*
 * Inflates one placeholder layout into a container and removes it again; show calls hide first, so
 * a second show, even in another container, takes the old placeholder out and sets that container
 * GONE.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A loading placeholder: a layout shown in a container until the data it stands for arrives. */
public class SkeletonLayout {
    @LayoutRes
    private final int layoutRes;
    @Nullable
    private ViewGroup root;
    @Nullable
    private View skeleton;

    public SkeletonLayout(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void show(@NonNull ViewGroup root) {
        hide();
        // Inflating with attachToRoot false returns the placeholder itself, which hide needs in
        // order to remove it; addView then attaches it.
        skeleton = LayoutInflater.from(root.getContext()).inflate(layoutRes, root, false);
        root.addView(skeleton);
        root.setVisibility(View.VISIBLE);
        this.root = root;
    }

    public void hide() {
        if (root != null && skeleton != null) {
            root.removeView(skeleton);
            root.setVisibility(View.GONE);
        }
        root = null;
        skeleton = null;
    }
}
