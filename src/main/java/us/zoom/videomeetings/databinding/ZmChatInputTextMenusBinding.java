/*
 * Binds four image buttons that a layout adds straight into an existing parent. Unlike the other
 * bindings, its root is the parent the caller supplies, not a view created by the layout. inflate
 * adds the layout's views to the parent and then calls bind on that parent. bind finds each button
 * by id in turn and throws a NullPointerException naming the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmChatInputTextMenusBinding implements ViewBinding {
    @NonNull
    public final ImageButton emojiPanelBtn;
    @NonNull
    public final ImageButton mentionPanelBtn;
    @NonNull
    public final ImageButton moreMenuBtn;
    @NonNull
    public final ImageButton richTextPanelBtn;
    /**
     * Typed as a plain View because it is whatever parent was bound, not a view created by the
     * layout itself.
     */
    @NonNull
    private final View rootView;

    /**
     * Private, so only bind calls it, after all four buttons were found.
     */
    private ZmChatInputTextMenusBinding(@NonNull View rootView, @NonNull ImageButton emojiPanelBtn, @NonNull ImageButton mentionPanelBtn, @NonNull ImageButton moreMenuBtn, @NonNull ImageButton richTextPanelBtn) {
        this.rootView = rootView;
        this.emojiPanelBtn = emojiPanelBtn;
        this.mentionPanelBtn = mentionPanelBtn;
        this.moreMenuBtn = moreMenuBtn;
        this.richTextPanelBtn = richTextPanelBtn;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Accepts any View as root, with no cast, and searches below it for the four button ids in
     * field order; if a missing button is found first, the search stops there and its id is
     * reported.
     */
    @NonNull
    public static ZmChatInputTextMenusBinding bind(@NonNull View rootView) {
        int id;
        int emojiPanelBtnId = AppResources.id.emojiPanelBtn;
        ImageButton emojiPanelBtn = (ImageButton) ViewBindings.findChildViewById(rootView, emojiPanelBtnId);
        if (emojiPanelBtn == null) {
            id = emojiPanelBtnId;
        } else {
            int mentionPanelBtnId = AppResources.id.mentionPanelBtn;
            ImageButton mentionPanelBtn = (ImageButton) ViewBindings.findChildViewById(rootView, mentionPanelBtnId);
            if (mentionPanelBtn == null) {
                id = mentionPanelBtnId;
            } else {
                int moreMenuBtnId = AppResources.id.moreMenuBtn;
                ImageButton moreMenuBtn = (ImageButton) ViewBindings.findChildViewById(rootView, moreMenuBtnId);
                if (moreMenuBtn == null) {
                    id = moreMenuBtnId;
                } else {
                    int richTextPanelBtnId = AppResources.id.richTextPanelBtn;
                    ImageButton richTextPanelBtn = (ImageButton) ViewBindings.findChildViewById(rootView, richTextPanelBtnId);
                    if (richTextPanelBtn != null) {
                        return new ZmChatInputTextMenusBinding(rootView, emojiPanelBtn, mentionPanelBtn, moreMenuBtn, richTextPanelBtn);
                    }
                    id = richTextPanelBtnId;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Requires a parent, because the layout's views are added directly into it; there is no
     * overload that inflates without one.
     */
    @NonNull
    public static ZmChatInputTextMenusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            // Inflating with a non-null parent and no attach flag attaches the views to the
            // parent. Binding the parent then searches all of its children, including any views it
            // held before.
            inflater.inflate(AppResources.layout.zm_chat_input_text_menus, parent);
            return bind(parent);
        }
        // Reached only when parent is null; the exception message is just the parameter name.
        throw new NullPointerException("parent");
    }
}
