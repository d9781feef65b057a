/*
 * Binds the attachments layout to typed references to its arrow icon, title row, group container
 * and size label. inflate builds the tree from the layout resource, optionally adds it to the
 * given parent, and always finishes with bind. bind looks the four children up beneath the root in
 * a fixed order. A binding is created only when every lookup succeeds; otherwise bind throws
 * before any object exists, so the public fields are never null.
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

public final class ZmMmMessageTemplateAttachmentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView attachmentArrow;

    @NonNull
    public final LinearLayout attachmentTitle;

    @NonNull
    public final LinearLayout attachmentsGroup;

    @NonNull
    public final TextView attachmentsSize;

    @NonNull
    public static ZmMmMessageTemplateAttachmentsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is deferred to addView, so the parent is used only for layout params; a true
        // attachToParent requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_template_attachments, viewGroup, false);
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


    private ZmMmMessageTemplateAttachmentsBinding(@NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.attachmentArrow = imageView;
        this.attachmentTitle = linearLayout2;
        this.attachmentsGroup = linearLayout3;
        this.attachmentsSize = textView;
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsBinding bind(@NonNull View view) {
        // Each step overwrites id before its lookup, so on failure id names the first view not
        // found; for example, attachments_group when the arrow and title were found.
        int id = AppResources.ViewIds.attachment_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = AppResources.ViewIds.attachment_title;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = AppResources.ViewIds.attachments_group;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = AppResources.ViewIds.attachments_size;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The root is cast to LinearLayout only here, after all four children were
                        // found; a root of another type would fail with a ClassCastException.
                        return new ZmMmMessageTemplateAttachmentsBinding((LinearLayout) view, imageView, linearLayout, linearLayout2, textView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
