/*
 * Binds a layout with a top bar, a button and a ListView to typed fields. Either inflate overload
 * inflates the layout and hands its root to bind. bind resolves moreBtn, then topBar, then the
 * list, and throws at the first missing one. Only bind builds instances, so the public fields are
 * never null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmMmFolderMembersBinding implements ViewBinding {
    @NonNull
    public final ZMPrismButton moreBtn;
    /**
     * Kept private and exposed through getRoot. bind's cast requires the root to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final ListView zmMmFolderMembersListView;

    @NonNull
    public static ZmMmFolderMembersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmFolderMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_mm_folder_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmFolderMembersBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton moreBtn, @NonNull ZMPrismDefaultTopBar topBar, @NonNull ListView zmMmFolderMembersListView) {
        this.rootView = rootView;
        this.moreBtn = moreBtn;
        this.topBar = topBar;
        this.zmMmFolderMembersListView = zmMmFolderMembersListView;
    }

    @NonNull
    public static ZmMmFolderMembersBinding bind(@NonNull View rootView) {
        // i holds the id of the lookup in progress. For example, if moreBtn exists but topBar does
        // not, the exception names topBar's id.
        int i = AppResources.id.moreBtn;
        ZMPrismButton moreBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, i);
        if (moreBtn != null) {
            i = AppResources.id.topBar;
            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, i);
            if (topBar != null) {
                i = AppResources.id.zm_mm_folder_members_listView;
                // Cast to the framework ListView, so a view of another list type with this id
                // fails with a ClassCastException rather than a null check.
                ListView zmMmFolderMembersListView = (ListView) ViewBindings.findChildViewById(rootView, i);
                if (zmMmFolderMembersListView != null) {
                    return new ZmMmFolderMembersBinding((LinearLayout) rootView, moreBtn, topBar, zmMmFolderMembersListView);
                }
            }
        }
        // Thrown for whichever of the three lookups returned null first, with its resource name in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
