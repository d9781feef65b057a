/*
 * Binds a bottom-sheet layout rooted in a NestedScrollView to one button and three text views.
 * inflate creates the root and hands it to bind. bind checks the four ids in order and builds the
 * binding only if every one resolves. A missing view ends in an exception naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmImAddToZoomContactBottomSheetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final TextView textContactEmail;

    @NonNull
    public final TextView textContactName;

    @NonNull
    public final TextView textDesc;

    /**
     * The root is left detached and without parent-derived layout params.
     */
    @NonNull
    public static ZmImAddToZoomContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Setting attachToParent to true requires a non-null parent, since addView is called on it
     * directly. bind runs after the root has been added.
     */
    @NonNull
    public static ZmImAddToZoomContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_im_add_to_zoom_contact_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    private ZmImAddToZoomContactBottomSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnSend, @NonNull TextView textContactEmail,
            @NonNull TextView textContactName, @NonNull TextView textDesc) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.textContactEmail = textContactEmail;
        this.textContactName = textContactName;
        this.textDesc = textDesc;
    }

    /**
     * findChildViewById searches only below the root. The four ids must belong to descendants of
     * the NestedScrollView, not to the root itself. The first lookup that returns null leaves the
     * block with id set to its id.
     */
    @NonNull
    public static ZmImAddToZoomContactBottomSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.btnSend;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textContactEmail;
            TextView textContactEmail = ViewBindings.findChildViewById(rootView, id);
            if (textContactEmail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textContactName;
            TextView textContactName = ViewBindings.findChildViewById(rootView, id);
            if (textContactName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textDesc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a NestedScrollView; any other root type throws
            // ClassCastException here.
            return new ZmImAddToZoomContactBottomSheetBinding((NestedScrollView) rootView, btnSend,
                    textContactEmail, textContactName, textDesc);
        }
        // Builds the error text from the resource name of the id that failed. Unknown ids make
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
