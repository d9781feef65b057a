/*
 * Binds a selection dialog layout whose root is itself a ListView. bind makes no child lookups; it
 * only casts the root and stores it twice.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmSelectDialogBinding implements ViewBinding {
    @NonNull
    private final ListView rootView;
    /**
     * This field points to the same ListView object as rootView, because the layout root is the
     * list itself.
     */
    @NonNull
    public final ListView selectDialogListview;

    private ZmSelectDialogBinding(@NonNull ListView listView, @NonNull ListView listView2) {
        this.rootView = listView;
        this.selectDialogListview = listView2;
    }

    @NonNull
    public static ZmSelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_select_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSelectDialogBinding bind(@NonNull View view) {
        // Only a null root fails here, with the message rootView. A root that is not a ListView
        // fails instead at the cast with ClassCastException.
        if (view != null) {
            ListView listView = (ListView) view;
            return new ZmSelectDialogBinding(listView, listView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public ListView getRoot() {
        return this.rootView;
    }
}
