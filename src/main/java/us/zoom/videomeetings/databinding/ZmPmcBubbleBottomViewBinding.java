/*
 * Gives typed access to the two buttons of the zm_pmc_bubble_bottom_view layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up btnGot and then
 * btnLearnMore by ID and returns a new instance, or throws naming the first button missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Holds the root and both buttons; the private constructor sets each once, and only bind calls it.
 */
public final class ZmPmcBubbleBottomViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to field {@code btnGot}.
     */
    @NonNull
    public final Button btnGot;

    /**
     * A reference to field {@code btnLearnMore}.
     */
    @NonNull
    public final Button btnLearnMore;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPmcBubbleBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPmcBubbleBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout params; when attachToParent is true, the addView call below
        // does the attaching.
        View view = inflater.inflate(AppResources.layout.zm_pmc_bubble_bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPmcBubbleBottomViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnGot,
            @NonNull Button btnLearnMore) {
        this.rootView = rootView;
        this.btnGot = btnGot;
        this.btnLearnMore = btnLearnMore;
    }

    @NonNull
    public static ZmPmcBubbleBottomViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id on the missing button. For example, with btnGot
        // present but btnLearnMore absent, the message names the btnLearnMore resource.
        missingId: {
            id = AppResources.ViewIds.btnGot;
            Button btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnLearnMore;
            Button btnLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnLearnMore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ZmPmcBubbleBottomViewBinding((LinearLayout) rootView, btnGot, btnLearnMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
