/*
 * Binds the zm_setting_list_item layout, a LinearLayout root with two required TextViews, tvName
 * and tvRingtone. Both inflate overloads inflate without attaching, add the view to root only when
 * asked, and pass it to bind. bind looks up tvName, then tvRingtone, and throws
 * NullPointerException naming the first one that is absent.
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

import us.zoom.videomeetings.AppResources;

public final class ZmSettingListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRingtone;

    @NonNull
    public static ZmSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, root must be non-null for the addView call. The inflater itself
        // never attaches, so bind receives the layout's own top view rather than root.
        View view = inflater.inflate(AppResources.layout.zm_setting_list_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmSettingListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvRingtone) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvRingtone = tvRingtone;
    }

    @NonNull
    public static ZmSettingListItemBinding bind(@NonNull View rootView) {
        int i = AppResources.ViewIds.tvName;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (tvName != null) {
            i = AppResources.ViewIds.tvRingtone;
            TextView tvRingtone = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvRingtone != null) {
                return new ZmSettingListItemBinding((LinearLayout) rootView, tvName, tvRingtone);
            }
        }
        // If tvName is found but tvRingtone is not, i still holds tvRingtone's ID, so the message
        // names tvRingtone; if tvName is missing, tvRingtone is never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
