/*
 * Binds the sticker input layout: a FrameLayout root with one content frame and one panel. The
 * inflate overloads create the layout and call bind. bind looks up both children by id and throws,
 * naming the id, if either is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmStickerInputViewV2Binding implements ViewBinding {
    @NonNull
    public final FrameLayout frameContent;
    @NonNull
    public final LinearLayout panelType;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static ZmMmStickerInputViewV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmStickerInputViewV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes the parent only for layout parameters and attaches it by hand. As above, a true
        // attachToParent needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_sticker_input_view_v2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The first two parameters are both FrameLayouts: the root comes first, then the content
     * frame. Swapping them in bind would still compile.
     */
    private ZmMmStickerInputViewV2Binding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout) {
        this.rootView = frameLayout;
        this.frameContent = frameLayout2;
        this.panelType = linearLayout;
    }

    @NonNull
    public static ZmMmStickerInputViewV2Binding bind(@NonNull View view) {
        // The frame is checked before the panel. If both are missing, the error names
        // frame_content, because the panel lookup never runs.
        int i = AppResources.id.frame_content;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = AppResources.id.panelType;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                // The root is cast to FrameLayout, so binding a view of another type throws
                // ClassCastException.
                return new ZmMmStickerInputViewV2Binding((FrameLayout) view, frameLayout, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
