/*
 * Gives typed access to a LinearLayout root and four required text views from one layout resource.
 * Either inflate overload builds the view tree and passes it to bind, and bind may also be called
 * on a view that is already inflated. bind looks up each child by id, stops at the first one that
 * is absent, and throws; the private constructor means bind is the only way to get an instance.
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

public final class ZmAicPlusTurnOnAgainLayoutBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView aicTurnOnAgainDelWarnMsg;
    @NonNull
    public final ZMCommonTextView aicTurnOnAgainMessage;
    @NonNull
    public final ZMCommonTextView aicTurnOnAgainTitle;
    @NonNull
    public final ZMCommonTextView aicTurnOnHostPopupDescMsg;

    @NonNull
    public static ZmAicPlusTurnOnAgainLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attaching, so no parent layout supplies layout params for the
        // root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAicPlusTurnOnAgainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets matching layout params. attachToRoot is false, so
        // the layout's own root comes back, and attaching is done explicitly below. If
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(AppResources.layout.zm_aic_plus_turn_on_again_layout, parent, false);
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

    private ZmAicPlusTurnOnAgainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView aicTurnOnAgainDelWarnMsg, @NonNull ZMCommonTextView aicTurnOnAgainMessage, @NonNull ZMCommonTextView aicTurnOnAgainTitle, @NonNull ZMCommonTextView aicTurnOnHostPopupDescMsg) {
        this.rootView = rootView;
        this.aicTurnOnAgainDelWarnMsg = aicTurnOnAgainDelWarnMsg;
        this.aicTurnOnAgainMessage = aicTurnOnAgainMessage;
        this.aicTurnOnAgainTitle = aicTurnOnAgainTitle;
        this.aicTurnOnHostPopupDescMsg = aicTurnOnHostPopupDescMsg;
    }

    @NonNull
    public static ZmAicPlusTurnOnAgainLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on fall-through, it names the first missing
        // view. For example, if the title lookup returns null, id still holds
        // aic_turn_on_again_title when the exception is built.
        int id = AppResources.ViewIds.aic_turn_on_again_del_warn_msg;
        ZMCommonTextView aicTurnOnAgainDelWarnMsg = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (aicTurnOnAgainDelWarnMsg != null) {
            id = AppResources.ViewIds.aic_turn_on_again_message;
            ZMCommonTextView aicTurnOnAgainMessage = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (aicTurnOnAgainMessage != null) {
                id = AppResources.ViewIds.aic_turn_on_again_title;
                ZMCommonTextView aicTurnOnAgainTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                if (aicTurnOnAgainTitle != null) {
                    id = AppResources.ViewIds.aic_turn_on_host_popup_desc_msg;
                    ZMCommonTextView aicTurnOnHostPopupDescMsg = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                    if (aicTurnOnHostPopupDescMsg != null) {
                        // The root is cast only after all four children are found, so a
                        // non-LinearLayout root fails here with ClassCastException.
                        return new ZmAicPlusTurnOnAgainLayoutBinding((LinearLayout) rootView, aicTurnOnAgainDelWarnMsg, aicTurnOnAgainMessage, aicTurnOnAgainTitle, aicTurnOnHostPopupDescMsg);
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
