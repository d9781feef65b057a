/*
 * Routes a click on a fax attachment's view to the binder, along with the attachment item captured
 * at construction. Mode 0 asks the binder to delete the item, and any other mode hands it to the
 * binder's item click handler.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.View;

import us.zoom.proguard.PBXFaxAttachmentItem;

public final class ItemMenuClickListener implements View.OnClickListener {
    // Selects which binder click handler is used.
    public final int mode;
    public final FaxAttachmentBinder binder;
    public final PBXFaxAttachmentItem item;

    public ItemMenuClickListener(FaxAttachmentBinder binder, PBXFaxAttachmentItem item, int mode) {
        this.mode = mode;
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.binder.onDelete(this.item, view);
                break;
            default:
                this.binder.onItemClick(this.item, view);
                break;
        }
    }
}
