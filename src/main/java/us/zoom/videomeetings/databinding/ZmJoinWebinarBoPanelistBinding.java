/*
 * Wraps the panelist row layout so callers get typed references to its five required child views
 * instead of looking them up by id. Either inflate overload builds the view tree and hands it to
 * bind. bind checks every required child in a fixed order, then either constructs the binding or
 * throws, naming the first absent id. The fields are final and set once in the private
 * constructor, so a binding always reflects the tree it was bound to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmJoinWebinarBoPanelistBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView imUserSelect;

    @NonNull
    public final LinearLayout panelistPanel;

    /**
     * Held privately and exposed through getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txBoName;

    @NonNull
    public final ZMCommonTextView txUserNum;

    @NonNull
    public final LinearLayout zmBoRoomView;

    @NonNull
    public static ZmJoinWebinarBoPanelistBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only to derive layout parameters, and the view is then attached by hand.
     * When attachToParent is true the parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ZmJoinWebinarBoPanelistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root itself, which bind needs,
        // rather than the parent it would return when attaching.
        View inflate = layoutInflater.inflate(R.layout.zm_join_webinar_bo_panelist, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmJoinWebinarBoPanelistBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imUserSelect, @NonNull LinearLayout panelistPanel, @NonNull ZMCommonTextView txBoName, @NonNull ZMCommonTextView txUserNum, @NonNull LinearLayout zmBoRoomView) {
        this.rootView = rootView;
        this.imUserSelect = imUserSelect;
        this.panelistPanel = panelistPanel;
        this.txBoName = txBoName;
        this.txUserNum = txUserNum;
        this.zmBoRoomView = zmBoRoomView;
    }

    /**
     * Looks up each required child in turn, and the first null result ends the chain. For example,
     * if txBoName is absent, id has already been set to R.id.txBoName, so the exception carries
     * that resource name. The root must itself be a LinearLayout or the cast at construction
     * fails.
     */
    @NonNull
    public static ZmJoinWebinarBoPanelistBinding bind(@NonNull View view) {
        int id = R.id.imUserSelect;

        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.panelistPanel;

            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.txBoName;

                ZMCommonTextView boNameView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (boNameView != null) {
                    id = R.id.txUserNum;

                    ZMCommonTextView userNumView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                    if (userNumView != null) {
                        id = R.id.zmBoRoomView;

                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            return new ZmJoinWebinarBoPanelistBinding((LinearLayout) view, appCompatImageView, linearLayout, boNameView, userNumView, linearLayout2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
