/*
 * Binds a list item layout with a LinearLayout root and a single required TextView label. inflate
 * builds the tree and bind verifies the label before creating the binding.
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

import us.zoom.videomeetings.R;

public final class ZmKubiItemNormalBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public static ZmKubiItemNormalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmKubiItemNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated root; when attachToParent is
        // true, viewGroup must not be null, since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.zm_kubi_item_normal, viewGroup, false);
        if (attachToParent) {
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
     * Reachable only through bind, so every instance holds a found label view.
     */
    private ZmKubiItemNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLabel) {
        this.rootView = rootView;
        this.txtLabel = txtLabel;
    }

    /**
     * Fails with a NullPointerException naming txtLabel when that child is missing; the root must
     * be a LinearLayout for the cast to succeed.
     */
    @NonNull
    public static ZmKubiItemNormalBinding bind(@NonNull View view) {
        int id = R.id.txtLabel;

        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new ZmKubiItemNormalBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
