/*
 * Holds typed references to the views of the session search-and-select layout, so callers reach
 * each child without their own lookups. Either inflate overload builds the layout from its
 * resource and hands the new root to bind. bind finds all sixteen required children by ID and
 * passes them, with the root, to the private constructor. A layout lacking any of those IDs makes
 * bind throw, so no caller gets a binding with a null field. Callers reach the top view through
 * getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyListView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

/**
 * Only bind creates instances, since the constructor is private; every field is final and set once
 * during construction.
 */
public final class ZmMmSearchSelectSessionBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ZMSearchBar edtSearchDummy;
    @NonNull
    public final EditText edtUnVisible;
    @NonNull
    public final LinearLayout emptyLinear;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final IMMMConnectAlertView panelConnectionAlert;
    @NonNull
    public final LinearLayout panelRight;
    @NonNull
    public final RelativeLayout panelSearchBar;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * Same type as edtSearchDummy, so only the argument order in bind and the constructor decides
     * which of the two views lands here; the compiler cannot catch a swap.
     */
    @NonNull
    public final ZMSearchBar searchBar;
    /**
     * Kept as a plain View, so bind does no cast and accepts a view of any class under this ID.
     */
    @NonNull
    public final View searchBarDivideLine;
    @NonNull
    public final MMSelectSessionAndBuddyListView sessionsListView;
    @NonNull
    public final TextView txtEmptyView;
    @NonNull
    public final TextView txtIBTipsCenter;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns this object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Passes no parent and no attaching, so the root comes back detached and the caller must add
     * it to a hierarchy.
     */
    @NonNull
    public static ZmMmSearchSelectSessionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot always false, so it only supplies layout
     * parameters for the root. When z is true the root is added afterwards with addView, which
     * needs viewGroup to be non-null. Either way the result passes through bind, so a layout
     * missing an ID fails here.
     */
    @NonNull
    public static ZmMmSearchSelectSessionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_search_select_session, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the interface's View return type to LinearLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Assigns by position: the two ZMSearchBar parameters and the several LinearLayout and
     * TextView parameters share types, so bind's call must follow this exact order.
     */
    private ZmMmSearchSelectSessionBinding(@NonNull LinearLayout linearLayout, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull ZMSearchBar zMSearchBar, @NonNull EditText editText, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout, @NonNull IMMMConnectAlertView iMMMConnectAlertView, @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout relativeLayout, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull ZMSearchBar zMSearchBar2, @NonNull View view, @NonNull MMSelectSessionAndBuddyListView mMSelectSessionAndBuddyListView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ZMDynTextSizeTextView zMDynTextSizeTextView) {
        this.rootView = linearLayout;
        this.btnBack = imageButton;
        this.btnCancel = button;
        this.edtSearchDummy = zMSearchBar;
        this.edtUnVisible = editText;
        this.emptyLinear = linearLayout2;
        this.listContainer = frameLayout;
        this.panelConnectionAlert = iMMMConnectAlertView;
        this.panelRight = linearLayout3;
        this.panelSearchBar = relativeLayout;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.searchBar = zMSearchBar2;
        this.searchBarDivideLine = view;
        this.sessionsListView = mMSelectSessionAndBuddyListView;
        this.txtEmptyView = textView;
        this.txtIBTipsCenter = textView2;
        this.txtTitle = zMDynTextSizeTextView;
    }

    /**
     * Looks up each required child in a fixed order, with one nested null check per view. i is set
     * to the next ID before every search, so when a lookup returns null, control falls out of
     * every branch to the throw with that ID still in i. ViewBindings.findChildViewById searches
     * below view, not view itself. Each result is cast to its field type, so a view of another
     * class under a matching ID throws ClassCastException instead.
     */
    @NonNull
    public static ZmMmSearchSelectSessionBinding bind(@NonNull View view) {
        // Declared up front because the divider lookup is done inside the searchBar condition
        // below.
        View findViewById;
        int i = AppResources.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = AppResources.id.btnCancel;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = AppResources.id.edtSearchDummy;
                ZMSearchBar zMSearchBar = (ZMSearchBar) ViewBindings.findChildViewById(view, i);
                if (zMSearchBar != null) {
                    i = AppResources.id.edtUnVisible;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText != null) {
                        i = AppResources.id.emptyLinear;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = AppResources.id.listContainer;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout != null) {
                                i = AppResources.id.panelConnectionAlert;
                                IMMMConnectAlertView iMMMConnectAlertView = (IMMMConnectAlertView) ViewBindings.findChildViewById(view, i);
                                if (iMMMConnectAlertView != null) {
                                    i = AppResources.id.panelRight;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout2 != null) {
                                        i = AppResources.id.panelSearchBar;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout != null) {
                                            i = AppResources.id.panelTitleBar;
                                            ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                                            if (zMIOSStyleTitlebarLayout != null) {
                                                i = AppResources.id.searchBar;
                                                ZMSearchBar zMSearchBar2 = (ZMSearchBar) ViewBindings.findChildViewById(view, i);
                                                // Checks searchBar and the divider in one condition,
                                                // and assigns the divider's ID to i inside the
                                                // expression, before its lookup. Example: if
                                                // searchBar is null, the && short-circuits and i
                                                // still holds the searchBar ID, so the error names
                                                // searchBar. If searchBar exists but the divider
                                                // does not, i holds the divider's ID.
                                                if (zMSearchBar2 != null && (findViewById = ViewBindings.findChildViewById(view, (i = AppResources.id.searchBarDivideLine))) != null) {
                                                    i = AppResources.id.sessionsListView;
                                                    MMSelectSessionAndBuddyListView mMSelectSessionAndBuddyListView = (MMSelectSessionAndBuddyListView) ViewBindings.findChildViewById(view, i);
                                                    if (mMSelectSessionAndBuddyListView != null) {
                                                        i = AppResources.id.txtEmptyView;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView != null) {
                                                            i = AppResources.id.txtIBTipsCenter;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView2 != null) {
                                                                i = AppResources.id.txtTitle;
                                                                ZMDynTextSizeTextView zMDynTextSizeTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                                                if (zMDynTextSizeTextView != null) {
                                                                    // The root is cast to LinearLayout only after every
                                                                    // child is found; a root of another class throws
                                                                    // ClassCastException here.
                                                                    return new ZmMmSearchSelectSessionBinding((LinearLayout) view, imageButton, button, zMSearchBar, editText, linearLayout, frameLayout, iMMMConnectAlertView, linearLayout2, relativeLayout, zMIOSStyleTitlebarLayout, zMSearchBar2, findViewById, mMSelectSessionAndBuddyListView, textView, textView2, zMDynTextSizeTextView);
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
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID left in i into
        // a name of the form package:type/entry. For example, a missing btnCancel yields a message
        // ending in that ID's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
