/*
 * Gives typed access to the four child views of the zm_in_meeting_info_mesh layout, whose root is
 * a LinearLayout. inflate creates the layout and forwards its root to bind. bind finds back,
 * txtDesc, txtTitle and verifyCodeContainer in that order and throws at the first one that is
 * absent, so a returned instance has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

@SuppressWarnings("UnusedDeclaration")
public final class ZmInMeetingInfoMeshBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView back;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final LinearLayout verifyCodeContainer;

    @NonNull
    public static ZmInMeetingInfoMeshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingInfoMeshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that this call returns the layout root. When attachToParent is
        // true, the root is then added to parent, which must be non-null in that case.
        View root = inflater.inflate(AppResources.layout.zm_in_meeting_info_mesh, parent, false);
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

    private ZmInMeetingInfoMeshBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView txtDesc, @NonNull TextView txtTitle, @NonNull LinearLayout verifyCodeContainer) {
        this.rootView = rootView;
        this.back = back;
        this.txtDesc = txtDesc;
        this.txtTitle = txtTitle;
        this.verifyCodeContainer = verifyCodeContainer;
    }

    @NonNull
    public static ZmInMeetingInfoMeshBinding bind(@NonNull View rootView) {
        // Records the ID being looked up, so the error path after the labeled block can name
        // whichever view was missing first.
        int id;
        missingId: {
        id = AppResources.ViewIds.back;
        TextView back = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtDesc;
        TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtDesc == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtTitle;
        TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.verifyCodeContainer;
        LinearLayout verifyCodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (verifyCodeContainer == null) {
            break missingId;
        }

        // The root is cast to LinearLayout, so bind must be given the root of this layout and not
        // some other view.
        return new ZmInMeetingInfoMeshBinding((LinearLayout) rootView, back, txtDesc, txtTitle, verifyCodeContainer);
        }
        // A failed lookup lands here with id still holding that view's ID, and the ID is turned
        // into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
