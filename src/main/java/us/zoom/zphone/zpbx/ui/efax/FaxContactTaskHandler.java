/*
 * Joins two unrelated callbacks in one class, chosen by constructor. The four-argument constructor
 * stores a contact's meta info, a star flag and a list for contact item clicks, and mode 0, 1 or
 * anything else routes them to the fax history, fax details or phone history fragment. The Context
 * and Intent constructor serves as a Task continuation. The shared fields hold different types per
 * constructor, so calling the callback that does not match the constructor throws
 * ClassCastException.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

import us.zoom.proguard.OnItemClickListener;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.zpbx.ui.efax.view.FaxDetailsFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;

public final class FaxContactTaskHandler implements OnItemClickListener, Continuation {
   // 0..2 select the item click target; 3 marks the task continuation.
   public final int mode;
   public final Object contextOrInfo;
   public final Object intentOrList;
   public final boolean flag;

   public FaxContactTaskHandler(ZmBuddyMetaInfo itemInfo, boolean isStar, List list, int mode) {
      this.mode = mode;
      this.contextOrInfo = itemInfo;
      this.flag = isStar;
      this.intentOrList = list;
   }
   @Override
   public void onContactItemClick(View view, int i) {
      switch (this.mode) {
         case 0:
            PBXFaxHistoryFragment.updateVipGroup((ZmBuddyMetaInfo)this.contextOrInfo, this.flag, (List)this.intentOrList, view, i);
            break;
         case 1:
            FaxDetailsFragment.onBuddyMenuItemStatic((ZmBuddyMetaInfo)this.contextOrInfo, this.flag, (List)this.intentOrList, view, i);
            break;
         default:
            PhonePBXHistoryNewFragment.onVipGroupItemClickBridge((ZmBuddyMetaInfo)this.contextOrInfo, this.flag, (List)this.intentOrList, view, i);
      }
   }

   /**
    * Mode is always 3 here, and onContactItemClick would send 3 to its default branch and cast the
    * Context to ZmBuddyMetaInfo, so an instance built this way belongs only with then().
    */
   public FaxContactTaskHandler(Context context, Intent intent, boolean flag) {
      this.mode = 3;
      this.contextOrInfo = context;
      this.intentOrList = intent;
      this.flag = flag;
   }

   /**
    * The task result is cast to Integer and unboxed, so a null result throws NullPointerException
    * before the 402 check.
    */
   @Override
   public Object then(Task task) {
      // A result of 402 chains a follow-up task; any other result is passed on unchanged.
      return ((Integer) task.getResult()).intValue() == 402
            ? com.google.firebase.messaging.i.a((Context) this.contextOrInfo, (Intent) this.intentOrList, this.flag)
            .continueWith(new androidx.arch.core.executor.a(2), new callbacks.TaskResultContinuation(3)) : task;
   }
}
