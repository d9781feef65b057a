/*
 * Gives typed, final references to the views of the starred-message header layout, so callers skip
 * repeated id lookups. Both inflate overloads build the layout from its resource and pass the root
 * to bind. bind finds each required child by id, checking them one after another, and hands them
 * to the private constructor. If any child is missing, bind throws before an instance exists, so a
 * constructed binding never holds a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmStarredMessageHeaderViewMataBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final ImageButton btnMoreOpts;
    @NonNull
    public final ImageButton btnStarred;
    @NonNull
    public final LinearLayout firstLineLeft;
    @NonNull
    public final Barrier firstLineVerticalBarrier;
    @NonNull
    public final Barrier horizontalBarrier;
    @NonNull
    public final TextView prefixPostedBy;
    /**
     * Private and reachable only through getRoot. It is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the stub itself. Calling inflate() on a ViewStub replaces it in the hierarchy, so
     * after that this reference no longer points at a shown view.
     */
    @NonNull
    public final ViewStub subTitle1;
    @NonNull
    public final TextView tvEditedMark;
    @NonNull
    public final TextView tvUnreadMark;
    @NonNull
    public final ZMEllipsisTextView txtSessionLink;
    @NonNull
    public final ZMEllipsisTextView txtTime;

    /**
     * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
     * detached.
     */
    @NonNull
    public static ZmMmStarredMessageHeaderViewMataBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ZmMmStarredMessageHeaderViewMataBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for it. Attaching is
        // left as false here and done by hand with addView, so that bind always receives the
        // inflated root.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_starred_message_header_view_mata, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Several parameters share a type: two ImageButtons, two Barriers, three TextViews and two
     * ZMEllipsisTextViews. Their order must match the call in bind, because a swap still compiles
     * and silently binds the wrong view.
     */
    private ZmMmStarredMessageHeaderViewMataBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AvatarView avatarView, @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2, @NonNull LinearLayout linearLayout, @NonNull Barrier barrier, @NonNull Barrier barrier2, @NonNull TextView textView, @NonNull ViewStub viewStub, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ZMEllipsisTextView zMEllipsisTextView, @NonNull ZMEllipsisTextView zMEllipsisTextView2) {
        this.rootView = constraintLayout;
        this.avatarView = avatarView;
        this.btnMoreOpts = imageButton;
        this.btnStarred = imageButton2;
        this.firstLineLeft = linearLayout;
        this.firstLineVerticalBarrier = barrier;
        this.horizontalBarrier = barrier2;
        this.prefixPostedBy = textView;
        this.subTitle1 = viewStub;
        this.tvEditedMark = textView2;
        this.tvUnreadMark = textView3;
        this.txtSessionLink = zMEllipsisTextView;
        this.txtTime = zMEllipsisTextView2;
    }

    /**
     * Each lookup runs only if the previous one found its view, so the first missing id ends the
     * chain. The root is cast to ConstraintLayout, so a root of another type fails with
     * ClassCastException, not the exception below.
     */
    @NonNull
    public static ZmMmStarredMessageHeaderViewMataBinding bind(@NonNull View view) {
        // i is reassigned before each lookup and so always holds the id that was just searched.
        // This is what lets the final throw name the exact view that failed.
        int i = AppResources.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
        if (avatarView != null) {
            i = AppResources.id.btnMoreOpts;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
            if (imageButton != null) {
                i = AppResources.id.btnStarred;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, i);
                if (imageButton2 != null) {
                    i = AppResources.id.firstLineLeft;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = AppResources.id.firstLineVerticalBarrier;
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                        if (barrier != null) {
                            i = AppResources.id.horizontalBarrier;
                            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, i);
                            if (barrier2 != null) {
                                i = AppResources.id.prefix_posted_by;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = AppResources.id.subTitle1;
                                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                                    if (viewStub != null) {
                                        i = AppResources.id.tvEditedMark;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = AppResources.id.tvUnreadMark;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                i = AppResources.id.txtSessionLink;
                                                ZMEllipsisTextView zMEllipsisTextView = (ZMEllipsisTextView) ViewBindings.findChildViewById(view, i);
                                                if (zMEllipsisTextView != null) {
                                                    i = AppResources.id.txtTime;
                                                    ZMEllipsisTextView zMEllipsisTextView2 = (ZMEllipsisTextView) ViewBindings.findChildViewById(view, i);
                                                    if (zMEllipsisTextView2 != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null views.
                                                        return new ZmMmStarredMessageHeaderViewMataBinding((ConstraintLayout) view, avatarView, imageButton, imageButton2, linearLayout, barrier, barrier2, textView, viewStub, textView2, textView3, zMEllipsisTextView, zMEllipsisTextView2);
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
            }
        }
        // Example: if avatarView and btnMoreOpts are found but btnStarred is not, i still holds
        // AppResources.id.btnStarred, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
