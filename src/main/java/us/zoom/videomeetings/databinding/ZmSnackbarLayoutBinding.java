/*
 * Gives typed access to the views of the zm_snackbar_layout resource, which is inflated straight
 * into a caller-supplied parent instead of getting a root of its own. inflate adds the layout's
 * views to parent and hands parent to bind, so the binding's root is that parent. bind then
 * fetches each of the eleven required children by ID and builds the holder, or throws naming the
 * first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;

/** Binding for a View, implementing the {@link ViewBinding} contract. */
public final class ZmSnackbarLayoutBinding implements ViewBinding {
    /**
     * Holds the view that bind searched; after inflate this is the caller's parent, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout panelForCodeSnippet;

    @NonNull
    public final LinearLayout panelMessage;

    @NonNull
    public final ImageButton snackbarActionBtn;

    @NonNull
    public final ImageView snackbarIcon;

    @NonNull
    public final ZMGifView snackbarMessageImage;

    @NonNull
    public final LinearLayout snackbarRoot;

    /**
     * The four ViewStub fields keep the stub objects found at bind time; once a stub is inflated
     * the framework replaces it in the hierarchy, so these fields no longer point at live content
     * and the inflated view has to be reached another way, such as the return value of the stub's
     * inflate().
     */
    @NonNull
    public final ViewStub subCodeSnippetFirstLine;

    @NonNull
    public final ViewStub subCodeSnippetTitle;

    @NonNull
    public final ViewStub subSnackbardescription;

    @NonNull
    public final ViewStub subSnackbarmessage;

    @NonNull
    public final ImageView videoIcon;

    private ZmSnackbarLayoutBinding(@NonNull View rootView,
            @NonNull LinearLayout panelForCodeSnippet, @NonNull LinearLayout panelMessage,
            @NonNull ImageButton snackbarActionBtn, @NonNull ImageView snackbarIcon,
            @NonNull ZMGifView snackbarMessageImage, @NonNull LinearLayout snackbarRoot,
            @NonNull ViewStub subCodeSnippetFirstLine, @NonNull ViewStub subCodeSnippetTitle,
            @NonNull ViewStub subSnackbardescription, @NonNull ViewStub subSnackbarmessage,
            @NonNull ImageView videoIcon) {
        this.rootView = rootView;
        this.panelForCodeSnippet = panelForCodeSnippet;
        this.panelMessage = panelMessage;
        this.snackbarActionBtn = snackbarActionBtn;
        this.snackbarIcon = snackbarIcon;
        this.snackbarMessageImage = snackbarMessageImage;
        this.snackbarRoot = snackbarRoot;
        this.subCodeSnippetFirstLine = subCodeSnippetFirstLine;
        this.subCodeSnippetTitle = subCodeSnippetTitle;
        this.subSnackbardescription = subSnackbardescription;
        this.subSnackbarmessage = subSnackbarmessage;
        this.videoIcon = videoIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is mandatory because the layout's views are attached to it and it becomes the
        // view bind searches; a null argument fails here with message "parent" instead of deeper
        // inside inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so no separate addView
        // is needed; its return value is ignored and bind searches parent instead.
        inflater.inflate(R.layout.zm_snackbar_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmSnackbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id before searching, so on the first null result the
        // break leaves id holding exactly that missing ID and later IDs are never checked. For
        // example, if panel_for_code_snippet and panel_message are found but snackbar_action_btn
        // is not, the block exits with id equal to R.id.snackbar_action_btn.
        missingId: {
            id = R.id.panel_for_code_snippet;
            // findChildViewById searches below rootView, among its children, so a match on
            // rootView's own ID does not count.
            LinearLayout panelForCodeSnippet = ViewBindings.findChildViewById(rootView, id);
            if (panelForCodeSnippet == null) {
                break missingId;
            }

            id = R.id.panel_message;
            LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelMessage == null) {
                break missingId;
            }

            id = R.id.snackbar_action_btn;
            ImageButton snackbarActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (snackbarActionBtn == null) {
                break missingId;
            }

            id = R.id.snackbar_icon;
            ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
            if (snackbarIcon == null) {
                break missingId;
            }

            id = R.id.snackbar_message_image;
            ZMGifView snackbarMessageImage = ViewBindings.findChildViewById(rootView, id);
            if (snackbarMessageImage == null) {
                break missingId;
            }

            id = R.id.snackbar_root;
            LinearLayout snackbarRoot = ViewBindings.findChildViewById(rootView, id);
            if (snackbarRoot == null) {
                break missingId;
            }

            id = R.id.subCodeSnippetFirstLine;
            ViewStub subCodeSnippetFirstLine = ViewBindings.findChildViewById(rootView, id);
            if (subCodeSnippetFirstLine == null) {
                break missingId;
            }

            id = R.id.subCodeSnippetTitle;
            ViewStub subCodeSnippetTitle = ViewBindings.findChildViewById(rootView, id);
            if (subCodeSnippetTitle == null) {
                break missingId;
            }

            id = R.id.subSnackbardescription;
            ViewStub subSnackbardescription = ViewBindings.findChildViewById(rootView, id);
            if (subSnackbardescription == null) {
                break missingId;
            }

            id = R.id.subSnackbarmessage;
            ViewStub subSnackbarmessage = ViewBindings.findChildViewById(rootView, id);
            if (subSnackbarmessage == null) {
                break missingId;
            }

            id = R.id.videoIcon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed, so every public field of the result is
            // non-null.
            return new ZmSnackbarLayoutBinding(rootView, panelForCodeSnippet, panelMessage,
                    snackbarActionBtn, snackbarIcon, snackbarMessageImage, snackbarRoot,
                    subCodeSnippetFirstLine, subCodeSnippetTitle, subSnackbardescription,
                    subSnackbarmessage, videoIcon);
        }
        // getResourceName turns the numeric ID into its resource name so the exception message
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
