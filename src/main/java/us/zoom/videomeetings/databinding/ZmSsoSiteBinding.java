/*
 * Binds the zm_sso_site layout, a LinearLayout root with an EditText, a LinearLayout panel and a
 * TextView, to public fields. Either inflate overload produces a root that stays unattached unless
 * attaching is requested. bind then looks up the three views in the order edtUrl, panelUrl,
 * txtInstructions and throws with the name of the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/** Binding for a View, implementing the {@link ViewBinding} contract. */
public final class ZmSsoSiteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtUrl;

    @NonNull
    public final LinearLayout panelUrl;

    @NonNull
    public final TextView txtInstructions;

    private ZmSsoSiteBinding(@NonNull LinearLayout rootView, @NonNull EditText edtUrl,
            @NonNull LinearLayout panelUrl, @NonNull TextView txtInstructions) {
        this.rootView = rootView;
        this.edtUrl = edtUrl;
        this.panelUrl = panelUrl;
        this.txtInstructions = txtInstructions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSsoSiteBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSsoSiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and this is what bind must receive, since it casts that view to LinearLayout;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_sso_site, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSsoSiteBinding bind(@NonNull View rootView) {
        int id;
        // If edtUrl is present but panelUrl is not, id stays R.id.panelUrl and txtInstructions is
        // never searched.
        missingId: {
            id = R.id.edtUrl;
            EditText edtUrl = ViewBindings.findChildViewById(rootView, id);
            if (edtUrl == null) {
                break missingId;
            }

            id = R.id.panelUrl;
            LinearLayout panelUrl = ViewBindings.findChildViewById(rootView, id);
            if (panelUrl == null) {
                break missingId;
            }

            id = R.id.txtInstructions;
            TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
            if (txtInstructions == null) {
                break missingId;
            }

            return new ZmSsoSiteBinding((LinearLayout) rootView, edtUrl, panelUrl, txtInstructions);
        }
        // Resource name of whichever ID broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
