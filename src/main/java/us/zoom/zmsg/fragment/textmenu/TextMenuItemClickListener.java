/*
 * Forwards a click on a text-menu app entry to the panel that owns it. Kind 0 calls the rich-text
 * panel's forwarder and any other value calls the default panel's forwarder, each with the stored
 * entry and the clicked view.
 */
package us.zoom.zmsg.fragment.textmenu;

import android.view.View;

public final class TextMenuItemClickListener implements View.OnClickListener {
    public final int kind;
    public final TextMenusGroupView.TextMenuPanel panel;
    public final TextMenusGroupView.AppEntry appEntry;

    public TextMenuItemClickListener(TextMenusGroupView.TextMenuPanel textMenuPanel, TextMenusGroupView.AppEntry appEntry, int i) {
        this.kind = i;
        this.panel = textMenuPanel;
        this.appEntry = appEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cast depends on kind, so the panel must be a RichTextMenuPanel for kind 0 and a
        // DefaultTextMenuPanel otherwise; a mismatch throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                TextMenusGroupView.RichTextMenuPanel.forwardAppEntryClick((TextMenusGroupView.RichTextMenuPanel) this.panel, this.appEntry, view);
                return;
            default:
                TextMenusGroupView.DefaultTextMenuPanel.forwardAppEntryClick((TextMenusGroupView.DefaultTextMenuPanel) this.panel, this.appEntry, view);
                return;
        }
    }
}
