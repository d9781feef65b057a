/*
 * Binds the zm_setting_list_item_group_ringtone layout, whose root must be a ZMPrismLinearLayout,
 * to typed fields for three ZMPrismLinearLayout rows and three ZMPrismTextView labels. Both
 * inflate overloads inflate without attaching, add the view to root only when asked, and hand it
 * to bind. bind looks up linearCallbackRingtone, linearGroupName, linearRingtone,
 * tvCallbackRingtone, tvGroupInfo and tvRingtone in that order. It builds the binding only if all
 * six exist; otherwise it throws NullPointerException naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingListItemGroupRingtoneBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final ZMPrismLinearLayout linearCallbackRingtone;
    @NonNull
    public final ZMPrismLinearLayout linearGroupName;
    @NonNull
    public final ZMPrismLinearLayout linearRingtone;
    @NonNull
    public final ZMPrismTextView tvCallbackRingtone;
    @NonNull
    public final ZMPrismTextView tvGroupInfo;
    @NonNull
    public final ZMPrismTextView tvRingtone;

    @NonNull
    public static ZmSettingListItemGroupRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingListItemGroupRingtoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater is never told to attach, so it returns the new view rather than root; when
        // attachToRoot is true, root must be non-null for addView.
        View view = inflater.inflate(AppResources.layout.zm_setting_list_item_group_ringtone, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private and reached only from bind, so each stored reference has already passed a null
     * check.
     */
    private ZmSettingListItemGroupRingtoneBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismLinearLayout linearCallbackRingtone, @NonNull ZMPrismLinearLayout linearGroupName,
            @NonNull ZMPrismLinearLayout linearRingtone, @NonNull ZMPrismTextView tvCallbackRingtone,
            @NonNull ZMPrismTextView tvGroupInfo, @NonNull ZMPrismTextView tvRingtone) {
        this.rootView = rootView;
        this.linearCallbackRingtone = linearCallbackRingtone;
        this.linearGroupName = linearGroupName;
        this.linearRingtone = linearRingtone;
        this.tvCallbackRingtone = tvCallbackRingtone;
        this.tvGroupInfo = tvGroupInfo;
        this.tvRingtone = tvRingtone;
    }

    @NonNull
    public static ZmSettingListItemGroupRingtoneBinding bind(@NonNull View rootView) {
        // i tracks the ID of the latest lookup, so after any null result it identifies the missing
        // view. Each cast assumes the layout uses the declared class for that ID; any other class
        // throws ClassCastException before the null check.
        int i = AppResources.ViewIds.linearCallbackRingtone;
        ZMPrismLinearLayout linearCallbackRingtone = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearCallbackRingtone != null) {
            i = AppResources.ViewIds.linearGroupName;
            ZMPrismLinearLayout linearGroupName = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (linearGroupName != null) {
                i = AppResources.ViewIds.linearRingtone;
                ZMPrismLinearLayout linearRingtone = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (linearRingtone != null) {
                    i = AppResources.ViewIds.tvCallbackRingtone;
                    ZMPrismTextView tvCallbackRingtone = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvCallbackRingtone != null) {
                        i = AppResources.ViewIds.tvGroupInfo;
                        ZMPrismTextView tvGroupInfo = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvGroupInfo != null) {
                            i = AppResources.ViewIds.tvRingtone;
                            ZMPrismTextView tvRingtone = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvRingtone != null) {
                                // The root itself is cast to ZMPrismLinearLayout here, so its
                                // class is checked only after all six children have been found.
                                return new ZmSettingListItemGroupRingtoneBinding((ZMPrismLinearLayout) rootView,
                                        linearCallbackRingtone, linearGroupName, linearRingtone, tvCallbackRingtone,
                                        tvGroupInfo, tvRingtone);
                            }
                        }
                    }
                }
            }
        }
        // For example, if linearCallbackRingtone and linearGroupName are found but linearRingtone
        // is not, i holds linearRingtone's ID and the message names it; the last three IDs are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
