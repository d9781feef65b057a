/*
 * Binds the zm_rich_text_font_picker layout, a LinearLayout with two ZMFontPickerView children, to
 * typed fields. inflate builds the view tree and passes its root to bind. bind looks both views up
 * by id, fontPickerView first, and returns a binding only when both are found. Otherwise it throws
 * with the name of the first missing id.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.richtext.popup.ZMFontPickerView;

public final class ZmRichTextFontPickerBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ZMFontPickerView fontPickerView;

    @NonNull public final ZMFontPickerView fontSizePickerView;

    @NonNull
    public static ZmRichTextFontPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRichTextFontPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. The root is returned
        // unattached and is attached below if requested.
        View root = inflater.inflate(AppResources.layout.zm_rich_text_font_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmRichTextFontPickerBinding(@NonNull LinearLayout rootView,
            @NonNull ZMFontPickerView fontPickerView,
            @NonNull ZMFontPickerView fontSizePickerView) {
        this.rootView = rootView;
        this.fontPickerView = fontPickerView;
        this.fontSizePickerView = fontSizePickerView;
    }

    @NonNull
    public static ZmRichTextFontPickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.fontPickerView;
            ZMFontPickerView fontPickerView = ViewBindings.findChildViewById(rootView, id);
            if (fontPickerView == null) {
                break missingId;
            }

            // Both fields have the type ZMFontPickerView, so only the id tells them apart.
            // Swapping the two ids here would bind each field to the other view without any error.
            id = AppResources.ViewIds.fontSizePickerView;
            ZMFontPickerView fontSizePickerView = ViewBindings.findChildViewById(rootView, id);
            if (fontSizePickerView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type fails with a
            // ClassCastException.
            return new ZmRichTextFontPickerBinding((LinearLayout) rootView, fontPickerView,
                    fontSizePickerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
