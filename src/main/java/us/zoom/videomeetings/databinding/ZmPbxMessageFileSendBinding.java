/*
 * Binds the outgoing file-message row layout, holding its required child views as final fields.
 * Both inflate overloads funnel into bind, which resolves thirteen ids one after another and then
 * calls the private constructor. The root must be a LinearLayout and is also stored as
 * panelMsgLayout. The first id that cannot be found stops the lookup and becomes the subject of
 * the thrown exception, so no partial binding ever escapes.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Created only through bind; the private constructor keeps every field tied to one successful
 * lookup pass.
 */
public final class ZmPbxMessageFileSendBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ProgressBar downloadPercent;
    @NonNull
    public final ImageView imgFileIcon;
    @NonNull
    public final ImageView imgFileStatus;
    @NonNull
    public final ImageView imgStatus;
    @NonNull
    public final RelativeLayout panelContent;
    @NonNull
    public final RelativeLayout panelMessage;
    /**
     * Points to the root view itself rather than to a separate child, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;
    @NonNull
    public final ProgressBar pbFileStatus;
    /**
     * A second progress bar, distinct from pbFileStatus and downloadPercent; all three must exist
     * in the layout under their own ids.
     */
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final ZMSimpleEmojiTextView txtFileName;
    @NonNull
    public final TextView txtFileSize;
    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;
    @NonNull
    public final ImageView zmMmStarred;
    /**
     * Backs getRoot; the public fields hold only children, apart from panelMsgLayout, which shares
     * this object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Called only from bind after all lookups passed, so each argument is a non-null view.
     */
    private ZmPbxMessageFileSendBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull ProgressBar downloadPercent, @NonNull ImageView imgFileIcon,
            @NonNull ImageView imgFileStatus, @NonNull ImageView imgStatus,
            @NonNull RelativeLayout panelContent, @NonNull RelativeLayout panelMessage,
            @NonNull LinearLayout panelMsgLayout, @NonNull ProgressBar pbFileStatus,
            @NonNull ProgressBar progressBar1, @NonNull ZMSimpleEmojiTextView txtFileName,
            @NonNull TextView txtFileSize, @NonNull ZMSimpleEmojiTextView txtScreenName,
            @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.downloadPercent = downloadPercent;
        this.imgFileIcon = imgFileIcon;
        this.imgFileStatus = imgFileStatus;
        this.imgStatus = imgStatus;
        this.panelContent = panelContent;
        this.panelMessage = panelMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.pbFileStatus = pbFileStatus;
        this.progressBar1 = progressBar1;
        this.txtFileName = txtFileName;
        this.txtFileSize = txtFileSize;
        this.txtScreenName = txtScreenName;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxMessageFileSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root whose layout parameters are not tied to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessageFileSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing the parent to the inflater while passing false yields layout parameters suited
        // to that parent without adding the view yet.
        View root = inflater.inflate(R.layout.zm_pbx_message_file_send, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is invoked on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxMessageFileSendBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the failing entry. For example, if btnCancel and downloadPercent are found but
        // imgFileIcon is absent, the break leaves id equal to R.id.imgFileIcon.
        missingId: {
            id = R.id.btnCancel;
            // Looks through the root's descendants. The generic result is cast on assignment, so a
            // view of another class under this id throws ClassCastException.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.downloadPercent;
            ProgressBar downloadPercent = ViewBindings.findChildViewById(rootView, id);
            if (downloadPercent == null) {
                break missingId;
            }

            id = R.id.imgFileIcon;
            ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgFileIcon == null) {
                break missingId;
            }

            id = R.id.imgFileStatus;
            ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgFileStatus == null) {
                break missingId;
            }

            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.panelContent;
            RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
            if (panelContent == null) {
                break missingId;
            }

            id = R.id.panelMessage;
            RelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelMessage == null) {
                break missingId;
            }

            // Taken from the root instead of by id, so it cannot trigger a break. A root of
            // another class throws ClassCastException at this cast.
            LinearLayout panelMsgLayout = (LinearLayout) rootView;

            id = R.id.pbFileStatus;
            ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
            if (pbFileStatus == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.txtFileName;
            ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
            if (txtFileName == null) {
                break missingId;
            }

            id = R.id.txtFileSize;
            TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
            if (txtFileSize == null) {
                break missingId;
            }

            id = R.id.txtScreenName;
            ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // Last lookup; its id uses the layout's underscore form while the field uses camel
            // case.
            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Only reached after all thirteen id lookups succeed.
            return new ZmPbxMessageFileSendBinding((LinearLayout) rootView, btnCancel, downloadPercent,
                    imgFileIcon, imgFileStatus, imgStatus, panelContent, panelMessage, panelMsgLayout,
                    pbFileStatus, progressBar1, txtFileName, txtFileSize, txtScreenName, zmMmStarred);
        }
        // Converts the failing numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
