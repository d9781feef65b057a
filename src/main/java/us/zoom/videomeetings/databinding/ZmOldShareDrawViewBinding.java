/*
 * Binds the annotation drawing layout under a ConstraintLayout root. The root holds animation,
 * content and input views, two constraint containers, a text box, a toolbar, a nested legal-notice
 * layout and a more button. inflate creates the layout and passes its root to bind, which looks up
 * the nine children one after another, each only if the previous one was found. The legal-notice
 * child is wrapped in its own binding before the more button is looked up. The finished binding
 * exposes each child as a final field; the root is reachable only through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.annotate.AnnoAnimationView;
import com.belrozo.annotate.AnnoContentView;
import com.belrozo.annotate.AnnoInputView;
import com.belrozo.annotate.widget.AnnoTextBox;
import com.belrozo.annotate.widget.AnnoToolbar;

import us.zoom.videomeetings.AppResources;

public final class ZmOldShareDrawViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnnoAnimationView annoAnimationView;

    @NonNull
    public final AnnoContentView annoContentView;

    @NonNull
    public final AnnoInputView annoInputView;

    @NonNull
    public final ConstraintLayout annotateContent;

    @NonNull
    public final ConstraintLayout annotatePanel;

    @NonNull
    public final AnnoTextBox annotateTextBox;

    @NonNull
    public final AnnoToolbar idAnnoToolbarView;

    /**
     * Holds a binding object, not a view, built by that binding's bind from the layout_legal
     * child.
     */
    @NonNull
    public final ZmShareLegalNoticePanelBinding layoutLegal;

    @NonNull
    public final FrameLayout moreBtn;

    @NonNull
    public static ZmOldShareDrawViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmOldShareDrawViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent passed here gives the root its layout params. The root is attached by addView
        // only when asked, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(AppResources.layout.zm_old_share_draw_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmOldShareDrawViewBinding(@NonNull ConstraintLayout rootView, @NonNull AnnoAnimationView annoAnimationView, @NonNull AnnoContentView annoContentView, @NonNull AnnoInputView annoInputView, @NonNull ConstraintLayout annotateContent, @NonNull ConstraintLayout annotatePanel, @NonNull AnnoTextBox annotateTextBox, @NonNull AnnoToolbar idAnnoToolbarView, @NonNull ZmShareLegalNoticePanelBinding layoutLegal, @NonNull FrameLayout moreBtn) {
        this.rootView = rootView;
        this.annoAnimationView = annoAnimationView;
        this.annoContentView = annoContentView;
        this.annoInputView = annoInputView;
        this.annotateContent = annotateContent;
        this.annotatePanel = annotatePanel;
        this.annotateTextBox = annotateTextBox;
        this.idAnnoToolbarView = idAnnoToolbarView;
        this.layoutLegal = layoutLegal;
        this.moreBtn = moreBtn;
    }

    @NonNull
    public static ZmOldShareDrawViewBinding bind(@NonNull View view) {
        // missingId is reassigned just before every lookup, so when any lookup returns null it
        // already holds the id that failed. E.g. if annotatePanel is absent, the exception names
        // annotatePanel even though the four lookups before it succeeded.
        int missingId = AppResources.ViewIds.annoAnimationView;
        AnnoAnimationView animationView = (AnnoAnimationView) ViewBindings.findChildViewById(view, missingId);
        if (animationView != null) {
            missingId = AppResources.ViewIds.annoContentView;
            AnnoContentView contentView = (AnnoContentView) ViewBindings.findChildViewById(view, missingId);
            if (contentView != null) {
                missingId = AppResources.ViewIds.annoInputView;
                AnnoInputView inputView = (AnnoInputView) ViewBindings.findChildViewById(view, missingId);
                if (inputView != null) {
                    missingId = AppResources.ViewIds.annotateContent;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
                    if (contentLayout != null) {
                        missingId = AppResources.ViewIds.annotatePanel;
                        ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
                        if (panelLayout != null) {
                            missingId = AppResources.ViewIds.annotateTextBox;
                            AnnoTextBox textBox = (AnnoTextBox) ViewBindings.findChildViewById(view, missingId);
                            if (textBox != null) {
                                missingId = AppResources.ViewIds.id_anno_toolbar_view;
                                AnnoToolbar toolbar = (AnnoToolbar) ViewBindings.findChildViewById(view, missingId);
                                if (toolbar != null) {
                                    missingId = AppResources.ViewIds.layout_legal;
                                    // This child is fetched as a plain View because it is handed
                                    // to the nested binding, not stored directly.
                                    View legalView = ViewBindings.findChildViewById(view, missingId);
                                    if (legalView != null) {
                                        // The nested bind runs before moreBtn is looked up, so any
                                        // exception it throws propagates ahead of a missing
                                        // moreBtn; missingId is updated only afterwards.
                                        ZmShareLegalNoticePanelBinding legalBinding = ZmShareLegalNoticePanelBinding.bind(legalView);
                                        missingId = AppResources.ViewIds.moreBtn;
                                        FrameLayout moreButton = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                                        if (moreButton != null) {
                                            // The root is cast to ConstraintLayout only here,
                                            // after every child is found; a root of another type
                                            // throws ClassCastException.
                                            return new ZmOldShareDrawViewBinding((ConstraintLayout) view, animationView, contentView, inputView, contentLayout, panelLayout, textBox, toolbar, legalBinding, moreButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch of the nesting falls through to this single throw, with missingId
        // naming the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
