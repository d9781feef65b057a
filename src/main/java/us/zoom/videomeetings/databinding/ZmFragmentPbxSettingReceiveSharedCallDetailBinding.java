/*
 * Binds the views of the shared-call detail settings layout into typed fields so callers can reach
 * them without their own id lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind, and both paths end in bind. bind looks
 * up ten views by id and stops with an exception naming the first one it cannot find. The
 * resulting object only holds references and does nothing to the views; getRoot returns the outer
 * LinearLayout, for example as a fragment's content view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingReceiveSharedCallDetailBinding implements ViewBinding {

    @NonNull
    public final ZMSettingsCategory cateDetailList;

    @NonNull
    public final ZMSettingsCategory cateNotTurnOff;

    @NonNull
    public final ZMCheckedTextView chkFeatureOption;

    @NonNull
    public final RecyclerView listReceiveSharedCallsDetail;

    @NonNull
    public final RecyclerView listReceiveSharedCallsNotAllowedTurnoff;

    @NonNull
    public final LinearLayout optionFeature;

    /**
     * Root of the layout, the same view that was passed to bind, cast to LinearLayout; it is
     * private and reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtExtraInfo;

    @NonNull
    public final TextView txtFeatureName;

    @NonNull
    public final TextView txtNotTurnOff;

    /**
     * Overload with no parent and no attaching, so the root gets no layout parameters from a
     * container and is left for the caller to add somewhere.
     */
    @NonNull
    public static ZmFragmentPbxSettingReceiveSharedCallDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to the parent itself when z is true, so the
     * parent still supplies layout parameters either way; z true with a null viewGroup fails at
     * addView, so a caller asking to attach must pass a container.
     */
    @NonNull
    public static ZmFragmentPbxSettingReceiveSharedCallDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps inflate returning the layout's own root instead of the parent, and
        // that root is what bind must receive.
        View viewInflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_setting_receive_shared_call_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static ZmFragmentPbxSettingReceiveSharedCallDetailBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so when a check fails and control drops
        // to the throw the message names that view; for example, if topBar is absent the first six
        // lookups succeed, i is R.id.topBar and the exception names that id.
        int i = R.id.cateDetailList;
        ZMSettingsCategory zMSettingsCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
        if (zMSettingsCategory != null) {
            i = R.id.cateNotTurnOff;
            ZMSettingsCategory zMSettingsCategory2 = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
            if (zMSettingsCategory2 != null) {
                i = R.id.chkFeatureOption;
                ZMCheckedTextView zMCheckedTextView = (ZMCheckedTextView) ViewBindings.findChildViewById(view, i);
                if (zMCheckedTextView != null) {
                    i = R.id.listReceiveSharedCallsDetail;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.listReceiveSharedCallsNotAllowedTurnoff;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView2 != null) {
                            i = R.id.optionFeature;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.topBar;
                                ZMPrismDefaultTopBar zMPrismDefaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, i);
                                if (zMPrismDefaultTopBar != null) {
                                    i = R.id.txtExtraInfo;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.txtFeatureName;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.txtNotTurnOff;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null; the cast throws ClassCastException if
                                                // the given view is not a LinearLayout.
                                                return new ZmFragmentPbxSettingReceiveSharedCallDetailBinding((LinearLayout) view, zMSettingsCategory, zMSettingsCategory2, zMCheckedTextView, recyclerView, recyclerView2, linearLayout, zMPrismDefaultTopBar, textView, textView2, textView3);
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
        // Reports only the first missing view even if several are absent; getResourceName turns
        // the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null.
     */
    private ZmFragmentPbxSettingReceiveSharedCallDetailBinding(@NonNull LinearLayout linearLayout, @NonNull ZMSettingsCategory zMSettingsCategory, @NonNull ZMSettingsCategory zMSettingsCategory2, @NonNull ZMCheckedTextView zMCheckedTextView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull LinearLayout linearLayout2, @NonNull ZMPrismDefaultTopBar zMPrismDefaultTopBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.cateDetailList = zMSettingsCategory;
        this.cateNotTurnOff = zMSettingsCategory2;
        this.chkFeatureOption = zMCheckedTextView;
        this.listReceiveSharedCallsDetail = recyclerView;
        this.listReceiveSharedCallsNotAllowedTurnoff = recyclerView2;
        this.optionFeature = linearLayout2;
        this.topBar = zMPrismDefaultTopBar;
        this.txtExtraInfo = textView;
        this.txtFeatureName = textView2;
        this.txtNotTurnOff = textView3;
    }

    /**
     * Returns the view bind received, not a copy, so changes made through it show on screen.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
