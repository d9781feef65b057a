/*
 * Binds the zm_setting_list_item_group_manage_ringtone layout, whose root must be a
 * ZMPrismLinearLayout, to typed fields for two ZMPrismLinearLayout containers and four
 * ZMPrismTextView children. The inflate overloads inflate without attaching, add the view to root
 * only when asked, and then call bind. bind looks up linearGroupName, linearManage, tvGroupName,
 * tvNameManage, tvRingtone and tvTips in that order. It constructs the binding only when all six
 * exist; otherwise it throws NullPointerException naming the first missing ID.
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

public final class ZmSettingListItemGroupManageRingtoneBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final ZMPrismLinearLayout linearGroupName;
    @NonNull
    public final ZMPrismLinearLayout linearManage;
    @NonNull
    public final ZMPrismTextView tvGroupName;
    @NonNull
    public final ZMPrismTextView tvNameManage;
    @NonNull
    public final ZMPrismTextView tvRingtone;
    @NonNull
    public final ZMPrismTextView tvTips;

    @NonNull
    public static ZmSettingListItemGroupManageRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingListItemGroupManageRingtoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Attachment is left to addView so that the inflater returns the new view instead of root;
        // with attachToRoot true, root must be non-null.
        View view = inflater.inflate(AppResources.layout.zm_setting_list_item_group_manage_ringtone, root, false);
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
     * Only bind calls this private constructor, so every field of a built instance is non-null.
     */
    private ZmSettingListItemGroupManageRingtoneBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismLinearLayout linearGroupName, @NonNull ZMPrismLinearLayout linearManage,
            @NonNull ZMPrismTextView tvGroupName, @NonNull ZMPrismTextView tvNameManage,
            @NonNull ZMPrismTextView tvRingtone, @NonNull ZMPrismTextView tvTips) {
        this.rootView = rootView;
        this.linearGroupName = linearGroupName;
        this.linearManage = linearManage;
        this.tvGroupName = tvGroupName;
        this.tvNameManage = tvNameManage;
        this.tvRingtone = tvRingtone;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ZmSettingListItemGroupManageRingtoneBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup so that, on a null result, it still names the view
        // that failed. Each cast must match the view class in the layout, or a ClassCastException
        // is thrown instead.
        int i = AppResources.ViewIds.linearGroupName;
        ZMPrismLinearLayout linearGroupName = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearGroupName != null) {
            i = AppResources.ViewIds.linearManage;
            ZMPrismLinearLayout linearManage = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (linearManage != null) {
                i = AppResources.ViewIds.tvGroupName;
                ZMPrismTextView tvGroupName = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
                if (tvGroupName != null) {
                    i = AppResources.ViewIds.tvNameManage;
                    ZMPrismTextView tvNameManage = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvNameManage != null) {
                        i = AppResources.ViewIds.tvRingtone;
                        ZMPrismTextView tvRingtone = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvRingtone != null) {
                            i = AppResources.ViewIds.tvTips;
                            ZMPrismTextView tvTips = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvTips != null) {
                                // The root is cast to ZMPrismLinearLayout, so a layout whose top
                                // element is another class fails here even when all six children
                                // exist.
                                return new ZmSettingListItemGroupManageRingtoneBinding((ZMPrismLinearLayout) rootView, linearGroupName, linearManage, tvGroupName, tvNameManage, tvRingtone, tvTips);
                            }
                        }
                    }
                }
            }
        }
        // For instance, with tvTips absent and the other five present, i equals
        // AppResources.ViewIds.tvTips, and getResourceName converts it to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
