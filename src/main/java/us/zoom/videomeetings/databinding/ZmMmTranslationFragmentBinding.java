/*
 * Holds typed references to the views of R.layout.zm_mm_translation_fragment, a LinearLayout root
 * with five required descendants. The inflate overloads inflate the layout and hand the root to
 * bind, which can also bind an existing root. bind finds each descendant in a fixed order and
 * builds the binding only when all five are present. Otherwise it throws a NullPointerException
 * naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmMmTranslationFragmentBinding implements ViewBinding {

    @NonNull
    public final ZMPrismButton navigation;

    @NonNull
    public final ConstraintLayout panelTitleBar;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView translationTargetsRecycleView;

    @NonNull
    public final ZMDynTextSizeTextView txtSubTitle;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public static ZmMmTranslationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmTranslationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the return value is this layout's root. parent, if
        // non-null, supplies layout params for that root.
        View root = inflater.inflate(R.layout.zm_mm_translation_fragment, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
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

    private ZmMmTranslationFragmentBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton navigation, @NonNull ConstraintLayout panelTitleBar, @NonNull RecyclerView translationTargetsRecycleView, @NonNull ZMDynTextSizeTextView txtSubTitle, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.panelTitleBar = panelTitleBar;
        this.translationTargetsRecycleView = translationTargetsRecycleView;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmMmTranslationFragmentBinding bind(@NonNull View rootView) {
        // Reusing a single id variable lets the final exception name the first lookup that failed.
        // If navigation and panelTitleBar resolve but translation_targets_recycle_view does not,
        // the message names that third ID.
        int id = R.id.navigation;
        ZMPrismButton navigation = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
        if (navigation != null) {
            // panelTitleBar is a descendant found by ID, not the root, so rootView and
            // panelTitleBar are distinct objects here.
            id = R.id.panelTitleBar;
            ConstraintLayout panelTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar != null) {
                id = R.id.translation_targets_recycle_view;
                RecyclerView translationTargetsRecycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (translationTargetsRecycleView != null) {
                    id = R.id.txtSubTitle;
                    ZMDynTextSizeTextView txtSubTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtSubTitle != null) {
                        id = R.id.txtTitle;
                        ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            // The LinearLayout cast happens only after all lookups succeed. A root
                            // of a different type raises ClassCastException instead of the
                            // NullPointerException below.
                            return new ZmMmTranslationFragmentBinding((LinearLayout) rootView, navigation, panelTitleBar, translationTargetsRecycleView, txtSubTitle, txtTitle);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName converts the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
