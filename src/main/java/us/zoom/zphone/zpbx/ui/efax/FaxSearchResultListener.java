/*
 * Passes a set of updated numbers from the phone search helper to one of three fragments, held
 * under their common ZMDialogFragment type. Mode 0 targets the fax history fragment, 1 the phone
 * history fragment, and any other value the Mitel voicemail fragment.
 */
package us.zoom.zphone.zpbx.ui.efax;

import java.util.Set;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailFragment;

public final class FaxSearchResultListener implements ZMPhoneSearchHelper.NumberUpdateListener {
   // Selects which fragment type the update is forwarded to.
   public final int mode;
   public final ZMDialogFragment fragment;

   /**
    * The fragment must be of the type its mode casts to. A mismatch is not caught here; it throws
    * ClassCastException later, when numbers are updated.
    */
   public FaxSearchResultListener(ZMDialogFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onNumbersUpdated(Set nums) {
      switch (this.mode) {
         case 0:
            PBXFaxHistoryFragment.clearNumberDisplayNames((PBXFaxHistoryFragment)this.fragment, nums);
            break;
         case 1:
            PhonePBXHistoryNewFragment.onSearchNamesClearedStatic((PhonePBXHistoryNewFragment)this.fragment, nums);
            break;
         default:
            MitelVoicemailFragment.onSelectionChangedWrapper((MitelVoicemailFragment)this.fragment, nums);
      }
   }
}
