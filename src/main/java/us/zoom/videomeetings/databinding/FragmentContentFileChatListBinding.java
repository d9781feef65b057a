/*
 * Binds the file chat list fragment layout to typed final fields: a LinearLayout root holding a
 * RecyclerView, an ImageView and a TextView. Callers either use inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a tree they already have. bind looks up the
 * three children in a fixed order. It either returns a binding with every field set or throws,
 * naming the first id it could not find. Fields are final, so none changes after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class FragmentContentFileChatListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView contentFileListView;

    @NonNull
    public final ImageView zmFileChatListTitleCancelBtn;

    @NonNull
    public final TextView zmFileChatListTitleName;

    /**
     * Private, so every instance comes from bind, which has already checked all three views for
     * null.
     */
    private FragmentContentFileChatListBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView contentFileListView,
            @NonNull ImageView zmFileChatListTitleCancelBtn,
            @NonNull TextView zmFileChatListTitleName
    ) {
        this.rootView = rootView;
        this.contentFileListView = contentFileListView;
        this.zmFileChatListTitleCancelBtn = zmFileChatListTitleCancelBtn;
        this.zmFileChatListTitleName = zmFileChatListTitleName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContentFileChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentFileChatListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from the parent without adding it yet.
        View root = inflater.inflate(
                AppResources.layout.fragment_content_file_chat_list,
                parent,
                false
        );
        // attachToParent true needs a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentFileChatListBinding bind(@NonNull View view) {
        // holds the id of the view being looked up, so the error names the missing one
        int viewId = AppResources.ViewIds.content_file_list_view;
        RecyclerView contentFileListView = ViewBindings.findChildViewById(view, viewId);
        // Each lookup runs only if the previous one succeeded. If both the list view and the title
        // name are absent, viewId still holds the list view's id, and that is the one reported.
        if (contentFileListView != null) {
            viewId = AppResources.ViewIds.zm_file_chat_list_title_cancel_btn;
            ImageView zmFileChatListTitleCancelBtn = ViewBindings.findChildViewById(view, viewId);
            if (zmFileChatListTitleCancelBtn != null) {
                viewId = AppResources.ViewIds.zm_file_chat_list_title_name;
                TextView zmFileChatListTitleName = ViewBindings.findChildViewById(view, viewId);
                if (zmFileChatListTitleName != null) {
                    // The cast assumes the inflated root is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new FragmentContentFileChatListBinding(
                            ((LinearLayout) view),
                            contentFileListView,
                            zmFileChatListTitleCancelBtn,
                            zmFileChatListTitleName
                    );
                }
            }
        }

        // Reached only when a lookup returned null; the numeric viewId is turned into its full
        // resource name for the message.
        final String missingFieldName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingFieldName));
    }
}
