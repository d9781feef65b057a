/*
 * Binds seven views that the layout places straight into a caller-supplied parent rather than
 * under a root of its own. inflate adds the layout's children to parent and then binds against
 * parent, so the binding's root is the parent itself and getRoot returns it as a plain View. bind
 * looks up the barrier, the error text, the file icon and status images, the emoji text view, the
 * progress bar and the size text in that order, and throws on the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class MultiFileImprovementsViewBinding implements ViewBinding {
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView error;

    @NonNull
    public final ImageView imgFileIcon;

    @NonNull
    public final ImageView imgFileStatus;

    @NonNull
    public final ZMSimpleEmojiTextView inflatedSimpleEmojiTextView;

    @NonNull
    public final ProgressBar pbFileStatus;

    @NonNull
    public final TextView txtFileSize;

    /**
     * Typed View, not a layout class, because the root is whatever parent the caller supplied or
     * whatever view was passed to bind; no cast is made.
     */
    @NonNull
    private final View rootView;

    private MultiFileImprovementsViewBinding(@NonNull View rootView, @NonNull Barrier barrier,
                                             @NonNull TextView error, @NonNull ImageView imgFileIcon,
                                             @NonNull ImageView imgFileStatus,
                                             @NonNull ZMSimpleEmojiTextView inflatedSimpleEmojiTextView,
                                             @NonNull ProgressBar pbFileStatus,
                                             @NonNull TextView txtFileSize) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.error = error;
        this.imgFileIcon = imgFileIcon;
        this.imgFileStatus = imgFileStatus;
        this.inflatedSimpleEmojiTextView = inflatedSimpleEmojiTextView;
        this.pbFileStatus = pbFileStatus;
        this.txtFileSize = txtFileSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiFileImprovementsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check is needed because @NonNull is not enforced at run time. A null parent
        // fails here with the message "parent" instead of deeper inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent whenever parent is
        // non-null. That is why this class has no attach flag and no overload that inflates
        // without a parent.
        inflater.inflate(AppResources.layout.multi_file_improvements_view, parent);
        // bind receives parent, not a view returned by inflate, so every lookup searches all of
        // parent's children.
        return bind(parent);
    }

    @NonNull
    public static MultiFileImprovementsViewBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it names the first missing view in
        // this order.
        int id;
        missingId: {
            id = AppResources.ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if(barrier == null) {
                break missingId;
            }

            id = AppResources.ViewIds.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if(error == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgFileIcon;
            ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
            if(imgFileIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgFileStatus;
            ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
            if(imgFileStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.inflatedSimpleEmojiTextView;
            ZMSimpleEmojiTextView inflatedSimpleEmojiTextView = ViewBindings.findChildViewById(rootView, id);
            if(inflatedSimpleEmojiTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.pbFileStatus;
            ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
            if(pbFileStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtFileSize;
            TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
            if(txtFileSize == null) {
                break missingId;
            }

            // rootView is stored as given, with no cast, so any View class is accepted as the
            // root.
            return new MultiFileImprovementsViewBinding(rootView, barrier, error, imgFileIcon, imgFileStatus,
                    inflatedSimpleEmojiTextView, pbFileStatus, txtFileSize);
        }
        // getResourceName resolves the failing id to its resource name for the message, and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
