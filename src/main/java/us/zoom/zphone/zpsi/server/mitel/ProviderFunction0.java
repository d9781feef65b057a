/*
 * Implements a Kotlin no-argument function whose stored index picks which static factory or getter
 * invoke calls, so one class serves many call sites that each need a different supplier.
 */
package us.zoom.zphone.zpsi.server.mitel;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import kotlin.jvm.functions.Function0;

import us.zoom.zphone.zpsi.ui.avaya.AvayaButtonModuleGroupItem;
import us.zoom.zphone.zpsi.ui.avaya.AvayaEnhancedCallForwardingFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailDetailViewModel;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailViewModel;

/**
 * Supplies one of several factory results, chosen by index.
 */
public final class ProviderFunction0 implements Function0 {
   /**
    * Fixed at construction; indexes 0 to 10 select a named call, and every other value, negatives
    * included, reaches the default branch.
    */
   public final int switchIndex;

   public ProviderFunction0(int i) {
      this.switchIndex = i;
   }

   @Override
   public final Object invoke() {
      switch (this.switchIndex) {
         case 0:
            return MitelServiceHelper.newInstance();
         case 1:
            return MitelVoicemailServiceHelper.create();
         case 2:
            return AvayaButtonModuleGroupItem.newItemList();
         case 3:
            return AvayaEnhancedCallForwardingFragment.newItemMap();
         case 4:
            return AvayaEnhancedCallForwardingFragment.newErrorMap();
         case 5:
            return MitelCallForwardFragment.newEmptyMap();
         case 6:
            return MitelCallForwardFragment.getMainHandler();
         case 7:
            return MitelCallForwardFragment.newOptionsMap();
         case 8:
            return MitelCallForwardFragment.newDestinationMap();
         case 9:
            return MitelVoicemailDetailViewModel.getAudioManagerStatic();
         case 10:
            return MitelVoicemailViewModel.newEmptyArrayList();
         default:
            // Reached by any index outside 0 to 10.
            return LocalSavedStateRegistryOwnerKt.a();
      }
   }
}
