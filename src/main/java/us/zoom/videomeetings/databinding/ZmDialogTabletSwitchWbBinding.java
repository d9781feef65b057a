/*
 * Binds the zm_dialog_tablet_switch_wb layout, rooted at a ConstraintLayout, to seven typed child
 * views: two AppCompatButtons, two AppCompatImageViews and three ZMTextViews. inflate inflates the
 * resource without attaching it, optionally appends the root to the given parent, and then
 * delegates to bind. bind resolves the children in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The binding stores only final references taken at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogTabletSwitchWbBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnDontShow;
    @NonNull
    public final AppCompatButton btnUseOld;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivSetting;
    /**
     * Holds the view passed to bind, cast to ConstraintLayout; callers reach it only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZMTextView tvDialogMsg;
    @NonNull
    public final ZMTextView tvDialogTitle;
    @NonNull
    public final ZMTextView tvSetting;

    @NonNull
    public static ZmDialogTabletSwitchWbBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the root gets no layout params from one and stays detached until the
        // caller adds getRoot() somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDialogTabletSwitchWbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that LayoutInflater returns the layout's own root, which bind
        // needs, rather than viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_dialog_tablet_switch_wb, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true. Attachment happens
            // before bind, so a missing child throws after the root has already been added.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so every instance comes from bind with all seven children checked non-null. The
     * argument order must match the call in bind, since same-typed parameters can be swapped
     * without a compile error.
     */
    private ZmDialogTabletSwitchWbBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnDontShow, @NonNull AppCompatButton btnUseOld, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSetting, @NonNull ZMTextView tvDialogMsg, @NonNull ZMTextView tvDialogTitle, @NonNull ZMTextView tvSetting) {
        this.rootView = rootView;
        this.btnDontShow = btnDontShow;
        this.btnUseOld = btnUseOld;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.tvDialogMsg = tvDialogMsg;
        this.tvDialogTitle = tvDialogTitle;
        this.tvSetting = tvSetting;
    }

    @NonNull
    public static ZmDialogTabletSwitchWbBinding bind(@NonNull View view) {
        // id always holds the id of the current lookup. For example, if btnDontShow, btnUseOld and
        // ivClose resolve but ivSetting does not, id equals AppResources.ViewIds.ivSetting when
        // the exception is built.
        int id = AppResources.ViewIds.btnDontShow;
        // Only children of view are searched, never view itself. A view with this id but a
        // different class fails the cast with ClassCastException instead of reaching the null
        // check.
        AppCompatButton btnDontShow = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnDontShow != null) {
            id = AppResources.ViewIds.btnUseOld;
            AppCompatButton btnUseOld = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (btnUseOld != null) {
                id = AppResources.ViewIds.ivClose;
                AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivClose != null) {
                    id = AppResources.ViewIds.ivSetting;
                    AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (ivSetting != null) {
                        id = AppResources.ViewIds.tvDialogMsg;
                        ZMTextView tvDialogMsg = (ZMTextView) ViewBindings.findChildViewById(view, id);
                        if (tvDialogMsg != null) {
                            id = AppResources.ViewIds.tvDialogTitle;
                            ZMTextView tvDialogTitle = (ZMTextView) ViewBindings.findChildViewById(view, id);
                            if (tvDialogTitle != null) {
                                id = AppResources.ViewIds.tvSetting;
                                ZMTextView tvSetting = (ZMTextView) ViewBindings.findChildViewById(view, id);
                                if (tvSetting != null) {
                                    // Runs only after all seven lookups succeed. A root that is
                                    // not a ConstraintLayout fails here with ClassCastException.
                                    return new ZmDialogTabletSwitchWbBinding((ConstraintLayout) view, btnDontShow, btnUseOld, ivClose, ivSetting, tvDialogMsg, tvDialogTitle, tvSetting);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports just the first missing view; views after it in the order are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
