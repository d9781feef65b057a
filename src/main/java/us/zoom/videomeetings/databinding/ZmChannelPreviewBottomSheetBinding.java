/*
 * Inflates or wraps the channel preview bottom sheet layout and exposes its LinearLayout root and
 * fifteen child views as final fields. Both inflate overloads end in bind. bind runs fifteen id
 * lookups in a fixed order, nesting each one inside the previous success, and constructs the
 * binding only when all of them return a view. If any lookup fails, it throws a
 * NullPointerException naming that id, so a partly filled binding never exists. The fields are set
 * once and never change, so the binding stays tied to the single view tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.listview.ZMChildListView;
import us.zoom.videomeetings.R;

public final class ZmChannelPreviewBottomSheetBinding implements ViewBinding {
    /**
     * Typed as AvatarView from the imported view package, so the layout must declare that exact
     * class under R.id.avatar for the cast in bind to succeed.
     */
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnJoin;
    /**
     * Resolved from R.id.channel_preview_content_error. Underscore ids map to these camel-case
     * fields only through the argument order that bind passes to the constructor.
     */
    @NonNull
    public final TextView channelPreviewContentError;
    @NonNull
    public final LinearLayout channelPreviewContentLinear;
    /**
     * One of two ProgressBar fields. The other is channelPreviewRecentMessagesProgress, and the
     * constructor tells them apart only by position.
     */
    @NonNull
    public final ProgressBar channelPreviewContentProgress;
    @NonNull
    public final TextView channelPreviewInfo;
    @NonNull
    public final LinearLayout channelPreviewInfoLinear;
    @NonNull
    public final TextView channelPreviewMembers;
    @NonNull
    public final FrameLayout channelPreviewMembersLayout;
    /**
     * A RecyclerView, while channelPreviewRecentMessages below is a ZMChildListView. The two lists
     * are different widget types and are driven through different adapter APIs.
     */
    @NonNull
    public final RecyclerView channelPreviewMembersListview;
    @NonNull
    public final ZMChildListView channelPreviewRecentMessages;
    @NonNull
    public final TextView channelPreviewRecentMessagesError;
    @NonNull
    public final ProgressBar channelPreviewRecentMessagesProgress;
    @NonNull
    public final TextView channelPreviewTitle;
    /**
     * Private; getRoot returns it as a LinearLayout, and bind fills it by casting the view it is
     * given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmChannelPreviewBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the sheet is returned detached and without parent
        // layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmChannelPreviewBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so that the sheet root, not the parent, is what bind
        // receives. The parent, if any, only supplies layout params.
        View root = layoutInflater.inflate(R.layout.zm_channel_preview_bottom_sheet, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, since addView is then called on
        // it.
        if (attachToParent) {
            viewGroup.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Sixteen parameters, with repeated types: five TextViews, three LinearLayouts, two Buttons
     * and two ProgressBars. Swapping two arguments of the same type compiles without error but
     * binds the wrong view to a field, so bind's argument order must match this list exactly.
     */
    private ZmChannelPreviewBottomSheetBinding(@NonNull LinearLayout linearLayout, @NonNull AvatarView avatarView, @NonNull Button button, @NonNull Button button2, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull TextView textView2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView3, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull ZMChildListView zMChildListView, @NonNull TextView textView4, @NonNull ProgressBar progressBar2, @NonNull TextView textView5) {
        rootView = linearLayout;
        avatar = avatarView;
        btnClose = button;
        btnJoin = button2;
        channelPreviewContentError = textView;
        channelPreviewContentLinear = linearLayout2;
        channelPreviewContentProgress = progressBar;
        channelPreviewInfo = textView2;
        channelPreviewInfoLinear = linearLayout3;
        channelPreviewMembers = textView3;
        channelPreviewMembersLayout = frameLayout;
        channelPreviewMembersListview = recyclerView;
        channelPreviewRecentMessages = zMChildListView;
        channelPreviewRecentMessagesError = textView4;
        channelPreviewRecentMessagesProgress = progressBar2;
        channelPreviewTitle = textView5;
    }

    @NonNull
    public static ZmChannelPreviewBottomSheetBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so id always names the view whose lookup just failed.
        // The order (avatar, buttons, content, info, members, recent messages, title) fixes which
        // missing view is reported when more than one is absent.
        int id = R.id.avatar;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            id = R.id.btnClose;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.btnJoin;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.channel_preview_content_error;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.channel_preview_content_linear;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.channel_preview_content_progress;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = R.id.channel_preview_info;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.channel_preview_info_linear;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        id = R.id.channel_preview_members;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = R.id.channel_preview_members_layout;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (frameLayout != null) {
                                                id = R.id.channel_preview_members_listview;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                if (recyclerView != null) {
                                                    id = R.id.channel_preview_recent_messages;
                                                    ZMChildListView zMChildListView = (ZMChildListView) ViewBindings.findChildViewById(view, id);
                                                    if (zMChildListView != null) {
                                                        id = R.id.channel_preview_recent_messages_error;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView4 != null) {
                                                            id = R.id.channel_preview_recent_messages_progress;
                                                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                            if (progressBar2 != null) {
                                                                id = R.id.channel_preview_title;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView5 != null) {
                                                                    // The root cast requires the bound view to be a
                                                                    // LinearLayout; the second to fourth LinearLayout
                                                                    // arguments are children found by id, not the root.
                                                                    return new ZmChannelPreviewBottomSheetBinding((LinearLayout) view, avatarView, button, button2, textView, linearLayout, progressBar, textView2, linearLayout2, textView3, frameLayout, recyclerView, zMChildListView, textView4, progressBar2, textView5);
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
            }
        }
        // For example, if the first fourteen lookups succeed but R.id.channel_preview_title is
        // missing, id still holds that value and the message ends with its full resource name. If
        // avatar is missing as well, only avatar is reported, because nothing after the first
        // failure is looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
