/*
 * Binds the views of the zm_fragment_drafts_ia_sub_schedule layout to typed fields. inflate builds
 * the view tree and hands its root to bind. bind looks up seven child views by id, casts each one
 * to its expected class and passes them to the private constructor. The constructor is reached
 * only after every lookup has succeeded, so any instance holds non-null references in all fields.
 * A missing child stops binding with an exception naming the id that failed, so a caller never
 * gets a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentDraftsIaSubScheduleBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It holds the inflated root itself, which bind
     * casts to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout chatInputFragmentLayout;
    @NonNull
    public final TextView emptyHintDescription;
    @NonNull
    public final TextView emptyHintTitle;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final LinearLayout emptyTextsLayout;
    @NonNull
    public final RecyclerView scheduleRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public static ZmFragmentDraftsIaSubScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentDraftsIaSubScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent only supplies layout params. If true
        // were passed, inflate would return parent instead of the layout's root, and the
        // ConstraintLayout cast in bind would then fail.
        View root = inflater.inflate(AppResources.layout.zm_fragment_drafts_ia_sub_schedule, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly. When attachToParent is false, a null parent is fine.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentDraftsIaSubScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout chatInputFragmentLayout, @NonNull TextView emptyHintDescription, @NonNull TextView emptyHintTitle, @NonNull LinearLayout emptyLayout, @NonNull LinearLayout emptyTextsLayout, @NonNull RecyclerView scheduleRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.chatInputFragmentLayout = chatInputFragmentLayout;
        this.emptyHintDescription = emptyHintDescription;
        this.emptyHintTitle = emptyHintTitle;
        this.emptyLayout = emptyLayout;
        this.emptyTextsLayout = emptyTextsLayout;
        this.scheduleRecyclerView = scheduleRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static ZmFragmentDraftsIaSubScheduleBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup tried last, so when one returns null and the nested
        // ifs fall through, the message below names exactly that view. For example, if
        // chat_input_fragment_layout and empty_hint_description resolve but empty_hint_title does
        // not, id is left at empty_hint_title and the four later ids are never looked up.
        int id = AppResources.ViewIds.chat_input_fragment_layout;
        // Each cast assumes the layout declares this id with this view class; a mismatched class
        // throws ClassCastException instead of the missing-view exception.
        FrameLayout chatInputFragmentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (chatInputFragmentLayout != null) {
            id = AppResources.ViewIds.empty_hint_description;
            TextView emptyHintDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyHintDescription != null) {
                id = AppResources.ViewIds.empty_hint_title;
                TextView emptyHintTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (emptyHintTitle != null) {
                    id = AppResources.ViewIds.empty_layout;
                    LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (emptyLayout != null) {
                        id = AppResources.ViewIds.empty_texts_layout;
                        LinearLayout emptyTextsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (emptyTextsLayout != null) {
                            id = AppResources.ViewIds.schedule_recycler_view;
                            RecyclerView scheduleRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (scheduleRecyclerView != null) {
                                id = AppResources.ViewIds.swipe_refresh_layout;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                if (swipeRefreshLayout != null) {
                                    // The root cast is unchecked: a root that is not a
                                    // ConstraintLayout throws ClassCastException here, even after
                                    // every child was found.
                                    return new ZmFragmentDraftsIaSubScheduleBinding((ConstraintLayout) rootView, chatInputFragmentLayout, emptyHintDescription, emptyHintTitle, emptyLayout, emptyTextsLayout, scheduleRecyclerView, swipeRefreshLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
