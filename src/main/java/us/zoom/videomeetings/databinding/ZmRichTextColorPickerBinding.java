/*
 * Binds the zm_rich_text_color_picker layout: a LinearLayout root holding two ZMColorPickerView
 * palettes and a clear Button. inflate creates the tree from the layout resource and calls bind.
 * bind looks the three views up by id in a fixed order and returns a binding holding them, or
 * throws naming the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.richtext.popup.ZMColorPickerView;

public final class ZmRichTextColorPickerBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ZMColorPickerView backgroundColorPalette;

    @NonNull public final Button clearBtn;

    @NonNull public final ZMColorPickerView textColorPalette;

    @NonNull
    public static ZmRichTextColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRichTextColorPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the picker's root rather than the
        // parent, which bind relies on for its cast and search.
        View root = inflater.inflate(AppResources.layout.zm_rich_text_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, narrowed from View by the cast there.
        return rootView;
    }

    private ZmRichTextColorPickerBinding(@NonNull LinearLayout rootView,
            @NonNull ZMColorPickerView backgroundColorPalette, @NonNull Button clearBtn,
            @NonNull ZMColorPickerView textColorPalette) {
        this.rootView = rootView;
        this.backgroundColorPalette = backgroundColorPalette;
        this.clearBtn = clearBtn;
        this.textColorPalette = textColorPalette;
    }

    @NonNull
    public static ZmRichTextColorPickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookup order is backgroundColorPalette, clearBtn, textColorPalette. If both palettes are
        // present and clearBtn is absent, the break leaves id equal to clearBtn's id and
        // textColorPalette is never looked up.
        missingId: {
            id = AppResources.ViewIds.backgroundColorPalette;
            ZMColorPickerView backgroundColorPalette = ViewBindings.findChildViewById(rootView, id);
            if (backgroundColorPalette == null) {
                break missingId;
            }

            id = AppResources.ViewIds.clearBtn;
            Button clearBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textColorPalette;
            ZMColorPickerView textColorPalette = ViewBindings.findChildViewById(rootView, id);
            if (textColorPalette == null) {
                break missingId;
            }

            // Only reached when all three lookups return non-null, which is what allows the fields
            // to be declared NonNull.
            return new ZmRichTextColorPickerBinding((LinearLayout) rootView, backgroundColorPalette,
                    clearBtn, textColorPalette);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
