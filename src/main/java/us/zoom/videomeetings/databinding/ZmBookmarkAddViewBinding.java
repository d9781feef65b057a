/*
 * Gives typed access to a bookmark-add form: a linear layout root holding a title bar, back and
 * store buttons, a title text view and two edit fields. inflate creates the tree and passes it to
 * bind, which finds the six children one after another and builds the holder once all are present.
 * The first child that cannot be found ends the search and is named in the thrown
 * NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmBookmarkAddViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnStore;

    @NonNull
    public final EditText edtTitle;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView txtTitle;

    /**
     * Typed as an EditText even though its name matches the plain txtTitle text view, so callers
     * get the editable field.
     */
    @NonNull
    public final EditText txtURL;

    @NonNull
    public static ZmBookmarkAddViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmBookmarkAddViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the parent's layout parameters are used; when
        // attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(AppResources.layout.zm_bookmark_add_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmBookmarkAddViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnBack,
            @NonNull Button btnStore,
            @NonNull EditText edtTitle,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull TextView txtTitle,
            @NonNull EditText txtURL) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnStore = btnStore;
        this.edtTitle = edtTitle;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.txtURL = txtURL;
    }

    @NonNull
    public static ZmBookmarkAddViewBinding bind(@NonNull View view) {

        // Lookup order is btnBack, btnStore, edtTitle, panelTitleBar, txtTitle, txtURL; viewId
        // follows each step. If panelTitleBar were missing, the message would name it, and
        // txtTitle and txtURL would never be searched.
        int viewId = AppResources.ViewIds.btnBack;
        Button btnBack = ViewBindings.findChildViewById(view, viewId);
        if (btnBack != null) {

            viewId = AppResources.ViewIds.btnStore;
            Button btnStore = ViewBindings.findChildViewById(view, viewId);
            if (btnStore != null) {

                viewId = AppResources.ViewIds.edtTitle;
                EditText edtTitle = ViewBindings.findChildViewById(view, viewId);
                if (edtTitle != null) {

                    viewId = AppResources.ViewIds.panelTitleBar;
                    ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(view, viewId);
                    if (panelTitleBar != null) {

                        viewId = AppResources.ViewIds.txtTitle;
                        TextView txtTitle = ViewBindings.findChildViewById(view, viewId);
                        if (txtTitle != null) {

                            viewId = AppResources.ViewIds.txtURL;
                            EditText txtURL = ViewBindings.findChildViewById(view, viewId);
                            if (txtURL != null) {
                                // The root must be a LinearLayout or the cast throws
                                // ClassCastException; by this point all six children were found
                                // below it.
                                return new ZmBookmarkAddViewBinding((LinearLayout)view, btnBack, btnStore, edtTitle, panelTitleBar, txtTitle, txtURL);
                            }
                        }
                    }
                }
            }
        }

        // The resource name of the last searched ID forms the message; findChildViewById looks
        // only below the root, so an ID placed on the root itself would also end here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
