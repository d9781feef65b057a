/*
 * Binds a layout whose root is a ZmTrackLinearLayout holding title bar panels, action buttons, an
 * avatar with a presence view, a connection alert, a recycler list and three ViewStubs. Callers
 * either use inflate, which loads the layout and delegates to bind, or call bind on a root that is
 * already inflated. bind resolves all fourteen children by ID in a fixed order and builds the
 * holder only when every one is found. The first missing ID aborts with an exception, and each
 * successful call creates a new, independent set of final references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.ZmTrackLinearLayout;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.chatlist.MMChatListRecyclerView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmMmChatsListBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnAicPlus;
    @NonNull
    public final ImageButton btnNewChat;
    @NonNull
    public final ImageButton btnSearch;
    @NonNull
    public final MMChatListRecyclerView chatsListView;
    /**
     * Like the other two ViewStub fields, this holds the stub itself. Once the stub is inflated it
     * is removed from the hierarchy and this field is not updated, so callers must keep the view
     * returned by the stub's inflate.
     */
    @NonNull
    public final ViewStub diskFullAlertViewStub;
    @NonNull
    public final IMMMConnectAlertView panelConnectionAlert;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final ConstraintLayout panelTitleLeft;
    @NonNull
    public final LinearLayout panelTitleRight;
    @NonNull
    public final ViewStub personalNoteViewStub;
    @NonNull
    public final ViewStub startNewChatViewStub;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    @NonNull
    public final ZMPrismAvatarView userAvatarView;
    @NonNull
    public final IMPresenceStateView userImgPresence;
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to the
     * actual root class.
     */
    @NonNull
    private final ZmTrackLinearLayout rootView;

    @NonNull
    public static ZmMmChatsListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chats_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZmTrackLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which guarantees every argument was found. The
     * parameter order must match both the call in bind and the assignments here, because several
     * parameters share a type (two ImageButtons, three ViewStubs) and a swap would still compile.
     */
    private ZmMmChatsListBinding(@NonNull ZmTrackLinearLayout zmTrackLinearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2, @NonNull MMChatListRecyclerView mMChatListRecyclerView, @NonNull ViewStub viewStub, @NonNull IMMMConnectAlertView iMMMConnectAlertView, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull ViewStub viewStub2, @NonNull ViewStub viewStub3, @NonNull ZMDynTextSizeTextView zMDynTextSizeTextView, @NonNull ZMPrismAvatarView zMPrismAvatarView, @NonNull IMPresenceStateView iMPresenceStateView) {
        this.rootView = zmTrackLinearLayout;
        this.btnAicPlus = appCompatImageView;
        this.btnNewChat = imageButton;
        this.btnSearch = imageButton2;
        this.chatsListView = mMChatListRecyclerView;
        this.diskFullAlertViewStub = viewStub;
        this.panelConnectionAlert = iMMMConnectAlertView;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.panelTitleLeft = constraintLayout;
        this.panelTitleRight = linearLayout;
        this.personalNoteViewStub = viewStub2;
        this.startNewChatViewStub = viewStub3;
        this.txtTitle = zMDynTextSizeTextView;
        this.userAvatarView = zMPrismAvatarView;
        this.userImgPresence = iMPresenceStateView;
    }

    @NonNull
    public static ZmMmChatsListBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the throw at the end reports exactly
        // the one that failed. For example, if btnAicPlus and btnNewChat resolve but btnSearch
        // does not, control falls out of the nested ifs with i equal to R.id.btnSearch.
        int i = R.id.btnAicPlus;
        // Each lookup searches the root's children and their subtrees, not the root itself. The
        // cast relies on the layout declaring this ID on a view of the matching class and fails
        // with ClassCastException otherwise.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.btnNewChat;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
            if (imageButton != null) {
                i = R.id.btnSearch;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, i);
                if (imageButton2 != null) {
                    i = R.id.chatsListView;
                    MMChatListRecyclerView mMChatListRecyclerView = (MMChatListRecyclerView) ViewBindings.findChildViewById(view, i);
                    if (mMChatListRecyclerView != null) {
                        i = R.id.diskFullAlertViewStub;
                        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                        if (viewStub != null) {
                            i = R.id.panelConnectionAlert;
                            IMMMConnectAlertView iMMMConnectAlertView = (IMMMConnectAlertView) ViewBindings.findChildViewById(view, i);
                            if (iMMMConnectAlertView != null) {
                                i = R.id.panelTitleBar;
                                ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                                if (zMIOSStyleTitlebarLayout != null) {
                                    i = R.id.panelTitleLeft;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout != null) {
                                        i = R.id.panelTitleRight;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout != null) {
                                            i = R.id.personalNoteViewStub;
                                            ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                            if (viewStub2 != null) {
                                                i = R.id.startNewChatViewStub;
                                                ViewStub viewStub3 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                                if (viewStub3 != null) {
                                                    i = R.id.txtTitle;
                                                    ZMDynTextSizeTextView zMDynTextSizeTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                                    if (zMDynTextSizeTextView != null) {
                                                        i = R.id.userAvatarView;
                                                        ZMPrismAvatarView zMPrismAvatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, i);
                                                        if (zMPrismAvatarView != null) {
                                                            i = R.id.userImgPresence;
                                                            IMPresenceStateView iMPresenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(view, i);
                                                            if (iMPresenceStateView != null) {
                                                                // Reached only after all fourteen lookups return
                                                                // non-null. The root is cast to ZmTrackLinearLayout
                                                                // here, so a layout with another root class fails at
                                                                // this point.
                                                                return new ZmMmChatsListBinding((ZmTrackLinearLayout) view, appCompatImageView, imageButton, imageButton2, mMChatListRecyclerView, viewStub, iMMMConnectAlertView, zMIOSStyleTitlebarLayout, constraintLayout, linearLayout, viewStub2, viewStub3, zMDynTextSizeTextView, zMPrismAvatarView, iMPresenceStateView);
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
        // Reached from any failed check in the chain. getResourceName turns the integer ID into
        // its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
