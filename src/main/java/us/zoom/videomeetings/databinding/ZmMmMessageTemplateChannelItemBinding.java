/*
 * Binds the channel item layout, rooted in a ConstraintLayout, to typed references for an error
 * icon, a RoundedSpanBgTextView message view, a templateChat icon and three text labels. inflate
 * creates the tree from the layout resource, optionally adds it to the parent, and hands it to
 * bind. bind resolves the six children beneath the root in a fixed order and throws a
 * NullPointerException naming the first absent one, so a binding exists only when every field is
 * populated. getRoot returns the ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public final class ZmMmMessageTemplateChannelItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgErrorMessage;

    @NonNull
    public final RoundedSpanBgTextView message;

    @NonNull
    public final ImageView templateChat;

    @NonNull
    public final TextView txtAt;

    @NonNull
    public final TextView txtDraft;

    @NonNull
    public final TextView txtNoteBubble;

    @NonNull
    public static ZmMmMessageTemplateChannelItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the item is inflated detached and without container layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateChannelItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, which
        // needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_template_channel_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }


    private ZmMmMessageTemplateChannelItemBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView, @NonNull RoundedSpanBgTextView roundedSpanBgTextView,
            @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2,
            @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.imgErrorMessage = imageView;
        this.message = roundedSpanBgTextView;
        this.templateChat = imageView2;
        this.txtAt = textView;
        this.txtDraft = textView2;
        this.txtNoteBubble = textView3;
    }

    @NonNull
    public static ZmMmMessageTemplateChannelItemBinding bind(@NonNull View view) {
        // Lookups run in field order and each one overwrites id first; if txtDraft is missing, for
        // example, imgErrorMessage, message, templateChat and txtAt were already found and the
        // thrown message names txtDraft.
        int id = AppResources.ViewIds.imgErrorMessage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = AppResources.ViewIds.message;
            RoundedSpanBgTextView roundedSpanBgTextView = (RoundedSpanBgTextView) ViewBindings.findChildViewById(view, id);
            if (roundedSpanBgTextView != null) {
                id = AppResources.ViewIds.templateChat;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = AppResources.ViewIds.txtAt;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = AppResources.ViewIds.txtDraft;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = AppResources.ViewIds.txtNoteBubble;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // The root is cast to ConstraintLayout only after all six children
                                // are resolved; a different root type would throw
                                // ClassCastException.
                                return new ZmMmMessageTemplateChannelItemBinding((ConstraintLayout) view, imageView, roundedSpanBgTextView, imageView2, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a failed lookup, with id still holding the id that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
