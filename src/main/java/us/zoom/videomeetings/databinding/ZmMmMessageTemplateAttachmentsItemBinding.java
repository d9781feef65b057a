/*
 * Binds the plain attachment item layout to its three text labels and an image. inflate creates
 * the tree from the layout resource, optionally adds it to the parent, and passes it to bind. bind
 * finds each child beneath the root in a fixed order and builds the binding only when all four
 * exist. It matches the image item binding, minus the rounded image and the content container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateAttachmentsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView attachmentsFileDescription;

    @NonNull
    public final TextView attachmentsFileName;

    @NonNull
    public final TextView attachmentsFileSub;

    @NonNull
    public final ImageView img;

    @NonNull
    public static ZmMmMessageTemplateAttachmentsItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, leaving the root detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; addView below attaches when asked, which needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_template_attachments_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }


    private ZmMmMessageTemplateAttachmentsItemBinding(@NonNull LinearLayout linearLayout,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.attachmentsFileDescription = textView;
        this.attachmentsFileName = textView2;
        this.attachmentsFileSub = textView3;
        this.img = imageView;
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one returns null the exception after the
        // chain names that missing view; for example, img if only the image is absent.
        int id = AppResources.ViewIds.attachments_file_description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = AppResources.ViewIds.attachments_file_name;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = AppResources.ViewIds.attachments_file_sub;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = AppResources.ViewIds.img;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        // The root is cast to LinearLayout only after all children are found.
                        return new ZmMmMessageTemplateAttachmentsItemBinding((LinearLayout) view, textView, textView2, textView3, imageView);
                    }
                }
            }
        }
        // getResourceName resolves the failed id to its package-qualified name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
