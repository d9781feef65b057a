/*
 * Binds the views of one inflated layout, whose root is a ConstraintLayout, to typed public
 * fields. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * each required child by id in a fixed order, and only then calls the private constructor, so
 * every field of an existing instance is non-null. If any child is missing, bind throws instead of
 * returning a partial binding, and the message names the first id that failed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmGiphyPreviewBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot with its concrete ConstraintLayout type, so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClear;

    @NonNull
    public final ImageButton btnSend;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final RecyclerView giphyPreviewGridView;

    @NonNull
    public final LinearLayout giphyPreviewLinear;

    @NonNull
    public final ProgressBar giphyPreviewProgress;

    @NonNull
    public final EditText giphyPreviewSearchBar;

    @NonNull
    public final ZMCommonTextView giphyPreviewText;

    @NonNull
    public final LinearLayout panel2;

    @NonNull
    public final ConstraintLayout titleLayout;

    /**
     * The root is created with no parent, so it gets no layout params from a container and is not
     * attached; the caller must add it.
     */
    @NonNull
    public static ZmGiphyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Giving parent to the inflater with attach set to false lets it build layout params for the
     * root from parent. The root is then added by hand only when asked. With attachToParent true,
     * parent must be non-null or addView throws. Because addView runs before bind, a bind failure
     * is thrown with the root already attached.
     */
    @NonNull
    public static ZmGiphyPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_giphy_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind calls this, and only after every lookup succeeded.
     */
    private ZmGiphyPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnClear, @NonNull ImageButton btnSend, @NonNull TextView cancelBtn,
            @NonNull RecyclerView giphyPreviewGridView, @NonNull LinearLayout giphyPreviewLinear,
            @NonNull ProgressBar giphyPreviewProgress, @NonNull EditText giphyPreviewSearchBar,
            @NonNull ZMCommonTextView giphyPreviewText, @NonNull LinearLayout panel2,
            @NonNull ConstraintLayout titleLayout) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnSend = btnSend;
        this.cancelBtn = cancelBtn;
        this.giphyPreviewGridView = giphyPreviewGridView;
        this.giphyPreviewLinear = giphyPreviewLinear;
        this.giphyPreviewProgress = giphyPreviewProgress;
        this.giphyPreviewSearchBar = giphyPreviewSearchBar;
        this.giphyPreviewText = giphyPreviewText;
        this.panel2 = panel2;
        this.titleLayout = titleLayout;
    }

    /**
     * ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
     * yields null when no view matches. If any of the ten ids is absent from the layout, this
     * method throws. For example, if the btnSend lookup returns null, id still holds the btnSend
     * id when the block is left, so the message names that resource.
     */
    @NonNull
    public static ZmGiphyPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.btnClear;
            ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnSend;
            ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.giphy_preview_gridView;
            RecyclerView giphyPreviewGridView = ViewBindings.findChildViewById(rootView, id);
            if (giphyPreviewGridView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.giphy_preview_linear;
            LinearLayout giphyPreviewLinear = ViewBindings.findChildViewById(rootView, id);
            if (giphyPreviewLinear == null) {
                break missingId;
            }

            id = AppResources.ViewIds.giphy_preview_progress;
            ProgressBar giphyPreviewProgress = ViewBindings.findChildViewById(rootView, id);
            if (giphyPreviewProgress == null) {
                break missingId;
            }

            id = AppResources.ViewIds.giphy_preview_search_bar;
            EditText giphyPreviewSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (giphyPreviewSearchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.giphy_preview_text;
            ZMCommonTextView giphyPreviewText = ViewBindings.findChildViewById(rootView, id);
            if (giphyPreviewText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panel2;
            LinearLayout panel2 = ViewBindings.findChildViewById(rootView, id);
            if (panel2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title_layout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views. A root that is not a
            // ConstraintLayout passes every lookup and then fails here with ClassCastException.
            return new ZmGiphyPreviewBinding((ConstraintLayout) rootView, btnClear, btnSend,
                    cancelBtn, giphyPreviewGridView, giphyPreviewLinear, giphyPreviewProgress,
                    giphyPreviewSearchBar, giphyPreviewText, panel2, titleLayout);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException instead if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
