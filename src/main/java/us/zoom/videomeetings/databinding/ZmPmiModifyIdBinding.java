/*
 * Binds a LinearLayout-rooted layout that holds an apply button, a ConfNumberEditText input, a top
 * bar and two text views. inflate creates the view tree without attaching it, adds it to parent
 * only when asked, and passes the new root to bind. bind looks up the five children in a fixed
 * order and throws with the resource name of the first missing one. When it succeeds, every field
 * is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ConfNumberEditText;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmPmiModifyIdBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnApply;
    @NonNull
    public final ConfNumberEditText edtConfNumber;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final TextView txtInstructions;
    @NonNull
    public final TextView txtMessage;

    private ZmPmiModifyIdBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
            @NonNull ConfNumberEditText edtConfNumber, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtInstructions, @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.edtConfNumber = edtConfNumber;
        this.topBar = topBar;
        this.txtInstructions = txtInstructions;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmiModifyIdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout_ attributes are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPmiModifyIdBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given; parent only shapes layout params, and
        // attaching is left to the step below.
        View root = inflater.inflate(AppResources.layout.zm_pmi_modify_id, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPmiModifyIdBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still identifies the missing view.
        int id;
        // Labeled block: a break skips the constructor and continues at the error lines below.
        missingId:
        {
            id = AppResources.ViewIds.btnApply;
            Button btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            // The lookups run in a fixed order, so with several views missing, only the first in
            // this order is reported.
            id = AppResources.ViewIds.edtConfNumber;
            ConfNumberEditText edtConfNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtConfNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtInstructions;
            TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
            if (txtInstructions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ZmPmiModifyIdBinding((LinearLayout) rootView, btnApply, edtConfNumber,
                    topBar, txtInstructions, txtMessage);
        }
        // Example: a missing topBar leaves id equal to AppResources.ViewIds.topBar, and the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
