/*
 * Binds the ten required views of the merge select list item layout to typed fields. These include
 * four guidelines, two images, a divider and three text views. inflate parses the layout, attaches
 * it only when asked, and sends the root to bind. bind searches below the root for each ID in
 * declaration order, throws on the first absent one, and otherwise fills every field once through
 * the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxMergeSelectListItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    /**
     * Typed as plain View, so bind needs no cast and any view class with this ID is accepted.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ZMCommonTextView callersDialog;

    /**
     * A ConstraintLayout Guideline draws nothing; other views in the layout are positioned against
     * it.
     */
    @NonNull
    public final Guideline hGuideline;

    @NonNull
    public final AppCompatImageView selectBtn;

    @NonNull
    public final ZMCommonTextView subTitle;

    @NonNull
    public final ZMCommonTextView title;

    /**
     * vGuideline, vGuideline2 and vGuideline3 share one type, so their order in the constructor
     * call is the only thing keeping each bound to its own ID.
     */
    @NonNull
    public final Guideline vGuideline;

    @NonNull
    public final Guideline vGuideline2;

    @NonNull
    public final Guideline vGuideline3;

    @NonNull
    public static ZmPbxMergeSelectListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMergeSelectListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root comes back. With attachToParent true the root
        // is added afterwards, which needs parent to be non-null.
        View root = inflater.inflate(AppResources.layout.zm_pbx_merge_select_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPbxMergeSelectListItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow, @NonNull View bottomDivider, @NonNull ZMCommonTextView callersDialog, @NonNull Guideline hGuideline, @NonNull AppCompatImageView selectBtn, @NonNull ZMCommonTextView subTitle, @NonNull ZMCommonTextView title, @NonNull Guideline vGuideline, @NonNull Guideline vGuideline2, @NonNull Guideline vGuideline3) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.bottomDivider = bottomDivider;
        this.callersDialog = callersDialog;
        this.hGuideline = hGuideline;
        this.selectBtn = selectBtn;
        this.subTitle = subTitle;
        this.title = title;
        this.vGuideline = vGuideline;
        this.vGuideline2 = vGuideline2;
        this.vGuideline3 = vGuideline3;
    }


    @NonNull
    public static ZmPbxMergeSelectListItemViewBinding bind(@NonNull View rootView) {
        // Ten lookups each reassign id before searching. If hGuideline is absent, three checks
        // pass and the fourth fails, so id holds hGuideline and the exception names it; later
        // views are not checked.
        int id = AppResources.ViewIds.arrow;
        AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = AppResources.ViewIds.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider != null) {
                id = AppResources.ViewIds.callersDialog;
                ZMCommonTextView callersDialog = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                if (callersDialog != null) {
                    id = AppResources.ViewIds.hGuideline;
                    Guideline hGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (hGuideline != null) {
                        id = AppResources.ViewIds.selectBtn;
                        AppCompatImageView selectBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (selectBtn != null) {
                            id = AppResources.ViewIds.subTitle;
                            ZMCommonTextView subTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                            if (subTitle != null) {
                                id = AppResources.ViewIds.title;
                                ZMCommonTextView title = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    id = AppResources.ViewIds.vGuideline;
                                    Guideline vGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (vGuideline != null) {
                                        id = AppResources.ViewIds.vGuideline2;
                                        Guideline vGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                        if (vGuideline2 != null) {
                                            id = AppResources.ViewIds.vGuideline3;
                                            Guideline vGuideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                            if (vGuideline3 != null) {
                                                // The argument order must match the parameters.
                                                // Swapping any two same-typed views, such as the
                                                // guidelines or the text views, compiles but binds
                                                // the wrong views.
                                                return new ZmPbxMergeSelectListItemViewBinding((ConstraintLayout) rootView, arrow, bottomDivider, callersDialog, hGuideline, selectBtn, subTitle, title, vGuideline, vGuideline2, vGuideline3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException instead of returning a name when the
        // ID is not in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
