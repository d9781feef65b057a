/*
 * Dispatches clicks from a text-menus view to one of four static handlers picked by kind: 0 opens
 * the more menu, 1 format, 2 mention, and any other value emoji. Each handler receives the stored
 * view together with the clicked view.
 */
package us.zoom.zmsg.fragment.textmenu;

import android.view.View;

public final class TextMenusViewClickListener implements View.OnClickListener {
    public final int kind;
    public final TextMenusView menusView;

    public TextMenusViewClickListener(TextMenusView textMenusView, int i) {
        this.kind = i;
        this.menusView = textMenusView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For example, a listener built with kind 7 reaches the default branch and calls
        // handleEmojiClick.
        switch (this.kind) {
            case 0:
                TextMenusView.handleMoreMenuClick(this.menusView, view);
                return;
            case 1:
                TextMenusView.handleFormatClick(this.menusView, view);
                return;
            case 2:
                TextMenusView.handleMentionClick(this.menusView, view);
                return;
            default:
                TextMenusView.handleEmojiClick(this.menusView, view);
                return;
        }
    }
}
