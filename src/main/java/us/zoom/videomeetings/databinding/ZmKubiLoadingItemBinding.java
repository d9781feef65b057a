/*
 * Binds a list item layout with a LinearLayout root holding a required ProgressBar and a TextView.
 * bind checks them in that order, so when both are missing the progress bar's id is the one
 * reported.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmKubiLoadingItemBinding implements ViewBinding {

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtMsg;

    @NonNull
    public static ZmKubiLoadingItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmKubiLoadingItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the layout's own root is returned to bind; viewGroup must
        // be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.zm_kubi_loading_item, viewGroup, false);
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
     * Private so that a binding is created only after both children have been found.
     */
    private ZmKubiLoadingItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar1, @NonNull TextView txtMsg) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
        this.txtMsg = txtMsg;
    }

    /**
     * If progressBar1 is found but txtMsg is not, id has already advanced to R.id.txtMsg, so the
     * exception names txtMsg. A root that is not a LinearLayout fails at the cast.
     */
    @NonNull
    public static ZmKubiLoadingItemBinding bind(@NonNull View view) {
        int id = R.id.progressBar1;

        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.txtMsg;

            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ZmKubiLoadingItemBinding((LinearLayout) view, progressBar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
