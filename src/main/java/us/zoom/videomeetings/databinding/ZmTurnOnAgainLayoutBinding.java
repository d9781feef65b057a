/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its three ZMCommonTextView
 * children as typed fields. Either inflate overload reads the layout resource and hands the tree
 * to bind, which finds each child by id, casts it and builds the instance through the private
 * constructor. bind can also be called on a view inflated elsewhere, as long as the ids and types
 * match.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmTurnOnAgainLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtAIDeleteWarningMsg;
    @NonNull
    public final ZMCommonTextView txtMessage;
    @NonNull
    public final ZMCommonTextView txtTitle;

    @NonNull
    public static ZmTurnOnAgainLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmTurnOnAgainLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater derive layout params from
        // the parent without adding the view. Attaching is left to the addView step below, so
        // viewGroup must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(AppResources.layout.zm_turn_on_again_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmTurnOnAgainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView txtAIDeleteWarningMsg, @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.txtAIDeleteWarningMsg = txtAIDeleteWarningMsg;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmTurnOnAgainLayoutBinding bind(@NonNull View view) {
        // id always holds the last id tried, so if txtMessage is the first lookup to return null,
        // the exception names that id and txtTitle is never searched.
        int id = AppResources.ViewIds.txtAIDeleteWarningMsg;
        ZMCommonTextView warningMsgView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (warningMsgView != null) {
            id = AppResources.ViewIds.txtMessage;
            ZMCommonTextView messageView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
            if (messageView != null) {
                id = AppResources.ViewIds.txtTitle;
                ZMCommonTextView titleView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    return new ZmTurnOnAgainLayoutBinding((LinearLayout) view, warningMsgView, messageView, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
