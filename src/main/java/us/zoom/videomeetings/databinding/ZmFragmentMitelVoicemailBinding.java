/*
 * Inflates a layout resource and keeps typed references to eleven of its views plus the root
 * LinearLayout, so callers reach each view through a field instead of repeated id lookups. Both
 * inflate overloads end in bind, which resolves every id in a fixed order and builds an instance
 * only when all of them are found; otherwise it throws, naming the first id that is missing.
 * Because the constructor is private, bind is the only way to get an instance, so every public
 * field holds a non-null view for the life of the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentMitelVoicemailBinding implements ViewBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ZMPrismButton btnCancel;
    @NonNull
    public final ZMPrismButton btnFilter;
    @NonNull
    public final ZMPrismButton btnSelect;
    @NonNull
    public final ZMPrismImageView emptyImage;
    @NonNull
    public final ZMPrismRecyclerView filterHorizontalRecycler;
    @NonNull
    public final ZMPrismImageView ivFilterNotifierVoicemail;
    @NonNull
    public final ZMPrismConstraintLayout layoutEmpty;
    /**
     * Filled from the id layout_filter, so searching the layout for an id named layoutFilter finds
     * nothing.
     */
    @NonNull
    public final ZMPrismConstraintLayout layoutFilter;
    /**
     * Private and exposed through getRoot; it is the same object that was passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismTextView textHint;
    @NonNull
    public final RecyclerView voicemailRecyclerView;

    /**
     * Passes a null parent and false, so the inflated root stays detached and its XML layout_
     * attributes are not turned into layout params.
     */
    @NonNull
    public static ZmFragmentMitelVoicemailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws NullPointerException.
     */
    @NonNull
    public static ZmFragmentMitelVoicemailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent only supplies layout params. Attaching by hand
        // below keeps the layout's own root as the value handed to bind, whereas inflating with
        // attach true would return the parent instead.
        View root = inflater.inflate(AppResources.layout.zm_fragment_mitel_voicemail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows the interface's View return type to LinearLayout, so callers can use it without a
     * cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentMitelVoicemailBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier, @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismButton btnFilter, @NonNull ZMPrismButton btnSelect, @NonNull ZMPrismImageView emptyImage, @NonNull ZMPrismRecyclerView filterHorizontalRecycler, @NonNull ZMPrismImageView ivFilterNotifierVoicemail, @NonNull ZMPrismConstraintLayout layoutEmpty, @NonNull ZMPrismConstraintLayout layoutFilter, @NonNull ZMPrismTextView textHint, @NonNull RecyclerView voicemailRecyclerView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnCancel = btnCancel;
        this.btnFilter = btnFilter;
        this.btnSelect = btnSelect;
        this.emptyImage = emptyImage;
        this.filterHorizontalRecycler = filterHorizontalRecycler;
        this.ivFilterNotifierVoicemail = ivFilterNotifierVoicemail;
        this.layoutEmpty = layoutEmpty;
        this.layoutFilter = layoutFilter;
        this.textHint = textHint;
        this.voicemailRecyclerView = voicemailRecyclerView;
    }

    /**
     * Expects a LinearLayout root with all eleven ids among its descendants. A root of another
     * type passes every lookup and then fails with ClassCastException at the final cast.
     */
    @NonNull
    public static ZmFragmentMitelVoicemailBinding bind(@NonNull View rootView) {
        // i always holds the id currently being looked up, so the throw at the end names the one
        // that failed. For example, if barrier and btnCancel are found but btnFilter is not,
        // control falls out through every enclosing if and the message names btnFilter's resource.
        int i = AppResources.ViewIds.barrier;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself, and returns null when nothing matches.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
        if (barrier != null) {
            i = AppResources.ViewIds.btnCancel;
            ZMPrismButton btnCancel = (ZMPrismButton) ViewBindings.findChildViewById(rootView, i);
            if (btnCancel != null) {
                i = AppResources.ViewIds.btnFilter;
                ZMPrismButton btnFilter = (ZMPrismButton) ViewBindings.findChildViewById(rootView, i);
                if (btnFilter != null) {
                    i = AppResources.ViewIds.btnSelect;
                    ZMPrismButton btnSelect = (ZMPrismButton) ViewBindings.findChildViewById(rootView, i);
                    if (btnSelect != null) {
                        i = AppResources.ViewIds.emptyImage;
                        ZMPrismImageView emptyImage = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, i);
                        if (emptyImage != null) {
                            i = AppResources.ViewIds.filterHorizontalRecycler;
                            ZMPrismRecyclerView filterHorizontalRecycler = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (filterHorizontalRecycler != null) {
                                i = AppResources.ViewIds.ivFilterNotifierVoicemail;
                                ZMPrismImageView ivFilterNotifierVoicemail = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, i);
                                if (ivFilterNotifierVoicemail != null) {
                                    i = AppResources.ViewIds.layoutEmpty;
                                    ZMPrismConstraintLayout layoutEmpty = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (layoutEmpty != null) {
                                        i = AppResources.ViewIds.layout_filter;
                                        ZMPrismConstraintLayout layoutFilter = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (layoutFilter != null) {
                                            i = AppResources.ViewIds.textHint;
                                            ZMPrismTextView textHint = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textHint != null) {
                                                i = AppResources.ViewIds.voicemailRecyclerView;
                                                RecyclerView voicemailRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                if (voicemailRecyclerView != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null, which is the one path that returns
                                                    // rather than throws.
                                                    return new ZmFragmentMitelVoicemailBinding((LinearLayout) rootView, barrier, btnCancel, btnFilter, btnSelect, emptyImage, filterHorizontalRecycler, ivFilterNotifierVoicemail, layoutEmpty, layoutFilter, textHint, voicemailRecyclerView);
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
        // Reached only after a null lookup. getResourceName turns the numeric id into its
        // package:type/name form, so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
