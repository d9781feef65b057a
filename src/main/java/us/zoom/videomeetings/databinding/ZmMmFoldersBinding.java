/*
 * Binds the folder-list screen's layout to typed fields: a title bar with back, close and add
 * buttons, a ListView, and two LinearLayout sections. Either inflate overload inflates the layout
 * and passes its root to bind. bind resolves nine required children by id in a fixed order,
 * nesting one check inside the next, and throws at the first absent one. Only bind reaches the
 * private constructor, so a returned instance has every public field non-null. The root is cast to
 * LinearLayout and reached through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmFoldersBinding implements ViewBinding {
    @NonNull
    public final ImageButton addFolderBtn;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final FrameLayout leftButton;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * Held privately and returned by getRoot. bind's cast makes a non-LinearLayout root fail with
     * a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    /**
     * Bound as a LinearLayout under the id zm_mm_folder_create. In this layout it is a container,
     * not a separate inflated layout.
     */
    @NonNull
    public final LinearLayout zmMmFolderCreate;
    @NonNull
    public final LinearLayout zmMmFolderEmptyLinear;
    @NonNull
    public final ListView zmMmFoldersListView;

    @NonNull
    public static ZmMmFoldersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmFoldersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the return value stays this layout's root. addView runs only
        // when attachToParent is true, and then a null parent throws a NullPointerException.
        View root = inflater.inflate(AppResources.layout.zm_mm_folders, parent, false);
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

    /**
     * Private so that only bind can build an instance, after all nine lookups have returned
     * non-null views.
     */
    private ZmMmFoldersBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addFolderBtn, @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull FrameLayout leftButton, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull LinearLayout zmMmFolderCreate, @NonNull LinearLayout zmMmFolderEmptyLinear, @NonNull ListView zmMmFoldersListView) {
        this.rootView = rootView;
        this.addFolderBtn = addFolderBtn;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.zmMmFolderCreate = zmMmFolderCreate;
        this.zmMmFolderEmptyLinear = zmMmFolderEmptyLinear;
        this.zmMmFoldersListView = zmMmFoldersListView;
    }

    @NonNull
    public static ZmMmFoldersBinding bind(@NonNull View rootView) {
        // i is reassigned before each of the nine lookups, so after a failure it holds the missing
        // view's id. For example, if the first six resolve but zm_mm_folder_create is absent, i
        // holds that id when the nested checks fall through.
        int i = AppResources.id.addFolderBtn;
        ImageButton addFolderBtn = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        if (addFolderBtn != null) {
            i = AppResources.id.btnBack;
            ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, i);
            if (btnBack != null) {
                i = AppResources.id.btnClose;
                Button btnClose = (Button) ViewBindings.findChildViewById(rootView, i);
                if (btnClose != null) {
                    i = AppResources.id.leftButton;
                    // The cast requires the view with this id to be a FrameLayout. A view of
                    // another type fails here with a ClassCastException, not with the missing-view
                    // exception.
                    FrameLayout leftButton = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (leftButton != null) {
                        i = AppResources.id.panelTitleBar;
                        ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, i);
                        if (panelTitleBar != null) {
                            i = AppResources.id.txtTitle;
                            ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, i);
                            if (txtTitle != null) {
                                i = AppResources.id.zm_mm_folder_create;
                                LinearLayout zmMmFolderCreate = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (zmMmFolderCreate != null) {
                                    i = AppResources.id.zm_mm_folder_empty_linear;
                                    LinearLayout zmMmFolderEmptyLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (zmMmFolderEmptyLinear != null) {
                                        i = AppResources.id.zm_mm_folders_listView;
                                        ListView zmMmFoldersListView = (ListView) ViewBindings.findChildViewById(rootView, i);
                                        if (zmMmFoldersListView != null) {
                                            return new ZmMmFoldersBinding((LinearLayout) rootView, addFolderBtn, btnBack, btnClose, leftButton, panelTitleBar, txtTitle, zmMmFolderCreate, zmMmFolderEmptyLinear, zmMmFoldersListView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. getResourceName turns the integer held in i
        // into its resource name, so the message points to the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
