/*
 * Holds typed references to the five child views of the pbx_multi_imageview layout, which has a
 * RelativeLayout root, so callers can reach them without repeated lookups. Both inflate overloads
 * create the layout and pass the result to bind. bind finds each child by ID in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. The one-argument
 * inflate passes a null parent and asks for no attachment. The fields are final and set only by
 * the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.MessageSimpleCircularProgressView;

public final class PbxMultiImageviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View layer;

    @NonNull
    public final TextView number;

    @NonNull
    public final ZMGifView preview;

    @NonNull
    public final MessageSimpleCircularProgressView progressBar;

    @NonNull
    public final ProgressBar progressBarDownload;

    @NonNull
    public static PbxMultiImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always happens detached (third argument false), so a non-null parent only supplies
     * layout parameters. Attaching happens afterwards through addView, and only when
     * attachToParent is true; that case needs a non-null parent.
     */
    @NonNull
    public static PbxMultiImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.pbx_multi_imageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private PbxMultiImageviewBinding(@NonNull RelativeLayout rootView, @NonNull View layer,
            @NonNull TextView number, @NonNull ZMGifView preview,
            @NonNull MessageSimpleCircularProgressView progressBar,
            @NonNull ProgressBar progressBarDownload) {
        this.rootView = rootView;
        this.layer = layer;
        this.number = number;
        this.preview = preview;
        this.progressBar = progressBar;
        this.progressBarDownload = progressBarDownload;
    }

    @NonNull
    public static PbxMultiImageviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id at the view that was missing. For example, if layer is found but number is not, id
        // holds number's ID, the later lookups are skipped, and the message names number.
        missingId: {
            id = AppResources.ViewIds.layer;
            // findChildViewById searches only beneath rootView, among its children and their
            // descendants, so a match on the root itself does not count.
            View layer = ViewBindings.findChildViewById(rootView, id);
            if (layer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.number;
            TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = AppResources.ViewIds.preview;
            ZMGifView preview = (ZMGifView) ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = AppResources.ViewIds.progressBar;
            MessageSimpleCircularProgressView progressBar =
                    (MessageSimpleCircularProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.progressBarDownload;
            ProgressBar progressBarDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBarDownload == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a RelativeLayout, because getRoot returns that
            // type; any other root type fails here with a ClassCastException instead of the
            // missing-view error.
            return new PbxMultiImageviewBinding((RelativeLayout) rootView, layer, number, preview,
                    progressBar, progressBarDownload);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message. It
        // throws Resources.NotFoundException if the view's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
