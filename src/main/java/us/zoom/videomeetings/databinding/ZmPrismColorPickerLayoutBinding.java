/*
 * Wraps the color picker layout, exposing its gradient area, slider, color grid, preview swatch,
 * hex text, title, and add and cancel buttons as typed fields. Both inflate overloads build the
 * tree and hand its root to bind. bind checks nine child ids in order and throws
 * NullPointerException naming the first one not found. Only after all nine are found is the root
 * cast to ZMPrismLinearLayout, so a root of another type fails with ClassCastException. getRoot
 * returns that cast root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.colorpicker.ZMPrismColorGradientView;
import us.zoom.prism.colorpicker.ZMPrismColorGridView;
import us.zoom.prism.colorpicker.ZmPrismColorSliderView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismColorPickerLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    /**
     * A child found by id, distinct from rootView even though both have the same type, because the
     * lookup searches only below the root.
     */
    @NonNull
    public final ZMPrismLinearLayout zmPrismColorGradientLayout;

    @NonNull
    public final ZMPrismColorGradientView zmPrismColorGradientView;

    @NonNull
    public final ZMPrismColorGridView zmPrismColorGridView;

    @NonNull
    public final ZMPrismButton zmPrismColorPickerAddButton;

    @NonNull
    public final ZMPrismButton zmPrismColorPickerCancelButton;

    @NonNull
    public final ZMPrismTextView zmPrismColorPickerTitle;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View zmPrismColorPreviewSwatch;

    @NonNull
    public final ZmPrismColorSliderView zmPrismColorSliderView;

    @NonNull
    public final ZMPrismTextView zmPrismHexDisplay;

    @NonNull
    public static ZmPrismColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no parent layout params and the
        // caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only supplies layout params.
        // Attaching happens below, and only when requested.
        View root = inflater.inflate(AppResources.layout.zm_prism_color_picker_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, because addView is called on
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    private ZmPrismColorPickerLayoutBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismLinearLayout zmPrismColorGradientLayout, @NonNull ZMPrismColorGradientView zmPrismColorGradientView, @NonNull ZMPrismColorGridView zmPrismColorGridView, @NonNull ZMPrismButton zmPrismColorPickerAddButton, @NonNull ZMPrismButton zmPrismColorPickerCancelButton, @NonNull ZMPrismTextView zmPrismColorPickerTitle, @NonNull View zmPrismColorPreviewSwatch, @NonNull ZmPrismColorSliderView zmPrismColorSliderView, @NonNull ZMPrismTextView zmPrismHexDisplay) {
        this.rootView = rootView;
        this.zmPrismColorGradientLayout = zmPrismColorGradientLayout;
        this.zmPrismColorGradientView = zmPrismColorGradientView;
        this.zmPrismColorGridView = zmPrismColorGridView;
        this.zmPrismColorPickerAddButton = zmPrismColorPickerAddButton;
        this.zmPrismColorPickerCancelButton = zmPrismColorPickerCancelButton;
        this.zmPrismColorPickerTitle = zmPrismColorPickerTitle;
        this.zmPrismColorPreviewSwatch = zmPrismColorPreviewSwatch;
        this.zmPrismColorSliderView = zmPrismColorSliderView;
        this.zmPrismHexDisplay = zmPrismHexDisplay;
    }

    @NonNull
    public static ZmPrismColorPickerLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup. A null result breaks out with id pointing at
            // the view that was absent, and the code after the block reports it.
            id = AppResources.ids.zm_prism_color_gradient_layout;
            ZMPrismLinearLayout zmPrismColorGradientLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGradientLayout == null) {
                break missingId;
            }
            id = AppResources.ids.zm_prism_color_gradient_view;
            ZMPrismColorGradientView zmPrismColorGradientView = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGradientView == null) {
                break missingId;
            }
            id = AppResources.ids.zm_prism_color_grid_view;
            ZMPrismColorGridView zmPrismColorGridView = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGridView == null) {
                break missingId;
            }
            id = AppResources.ids.zm_prism_color_picker_add_button;
            ZMPrismButton zmPrismColorPickerAddButton = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerAddButton == null) {
                break missingId;
            }
            id = AppResources.ids.zm_prism_color_picker_cancel_button;
            ZMPrismButton zmPrismColorPickerCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerCancelButton == null) {
                break missingId;
            }
            id = AppResources.ids.zm_prism_color_picker_title;
            ZMPrismTextView zmPrismColorPickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerTitle == null) {
                break missingId;
            }
            id = AppResources.ids.zm_prism_color_preview_swatch;
            // Accepts any View class, so this lookup fails only when the id is missing, never on
            // type.
            View zmPrismColorPreviewSwatch = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPreviewSwatch == null) {
                break missingId;
            }
            id = AppResources.ids.zm_prism_color_slider_view;
            ZmPrismColorSliderView zmPrismColorSliderView = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorSliderView == null) {
                break missingId;
            }
            id = AppResources.ids.zm_prism_hex_display;
            ZMPrismTextView zmPrismHexDisplay = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismHexDisplay == null) {
                break missingId;
            }
            // The root cast comes last, so a root of another type is reported only after every
            // child has been found.
            return new ZmPrismColorPickerLayoutBinding((ZMPrismLinearLayout) rootView, zmPrismColorGradientLayout, zmPrismColorGradientView, zmPrismColorGridView, zmPrismColorPickerAddButton, zmPrismColorPickerCancelButton, zmPrismColorPickerTitle, zmPrismColorPreviewSwatch, zmPrismColorSliderView, zmPrismHexDisplay);
        }
        // The resource name replaces the bare integer id. A missing hex display, for example, is
        // reported by the hex display id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
