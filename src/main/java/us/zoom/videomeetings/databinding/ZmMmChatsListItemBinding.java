/*
 * Binds a list item layout: a LinearLayout root holding an avatar, three ImageViews, a title view,
 * a TextView with its LinearLayout container, two ViewStubs, three more TextViews and a plain
 * View. bind resolves these thirteen children in a fixed order and builds the holder only when all
 * are found. Otherwise the first missing ID is reported in a NullPointerException. inflate is a
 * thin wrapper that loads the layout and calls bind, so both entry points enforce the same checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

public final class ZmMmChatsListItemBinding implements ViewBinding {
    @NonNull
    public final ZMPrismAvatarView avatarView;
    @NonNull
    public final ImageView imgBell;
    @NonNull
    public final ImageView imgE2EFlag;
    @NonNull
    public final ImageView imgErrorMessage;
    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;
    @NonNull
    public final TextView sharedSpace;
    @NonNull
    public final LinearLayout sharedSpaceLayer;
    /**
     * Both ViewStub fields refer to the stubs themselves. After a stub is inflated it leaves the
     * hierarchy, so the view it produced must be taken from its inflate call rather than from this
     * field.
     */
    @NonNull
    public final ViewStub subPresenceStateView;
    @NonNull
    public final ViewStub subtxtMessage;
    @NonNull
    public final TextView txtAt;
    @NonNull
    public final TextView txtNoteBubble;
    @NonNull
    public final TextView txtTime;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View unreadBubble;
    /**
     * Private and reachable only through getRoot, which returns the concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmMmChatsListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chats_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private so that only bind, after checking every lookup, can create instances. Many
     * parameters share a type (three ImageViews, four TextViews, two ViewStubs), so reordering
     * them would still compile but bind views to the wrong fields.
     */
    private ZmMmChatsListItemBinding(@NonNull LinearLayout linearLayout, @NonNull ZMPrismAvatarView zMPrismAvatarView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ZmSessionBriefInfoTitleView zmSessionBriefInfoTitleView, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull ViewStub viewStub, @NonNull ViewStub viewStub2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view) {
        this.rootView = linearLayout;
        this.avatarView = zMPrismAvatarView;
        this.imgBell = imageView;
        this.imgE2EFlag = imageView2;
        this.imgErrorMessage = imageView3;
        this.sessionListItemTitleView = zmSessionBriefInfoTitleView;
        this.sharedSpace = textView;
        this.sharedSpaceLayer = linearLayout2;
        this.subPresenceStateView = viewStub;
        this.subtxtMessage = viewStub2;
        this.txtAt = textView2;
        this.txtNoteBubble = textView3;
        this.txtTime = textView4;
        this.unreadBubble = view;
    }

    @NonNull
    public static ZmMmChatsListItemBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so the final throw names the first one that failed. For
        // example, if avatarView and imgBell are found but imgE2EFlag is not, the message uses
        // R.id.imgE2EFlag.
        int i = R.id.avatarView;
        ZMPrismAvatarView zMPrismAvatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, i);
        if (zMPrismAvatarView != null) {
            i = R.id.imgBell;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.imgE2EFlag;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.imgErrorMessage;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.sessionListItemTitleView;
                        ZmSessionBriefInfoTitleView zmSessionBriefInfoTitleView = (ZmSessionBriefInfoTitleView) ViewBindings.findChildViewById(view, i);
                        if (zmSessionBriefInfoTitleView != null) {
                            i = R.id.shared_space;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.shared_space_layer;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.subPresenceStateView;
                                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                                    if (viewStub != null) {
                                        i = R.id.subtxtMessage;
                                        ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                        if (viewStub2 != null) {
                                            i = R.id.txtAt;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = R.id.txtNoteBubble;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    i = R.id.txtTime;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView4 != null) {
                                                        i = R.id.unreadBubble;
                                                        // No cast is applied, so any view class carrying
                                                        // unreadBubble satisfies this lookup.
                                                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                        if (findChildViewById != null) {
                                                            // Reached only after all thirteen lookups are
                                                            // non-null. The root must be a LinearLayout or the
                                                            // cast fails here.
                                                            return new ZmMmChatsListItemBinding((LinearLayout) view, zMPrismAvatarView, imageView, imageView2, imageView3, zmSessionBriefInfoTitleView, textView, linearLayout, viewStub, viewStub2, textView2, textView3, textView4, findChildViewById);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested checks at the first null. The integer ID is
        // converted to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
