/*
 * Gives typed access to the back button, the QuickSearchListView, the title bar, the ZMSearchBar
 * and the title of layout fragment_emergency_call_select_loc. inflate creates the tree from that
 * layout and passes its root to bind. bind finds the five views under the root in a fixed order
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find. The binding keeps only these final references and has no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class FragmentEmergencyCallSelectLocBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final QuickSearchListView lvLocList;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMSearchBar searchBar;

    @NonNull
    public final TextView title;

    /**
     * Private and called only from bind, after every view has been found, so no field is ever
     * null.
     */
    private FragmentEmergencyCallSelectLocBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnBack, @NonNull QuickSearchListView lvLocList,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMSearchBar searchBar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.lvLocList = lvLocList;
        this.panelTitleBar = panelTitleBar;
        this.searchBar = searchBar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmergencyCallSelectLocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false even when a parent is given, so the layout's root rather than
     * parent comes back and goes to bind. attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static FragmentEmergencyCallSelectLocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_emergency_call_select_loc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in the order btnBack, lvLocList, panelTitleBar, searchBar, title. If both
     * lvLocList and title are absent, id still holds R.id.lvLocList at the break, and only that
     * name is reported.
     */
    @NonNull
    public static FragmentEmergencyCallSelectLocBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.lvLocList;
            QuickSearchListView lvLocList = ViewBindings.findChildViewById(rootView, id);
            if (lvLocList == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.searchBar;
            ZMSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast runs only after all five lookups have
            // succeeded.
            return new FragmentEmergencyCallSelectLocBinding((ConstraintLayout) rootView, btnBack,
                    lvLocList, panelTitleBar, searchBar, title);
        }
        // Resolves id to its package:id/name form so the exception text names the view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
