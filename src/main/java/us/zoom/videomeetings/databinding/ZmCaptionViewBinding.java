/*
 * Binds the zm_caption_view layout, whose LinearLayout root holds two CaptionTextView children
 * found as original and translated. bind needs both children and throws a NullPointerException
 * naming the first missing one. The root is stored twice, as the private rootView and as the
 * public window field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.CaptionTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmCaptionViewBinding implements ViewBinding {
    @NonNull
    public final CaptionTextView original;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CaptionTextView translated;
    /**
     * Always the same object that getRoot returns; bind sets it from the root rather than finding
     * it by id.
     */
    @NonNull
    public final LinearLayout window;

    @NonNull
    public static ZmCaptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCaptionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_caption_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmCaptionViewBinding(@NonNull LinearLayout rootView, @NonNull CaptionTextView original, @NonNull CaptionTextView translated, @NonNull LinearLayout window) {
        this.rootView = rootView;
        this.original = original;
        this.translated = translated;
        this.window = window;
    }

    @NonNull
    public static ZmCaptionViewBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.original;
        CaptionTextView original = (CaptionTextView) ViewBindings.findChildViewById(rootView, id);
        if (original != null) {
            id = AppResources.ViewIds.translated;
            CaptionTextView translated = (CaptionTextView) ViewBindings.findChildViewById(rootView, id);
            if (translated != null) {
                // The root layout doubles as the "window" view.
                LinearLayout window = (LinearLayout) rootView;
                // findChildViewById checks only descendants, so a view with the root's own id
                // could not be found through it. Passing the same reference twice makes getRoot()
                // and window identical.
                return new ZmCaptionViewBinding(window, original, translated, window);
            }
        }
        // Reached with id set to translated's id if original was found, and to original's id
        // otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
