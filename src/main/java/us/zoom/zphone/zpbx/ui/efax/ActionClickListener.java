/*
 * Routes a click on a fax history row to static handlers on the adapter, together with the row
 * position and FaxHistoryItem captured when the listener was built. Mode 0 goes to the item
 * details handler, and any other mode goes to the position click handler.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.View;

import us.zoom.proguard.FaxHistoryItem;

public final class ActionClickListener implements View.OnClickListener {
   public final BaseFaxHistoryAdapter owner;
   public final int position;
   public final FaxHistoryItem item;
   // Selects which adapter click handler is used.
   public final int mode;

   public ActionClickListener(BaseFaxHistoryAdapter owner, int position, FaxHistoryItem item, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.position = position;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         BaseFaxHistoryAdapter.onItemDetailsClick(this.owner, this.position, this.item, view);
         break;
      default:
         BaseFaxHistoryAdapter.onPositionClick(this.owner, this.position, this.item, view);
      }
   }
}
