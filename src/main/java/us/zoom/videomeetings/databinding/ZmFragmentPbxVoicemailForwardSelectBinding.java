/*
 * Inflates one layout resource with a LinearLayout root and binds six required child views to
 * typed final fields, among them a PBXVoicemailForwardSelectListView and a ZMEditText. inflate
 * creates the tree and hands it to bind. bind resolves each child by ID in a fixed order and
 * builds the holder only when all six exist. Otherwise it throws a NullPointerException that names
 * the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectListView;

public final class ZmFragmentPbxVoicemailForwardSelectBinding implements ViewBinding {

    @NonNull
    public final ZMPrismButton btnAdd;

    @NonNull
    public final ZMEditText edtSearch;

    @NonNull
    public final PBXVoicemailForwardSelectListView multiSelectListView;

    /**
     * Uses the same ID name, panelTitleBar, as the Forward binding, but here the view must be a
     * ZMPrismDefaultTopBar.
     */
    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;

    @NonNull
    public final TextView tvEmptyView;

    @NonNull
    public final TextView tvSelectedCount;

    /**
     * Cast from the view given to bind; a root that is not a LinearLayout fails there with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmFragmentPbxVoicemailForwardSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailForwardSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the layout's own root is returned; viewGroup, when
        // non-null, only supplies layout params before the optional addView.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_fragment_pbx_voicemail_forward_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailForwardSelectBinding bind(@NonNull View view) {
        // i is overwritten before each lookup so it names the ID that failed. For example, if
        // edtSearch is absent the chain of checks stops there, the message reports edtSearch, and
        // multiSelectListView is never looked up.
        int i = AppResources.ViewIds.btnAdd;
        ZMPrismButton prismButton = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
        if (prismButton != null) {
            i = AppResources.ViewIds.edtSearch;
            ZMEditText editText = (ZMEditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = AppResources.ViewIds.multiSelectListView;
                PBXVoicemailForwardSelectListView selectListView = (PBXVoicemailForwardSelectListView) ViewBindings.findChildViewById(view, i);
                if (selectListView != null) {
                    i = AppResources.ViewIds.panelTitleBar;
                    ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, i);
                    if (topBar != null) {
                        i = AppResources.ViewIds.tvEmptyView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = AppResources.ViewIds.tvSelectedCount;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                return new ZmFragmentPbxVoicemailForwardSelectBinding((LinearLayout) view, prismButton, editText, selectListView, topBar, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Common exit for all six null checks; the message carries the resource name of the last
        // ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this; the two TextView parameters come last, tvEmptyView then
     * tvSelectedCount, matching the argument order in bind.
     */
    private ZmFragmentPbxVoicemailForwardSelectBinding(@NonNull LinearLayout linearLayout, @NonNull ZMPrismButton prismButton, @NonNull ZMEditText editText, @NonNull PBXVoicemailForwardSelectListView selectListView, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.btnAdd = prismButton;
        this.edtSearch = editText;
        this.multiSelectListView = selectListView;
        this.panelTitleBar = topBar;
        this.tvEmptyView = textView;
        this.tvSelectedCount = textView2;
    }
}
