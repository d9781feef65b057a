/*
 * Wraps the view tree of the zm_layout_multitasking_topbar layout in typed, non-null references,
 * so callers reach its image buttons, text button and two text views without doing their own
 * lookups. The static inflate methods build the tree from the layout resource and pass its root to
 * bind. bind looks up each required child by id in a fixed order and either returns a binding
 * holding all of them or throws on the first id it cannot find. The binding keeps no state beyond
 * these references, which are fixed when it is built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, because the constructor is private, so each field is set once and
 * is non-null from then on.
 */
public final class ZmLayoutMultitaskingTopbarBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnShowAllGroups;
    @NonNull
    public final ZMTextButton btnTextTopbarRight;
    @NonNull
    public final ImageButton btnTopbarLeftAction;
    @NonNull
    public final ImageButton btnTopbarRightAction;
    /**
     * This is not a child: bind sets it to the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clMultitaskingTopbarRoot;
    @NonNull
    public final ImageButton ibtnTopbarLeftClose;
    @NonNull
    public final ImageButton ibtnTopbarRightMore;
    /**
     * Root of the bound tree, kept private and exposed through getRoot as the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZMCommonTextView tvTopbarSubtitle;
    @NonNull
    public final ZMDynTextSizeTextView tvTopbarTopTitle;

    @NonNull
    public static ZmLayoutMultitaskingTopbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a ViewGroup and is not
        // added anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmLayoutMultitaskingTopbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here even when a parent is given, so the parent only supplies
        // layout params and the adding is done by the branch below.
        View root = layoutInflater.inflate(AppResources.layout.zm_layout_multitasking_topbar, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, or addView throws
        // NullPointerException.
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

    private ZmLayoutMultitaskingTopbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnShowAllGroups, @NonNull ZMTextButton btnTextTopbarRight, @NonNull ImageButton btnTopbarLeftAction, @NonNull ImageButton btnTopbarRightAction, @NonNull ConstraintLayout clMultitaskingTopbarRoot, @NonNull ImageButton ibtnTopbarLeftClose, @NonNull ImageButton ibtnTopbarRightMore, @NonNull ZMCommonTextView tvTopbarSubtitle, @NonNull ZMDynTextSizeTextView tvTopbarTopTitle) {
        this.rootView = rootView;
        this.btnShowAllGroups = btnShowAllGroups;
        this.btnTextTopbarRight = btnTextTopbarRight;
        this.btnTopbarLeftAction = btnTopbarLeftAction;
        this.btnTopbarRightAction = btnTopbarRightAction;
        this.clMultitaskingTopbarRoot = clMultitaskingTopbarRoot;
        this.ibtnTopbarLeftClose = ibtnTopbarLeftClose;
        this.ibtnTopbarRightMore = ibtnTopbarRightMore;
        this.tvTopbarSubtitle = tvTopbarSubtitle;
        this.tvTopbarTopTitle = tvTopbarTopTitle;
    }

    @NonNull
    public static ZmLayoutMultitaskingTopbarBinding bind(@NonNull View view) {
        // Prefix of the message thrown when a required child is missing.
        String str = "Missing required view with ID: ";
        // id is overwritten before each lookup, so when a check fails it still holds the id that
        // was not found, and the throw at the end reports that one. For example, if the first two
        // lookups succeed and btn_topbar_left_action is missing, the message names
        // btn_topbar_left_action and no later id is searched.
        int id = AppResources.ViewIds.btn_show_all_groups;
        ImageButton btnShowAllGroups = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (btnShowAllGroups != null) {
            id = AppResources.ViewIds.btn_text_topbar_right;
            ZMTextButton btnTextTopbarRight = (ZMTextButton) ViewBindings.findChildViewById(view, id);
            if (btnTextTopbarRight != null) {
                id = AppResources.ViewIds.btn_topbar_left_action;
                ImageButton btnTopbarLeftAction = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (btnTopbarLeftAction != null) {
                    id = AppResources.ViewIds.btn_topbar_right_action;
                    ImageButton btnTopbarRightAction = (ImageButton) ViewBindings.findChildViewById(view, id);
                    if (btnTopbarRightAction != null) {
                        // This is a cast of the root itself, reached only after four lookups
                        // succeed. A root that is not a ConstraintLayout throws ClassCastException
                        // here rather than the NullPointerException below.
                        ConstraintLayout clMultitaskingTopbarRoot = (ConstraintLayout) view;
                        id = AppResources.ViewIds.ibtn_topbar_left_close;
                        ImageButton ibtnTopbarLeftClose = (ImageButton) ViewBindings.findChildViewById(view, id);
                        if (ibtnTopbarLeftClose != null) {
                            id = AppResources.ViewIds.ibtn_topbar_right_more;
                            ImageButton ibtnTopbarRightMore = (ImageButton) ViewBindings.findChildViewById(view, id);
                            if (ibtnTopbarRightMore != null) {
                                id = AppResources.ViewIds.tv_topbar_subtitle;
                                ZMCommonTextView tvTopbarSubtitle = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                if (tvTopbarSubtitle != null) {
                                    id = AppResources.ViewIds.tv_topbar_top_title;
                                    ZMDynTextSizeTextView tvTopbarTopTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvTopbarTopTitle != null) {
                                        // The root is passed twice, once as rootView and once as
                                        // clMultitaskingTopbarRoot, and the children follow in
                                        // constructor parameter order.
                                        return new ZmLayoutMultitaskingTopbarBinding(clMultitaskingTopbarRoot, btnShowAllGroups, btnTextTopbarRight, btnTopbarLeftAction, btnTopbarRightAction, clMultitaskingTopbarRoot, ibtnTopbarLeftClose, ibtnTopbarRightMore, tvTopbarSubtitle, tvTopbarTopTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the id that failed, and that
        // name is appended to the prefix.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }
}
