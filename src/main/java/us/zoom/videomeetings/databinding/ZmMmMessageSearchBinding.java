/*
 * Builds a typed holder for the message search screen's view tree, so callers can reach its
 * eighteen child views as fields instead of looking each one up. The inflate overloads turn the
 * layout resource into a view hierarchy and hand its root to bind. bind looks up every required
 * child by ID and passes them all to the private constructor. Lookup happens once, at bind time;
 * after that the final fields point at the same views the hierarchy holds. If any child is absent,
 * no holder is created and bind throws instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.filecontent.MMContentSearchMessagesListView;

/**
 * The private constructor leaves bind as the only way to make an instance, so every public field
 * is non-null once an instance exists.
 */
public final class ZmMmMessageSearchBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to LinearLayout, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout encryptionLinearLayout;

    @NonNull
    public final Button filtersBtn;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final MMContentSearchMessagesListView listViewContentMessages;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final LinearLayout panelEmptyView;

    @NonNull
    public final RelativeLayout panelListviewMessageTitle;

    @NonNull
    public final RelativeLayout panelSearch;

    @NonNull
    public final ZMSearchBar panelSearchBar;

    @NonNull
    public final TextView sortByButton;

    @NonNull
    public final TextView txtBlockedByIB;

    @NonNull
    public final TextView txtContentLoading;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtLoadingError;

    /**
     * Only stores references, because bind has already checked each one for null.
     */
    private ZmMmMessageSearchBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout btnBack, @NonNull ImageButton btnClose,
            @NonNull Button btnSearch, @NonNull View divider,
            @NonNull LinearLayout encryptionLinearLayout, @NonNull Button filtersBtn,
            @NonNull FrameLayout listContainer,
            @NonNull MMContentSearchMessagesListView listViewContentMessages,
            @NonNull TextView messageTextView, @NonNull LinearLayout panelEmptyView,
            @NonNull RelativeLayout panelListviewMessageTitle, @NonNull RelativeLayout panelSearch,
            @NonNull ZMSearchBar panelSearchBar, @NonNull TextView sortByButton,
            @NonNull TextView txtBlockedByIB, @NonNull TextView txtContentLoading,
            @NonNull TextView txtEmptyView, @NonNull TextView txtLoadingError) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnSearch = btnSearch;
        this.divider = divider;
        this.encryptionLinearLayout = encryptionLinearLayout;
        this.filtersBtn = filtersBtn;
        this.listContainer = listContainer;
        this.listViewContentMessages = listViewContentMessages;
        this.messageTextView = messageTextView;
        this.panelEmptyView = panelEmptyView;
        this.panelListviewMessageTitle = panelListviewMessageTitle;
        this.panelSearch = panelSearch;
        this.panelSearchBar = panelSearchBar;
        this.sortByButton = sortByButton;
        this.txtBlockedByIB = txtBlockedByIB;
        this.txtContentLoading = txtContentLoading;
        this.txtEmptyView = txtEmptyView;
        this.txtLoadingError = txtLoadingError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no container layout parameters and is not attached, so the
     * caller must add getRoot to a view group itself.
     */
    @NonNull
    public static ZmMmMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters from it
        // while still returning the new root, so bind receives the layout's own root in both
        // branches.
        View root = inflater.inflate(AppResources.layout.zm_mm_message_search, parent, false);
        // A true flag appends the root as the parent's last child, using the layout parameters
        // built during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required ID is missing, bind throws after the root has already been added to the
        // parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Accepts any view whose children hold all eighteen IDs, not only one fresh from inflate, but
     * the root must be a LinearLayout or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static ZmMmMessageSearchBinding bind(@NonNull View rootView) {
        // Resolves each required child view; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw below with id still set to the ID just tried.
        missingId: {
            id = AppResources.id.btnBack;
            // findChildViewById searches below the root, so the root view itself never matches.
            RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.id.btnClose;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = AppResources.id.btnSearch;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = AppResources.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = AppResources.id.encryptionLinearLayout;
            LinearLayout encryptionLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (encryptionLinearLayout == null) {
                break missingId;
            }

            id = AppResources.id.filters_btn;
            Button filtersBtn = ViewBindings.findChildViewById(rootView, id);
            if (filtersBtn == null) {
                break missingId;
            }

            id = AppResources.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = AppResources.id.listViewContentMessages;
            MMContentSearchMessagesListView listViewContentMessages = ViewBindings.findChildViewById(rootView, id);
            if (listViewContentMessages == null) {
                break missingId;
            }

            id = AppResources.id.messageTextView;
            TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            id = AppResources.id.panelEmptyView;
            LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (panelEmptyView == null) {
                break missingId;
            }

            id = AppResources.id.panel_listview_message_title;
            RelativeLayout panelListviewMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelListviewMessageTitle == null) {
                break missingId;
            }

            id = AppResources.id.panelSearch;
            RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
            if (panelSearch == null) {
                break missingId;
            }

            id = AppResources.id.panelSearchBar;
            ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = AppResources.id.sort_by_button;
            TextView sortByButton = ViewBindings.findChildViewById(rootView, id);
            if (sortByButton == null) {
                break missingId;
            }

            id = AppResources.id.txtBlockedByIB;
            TextView txtBlockedByIB = ViewBindings.findChildViewById(rootView, id);
            if (txtBlockedByIB == null) {
                break missingId;
            }

            id = AppResources.id.txtContentLoading;
            TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
            if (txtContentLoading == null) {
                break missingId;
            }

            id = AppResources.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            id = AppResources.id.txtLoadingError;
            TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
            if (txtLoadingError == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed. Arguments must follow constructor
            // order, and because six are TextViews and three are RelativeLayouts, a swap among
            // them would still compile.
            return new ZmMmMessageSearchBinding((LinearLayout) rootView, btnBack, btnClose,
                    btnSearch, divider, encryptionLinearLayout, filtersBtn, listContainer,
                    listViewContentMessages, messageTextView, panelEmptyView,
                    panelListviewMessageTitle, panelSearch, panelSearchBar, sortByButton,
                    txtBlockedByIB, txtContentLoading, txtEmptyView, txtLoadingError);
        }
        // Example: with btnBack and btnClose found but btnSearch missing, id holds the btnSearch
        // ID here. Only that resource is named even if later views are also absent, because
        // lookups stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
