/*
 * Binds a storage list row: a LinearLayout root with an icon image and a text view for the storage
 * name. The inflate overloads inflate zm_storage_list_item and pass it to bind. bind looks up the
 * icon and then the name by ID and builds the holder only when both exist; getRoot returns the row
 * layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmStorageListItemBinding implements ViewBinding {
    @NonNull
    public final ImageView storageIcon;
    @NonNull
    public final TextView txtStorageName;
    @NonNull
    private final LinearLayout rootView;

    private ZmStorageListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView storageIcon, @NonNull TextView txtStorageName) {
        this.rootView = rootView;
        this.storageIcon = storageIcon;
        this.txtStorageName = txtStorageName;
    }

    @NonNull
    public static ZmStorageListItemBinding bind(@NonNull View view) {
        // id is set before each lookup, so if storageIcon is found but txtStorageName is not, the
        // exception names txtStorageName.
        int id = AppResources.ViewIds.storageIcon;
        ImageView storageIcon = (ImageView)ViewBindings.findChildViewById(view, id);
        if (storageIcon != null) {
            id = AppResources.ViewIds.txtStorageName;
            TextView txtStorageName = (TextView)ViewBindings.findChildViewById(view, id);
            if (txtStorageName != null) {
                // The root cast to LinearLayout comes after both lookups succeed, so a wrong root
                // type throws ClassCastException only once both children are present.
                return new ZmStorageListItemBinding((LinearLayout)view, storageIcon, txtStorageName);
            }
        }

        // Execution falls through here when either lookup returns null; getResourceName turns the
        // numeric ID into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmStorageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmStorageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters. The view is added by hand when
        // attachToParent is true, which then requires a non-null parent.
        View view = inflater.inflate(AppResources.layout.zm_storage_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
