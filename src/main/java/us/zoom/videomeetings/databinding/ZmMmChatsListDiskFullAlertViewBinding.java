/*
 * Binds a layout that consists only of a ZMAlertView root and looks up no children, so the holder
 * carries just that root. inflate loads the layout, attaches it when z is true, and hands it to
 * bind, which casts the root and stores it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

public final class ZmMmChatsListDiskFullAlertViewBinding implements ViewBinding {
    @NonNull
    private final ZMAlertView rootView;

    @NonNull
    public static ZmMmChatsListDiskFullAlertViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListDiskFullAlertViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false only shapes the root's layout params. A
        // non-null viewGroup is needed when z is true because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chats_list_disk_full_alert_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMAlertView getRoot() {
        return this.rootView;
    }

    private ZmMmChatsListDiskFullAlertViewBinding(@NonNull ZMAlertView zMAlertView) {
        this.rootView = zMAlertView;
    }

    @NonNull
    public static ZmMmChatsListDiskFullAlertViewBinding bind(@NonNull View view) {
        // The null check throws NullPointerException with the message rootView rather than
        // wrapping null. A root of any other class fails at the ZMAlertView cast.
        if (view != null) {
            return new ZmMmChatsListDiskFullAlertViewBinding((ZMAlertView) view);
        }
        throw new NullPointerException("rootView");
    }
}
