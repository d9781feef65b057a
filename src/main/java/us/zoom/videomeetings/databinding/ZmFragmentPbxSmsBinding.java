/*
 * Builds typed references to a layout's views: an overflow button, two more buttons, an
 * empty-state image, title and container, a top-bar container, a message-session recycler view and
 * a top-bar view. inflate creates the tree from its layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind resolves nine required children in a fixed sequence,
 * nesting each lookup inside the success of the previous one. The first missing child aborts the
 * chain, and its resource ID is turned into a readable name for the thrown exception. A successful
 * bind yields an object whose public fields are all non-null.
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
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PhonePBXTopBarViewInNavView;
import us.zoom.zphone.zpbx.ui.sms.PhonePBXMessageSessionRecyclerView;

/**
 * The root view and the nine children are fixed at construction; there are no setters, so a new
 * binding is needed for a new view tree.
 */
public final class ZmFragmentPbxSmsBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final ZMPrismButton btnMore;
    @NonNull
    public final ZMPrismImageView ivEmpty;
    @NonNull
    public final ZMPrismButton ivNewChat;
    @NonNull
    public final ZMPrismButton ivSchedule;
    @NonNull
    public final ZMPrismConstraintLayout layoutEmpty;
    @NonNull
    public final ZMPrismConstraintLayout layoutTopBar;
    @NonNull
    public final PhonePBXMessageSessionRecyclerView rvSessionList;
    @NonNull
    public final PhonePBXTopBarViewInNavView topBarInNavView;
    @NonNull
    public final ZMPrismTextView tvEmptyTitle;

    @NonNull
    public static ZmFragmentPbxSmsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but attachToRoot stays false so the
        // root view is returned rather than the parent.
        View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_sms, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentPbxSmsBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismButton btnMore, @NonNull ZMPrismImageView ivEmpty, @NonNull ZMPrismButton ivNewChat, @NonNull ZMPrismButton ivSchedule, @NonNull ZMPrismConstraintLayout layoutEmpty, @NonNull ZMPrismConstraintLayout layoutTopBar, @NonNull PhonePBXMessageSessionRecyclerView rvSessionList, @NonNull PhonePBXTopBarViewInNavView topBarInNavView, @NonNull ZMPrismTextView tvEmptyTitle) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.ivEmpty = ivEmpty;
        this.ivNewChat = ivNewChat;
        this.ivSchedule = ivSchedule;
        this.layoutEmpty = layoutEmpty;
        this.layoutTopBar = layoutTopBar;
        this.rvSessionList = rvSessionList;
        this.topBarInNavView = topBarInNavView;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @NonNull
    public static ZmFragmentPbxSmsBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.btnMore;
        ZMPrismButton btnMore = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
        if (btnMore != null) {
            int id2 = AppResources.ViewIds.ivEmpty;
            ZMPrismImageView ivEmpty = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id2);
            if (ivEmpty != null) {
                int id3 = AppResources.ViewIds.ivNewChat;
                ZMPrismButton ivNewChat = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id3);
                if (ivNewChat != null) {
                    int id4 = AppResources.ViewIds.ivSchedule;
                    ZMPrismButton ivSchedule = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id4);
                    if (ivSchedule != null) {
                        // From here on the resource IDs use snake_case names (layout_empty,
                        // layout_top_bar, rv_session_list, top_bar_in_nav_view) while the fields
                        // are camelCase, so renaming an ID in the layout means changing this
                        // reference, not the field name.
                        int id5 = AppResources.ViewIds.layout_empty;
                        ZMPrismConstraintLayout layoutEmpty = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id5);
                        if (layoutEmpty != null) {
                            int id6 = AppResources.ViewIds.layout_top_bar;
                            ZMPrismConstraintLayout layoutTopBar = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id6);
                            if (layoutTopBar != null) {
                                int id7 = AppResources.ViewIds.rv_session_list;
                                PhonePBXMessageSessionRecyclerView rvSessionList = (PhonePBXMessageSessionRecyclerView) ViewBindings.findChildViewById(rootView, id7);
                                if (rvSessionList != null) {
                                    int id8 = AppResources.ViewIds.top_bar_in_nav_view;
                                    PhonePBXTopBarViewInNavView topBarInNavView = (PhonePBXTopBarViewInNavView) ViewBindings.findChildViewById(rootView, id8);
                                    if (topBarInNavView != null) {
                                        int id9 = AppResources.ViewIds.tvEmptyTitle;
                                        ZMPrismTextView tvEmptyTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id9);
                                        if (tvEmptyTitle != null) {
                                            // Reached only when all nine lookups succeed; the root
                                            // is cast to ZMPrismLinearLayout, so a different root
                                            // type fails with a ClassCastException.
                                            return new ZmFragmentPbxSmsBinding((ZMPrismLinearLayout) rootView, btnMore, ivEmpty, ivNewChat, ivSchedule, layoutEmpty, layoutTopBar, rvSessionList, topBarInNavView, tvEmptyTitle);
                                        }
                                        // Each else branch copies the ID of the lookup that failed
                                        // into id, so the code after the chain needs no knowledge
                                        // of which level broke.
                                        id = id9;
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Example: if btnMore, ivEmpty, ivNewChat, ivSchedule, layout_empty and layout_top_bar
        // resolve but rv_session_list does not, id equals id7 and the message names
        // rv_session_list. getResourceName itself throws Resources.NotFoundException if the ID is
        // unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
