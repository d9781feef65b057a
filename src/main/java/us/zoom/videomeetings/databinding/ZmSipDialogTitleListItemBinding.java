/*
 * Inflates a layout whose root is a single TextView, or wraps an existing one, and returns a
 * binding for it. Both inflate overloads create the view and pass it to bind. bind casts the root
 * to TextView and stores that same view as both the root and text1.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmSipDialogTitleListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    @NonNull
    public static ZmSipDialogTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipDialogTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params, while
        // attaching happens only below and only if attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_sip_dialog_title_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    private ZmSipDialogTitleListItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @NonNull
    public static ZmSipDialogTitleListItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView rootView2 = (TextView) rootView;

        // The same TextView fills both parameters, so getRoot() and text1 return one object.
        return new ZmSipDialogTitleListItemBinding(rootView2, rootView2);
    }
}
