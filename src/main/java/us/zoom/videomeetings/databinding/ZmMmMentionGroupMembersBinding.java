/*
 * Binds a screen layout whose LinearLayout root holds a title bar with buttons, search bars, a
 * list area with a RecyclerView and an empty-state view, text views and a ViewStub, and exposes
 * all of them as typed fields. Both inflate overloads end in bind, which walks sixteen id lookups
 * in a fixed order and builds the binding only when every one succeeds. The fields are the only
 * handles the binding offers, so callers work directly on the returned views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmMentionGroupMembersBinding implements ViewBinding {
    /**
     * Every public field is final and set once by the private constructor. Because bind checks
     * each lookup for null first, every field is non-null for the life of the binding.
     */
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnJoin;
    @NonNull
    public final ZMSearchBar edtSearch;
    @NonNull
    public final ZMSearchBar edtSearchDummy;
    @NonNull
    public final LinearLayout emptyLinear;
    @NonNull
    public final FrameLayout leftButton;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView mgMembersRecyclerView;
    @NonNull
    public final RelativeLayout panelSearchBar;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * This is exposed only through getRoot, typed as LinearLayout, matching the cast done in bind.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * A ViewStub removes itself from the hierarchy when it is inflated, so after that this field
     * still points at the detached stub rather than the inflated content.
     */
    @NonNull
    public final ViewStub subConnectionAlert;
    @NonNull
    public final ZMDynTextSizeTextView txtDescription;
    @NonNull
    public final TextView txtEmptyView;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public static ZmMmMentionGroupMembersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and false. The root therefore has no parent layout params
        // and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMentionGroupMembersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, is returned and passed
        // to bind. The parent, if given, only supplies layout params here.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_mention_group_members, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup combined with attachToParent true throws NullPointerException here,
            // before bind runs.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Several parameters share a type: three Buttons, two ZMSearchBars, two FrameLayouts, two
     * LinearLayouts and two ZMDynTextSizeTextViews. Swapping arguments at the call in bind would
     * still compile but would wire the wrong fields, so the argument order there must match this
     * parameter order.
     */
    private ZmMmMentionGroupMembersBinding(@NonNull LinearLayout linearLayout, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull Button button2, @NonNull Button button3, @NonNull ZMSearchBar searchBar, @NonNull ZMSearchBar searchBarDummy, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout, @NonNull ZMIOSStyleTitlebarLayout titlebarLayout, @NonNull ViewStub viewStub, @NonNull ZMDynTextSizeTextView descriptionView, @NonNull TextView textView, @NonNull ZMDynTextSizeTextView titleView) {
        this.rootView = linearLayout;
        this.btnBack = imageButton;
        this.btnCancel = button;
        this.btnClose = button2;
        this.btnJoin = button3;
        this.edtSearch = searchBar;
        this.edtSearchDummy = searchBarDummy;
        this.emptyLinear = linearLayout2;
        this.leftButton = frameLayout;
        this.listContainer = frameLayout2;
        this.mgMembersRecyclerView = recyclerView;
        this.panelSearchBar = relativeLayout;
        this.panelTitleBar = titlebarLayout;
        this.subConnectionAlert = viewStub;
        this.txtDescription = descriptionView;
        this.txtEmptyView = textView;
        this.txtTitle = titleView;
    }

    @NonNull
    public static ZmMmMentionGroupMembersBinding bind(@NonNull View view) {
        // The nested checks run in a fixed order, and i is reassigned just before each lookup.
        // When one returns null, i holds that id and the exception names it. For example, if
        // everything through leftButton exists but listContainer is missing, the message names
        // listContainer.
        int i = ViewIds.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = ViewIds.btnCancel;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = ViewIds.btnClose;
                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = ViewIds.btnJoin;
                    Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button3 != null) {
                        i = ViewIds.edtSearch;
                        ZMSearchBar searchBar = (ZMSearchBar) ViewBindings.findChildViewById(view, i);
                        if (searchBar != null) {
                            i = ViewIds.edtSearchDummy;
                            // This is a separate lookup by its own id. edtSearch and
                            // edtSearchDummy are therefore two distinct views even though they
                            // share a type.
                            ZMSearchBar searchBarDummy = (ZMSearchBar) ViewBindings.findChildViewById(view, i);
                            if (searchBarDummy != null) {
                                i = ViewIds.emptyLinear;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = ViewIds.leftButton;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                    if (frameLayout != null) {
                                        i = ViewIds.listContainer;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (frameLayout2 != null) {
                                            i = ViewIds.mg_members_recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                            if (recyclerView != null) {
                                                i = ViewIds.panelSearchBar;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                if (relativeLayout != null) {
                                                    i = ViewIds.panelTitleBar;
                                                    ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                                                    if (titlebarLayout != null) {
                                                        i = ViewIds.subConnectionAlert;
                                                        // A missing stub fails the whole bind like any other
                                                        // view, so the layout must still contain the
                                                        // uninflated stub when bind runs.
                                                        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                                                        if (viewStub != null) {
                                                            i = ViewIds.txtDescription;
                                                            ZMDynTextSizeTextView descriptionView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                                            if (descriptionView != null) {
                                                                i = ViewIds.txtEmptyView;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView != null) {
                                                                    i = ViewIds.txtTitle;
                                                                    ZMDynTextSizeTextView titleView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (titleView != null) {
                                                                        // The cast requires the root to be a LinearLayout. A
                                                                        // root of another type fails with
                                                                        // ClassCastException, not with the
                                                                        // NullPointerException below.
                                                                        return new ZmMmMentionGroupMembersBinding((LinearLayout) view, imageButton, button, button2, button3, searchBar, searchBarDummy, linearLayout, frameLayout, frameLayout2, recyclerView, relativeLayout, titlebarLayout, viewStub, descriptionView, textView, titleView);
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
        }
        // This is reached only from a failed null check, and only the first missing view is
        // reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
