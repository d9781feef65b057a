/*
 * Binds a search-bar header layout whose LinearLayout root contains a ZMSearchBar with id
 * panelSearch. bind is the only way to construct the holder, and it refuses roots that lack that
 * descendant.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.AppResources;

public final class ZmMmChatSearchBarHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMSearchBar panelSearch;

    @NonNull
    public static ZmMmChatSearchBarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root gets no parent-derived layout
        // params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatSearchBarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_mm_chat_search_bar_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmMmChatSearchBarHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ZMSearchBar panelSearch) {
        this.rootView = rootView;
        this.panelSearch = panelSearch;
    }

    @NonNull
    public static ZmMmChatSearchBarHeaderBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = AppResources.ViewIds.panelSearch;
            // findChildViewById returns null when the root is not a ViewGroup, so a bare view
            // passed to bind also ends in the exception below.
            ZMSearchBar panelSearch = ViewBindings.findChildViewById(rootView, id);
            if (panelSearch == null) {
                break missingId;
            }

            return new ZmMmChatSearchBarHeaderBinding((LinearLayout) rootView, panelSearch);
        }
        // When the search bar is absent, a NullPointerException is thrown with the id's full
        // resource name appended.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
