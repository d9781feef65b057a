/*
 * Gives typed access to a full screen dialog toolbar: a close button, a confirm button and a title
 * text inside a ZMPrismConstraintLayout root. The inflate overloads create that root, attach it to
 * a parent only on request, and pass it to bind, which looks up the three children in order. A
 * binding is returned only when all three are present; otherwise an exception names the first ID
 * not found.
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
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Class for inflating Prism full screen dialog toolbar view.
 */
public final class ZmPrismFullScreenDialogToolbarBinding implements ViewBinding {
    /**
     * Typed as ZMPrismConstraintLayout so getRoot can return the concrete layout; bind enforces
     * this with a cast.
     */
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton btnClose;

    @NonNull
    public final ZMPrismButton btnConfirm;

    @NonNull
    public final ZMPrismTextView tvTitle;

    private ZmPrismFullScreenDialogToolbarBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismButton btnClose, @NonNull ZMPrismButton btnConfirm,
            @NonNull ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismFullScreenDialogToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismFullScreenDialogToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is left to the attachToParent
        // check so the root is added at most once.
        View root = inflater.inflate(AppResources.layout.zm_prism_full_screen_dialog_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPrismFullScreenDialogToolbarBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its ID.
        int id;
        missingId: {
            id = AppResources.ViewIds.btnClose;
            ZMPrismButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnConfirm;
            ZMPrismButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvTitle;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both buttons share the ZMPrismButton type, so swapping btnClose and btnConfirm in
            // this call would still compile; the order must match the constructor parameters.
            return new ZmPrismFullScreenDialogToolbarBinding((ZMPrismConstraintLayout) rootView, btnClose,
                    btnConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
