/*
 * Binds the zm_spaces_top_bar layout, whose root is a ConstraintLayout, to typed fields for its
 * two close controls: an image button and a plain button. inflate either builds a standalone root
 * or inflates against a parent for layout params and then optionally attaches. Both paths end in
 * bind, which looks up each control under the root and fails with the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.videomeetings.R;

/** Binding for a View, implementing the {@link ViewBinding} contract. */
public final class ZmSpacesTopBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMPrismImageButton zmSpacesBtnCloseArrow;

    @NonNull
    public final ZMPrismButton zmSpacesBtnCloseCircleArrow;

    private ZmSpacesTopBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMPrismImageButton zmSpacesBtnCloseArrow,
            @NonNull ZMPrismButton zmSpacesBtnCloseCircleArrow) {
        this.rootView = rootView;
        this.zmSpacesBtnCloseArrow = zmSpacesBtnCloseArrow;
        this.zmSpacesBtnCloseCircleArrow = zmSpacesBtnCloseCircleArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSpacesTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params written on the root in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSpacesTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only shapes layout params; addView below
        // does the attaching, and calling with attachToParent true and a null parent throws.
        View root = inflater.inflate(R.layout.zm_spaces_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSpacesTopBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // zm_spaces_btn_close_arrow is checked first, so it is the one named when both
            // controls are missing.
            id = R.id.zm_spaces_btn_close_arrow;
            ZMPrismImageButton zmSpacesBtnCloseArrow = ViewBindings.findChildViewById(rootView, id);
            if (zmSpacesBtnCloseArrow == null) {
                break missingId;
            }

            id = R.id.zm_spaces_btn_close_circle_arrow;
            ZMPrismButton zmSpacesBtnCloseCircleArrow = ViewBindings.findChildViewById(rootView, id);
            if (zmSpacesBtnCloseCircleArrow == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout, matching getRoot's return
            // type.
            return new ZmSpacesTopBarBinding((ConstraintLayout) rootView, zmSpacesBtnCloseArrow,
                    zmSpacesBtnCloseCircleArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
