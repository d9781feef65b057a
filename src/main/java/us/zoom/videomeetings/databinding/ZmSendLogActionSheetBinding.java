/*
 * Binds the zm_send_log_action_sheet layout, whose root is a ConstraintLayout, to typed fields for
 * a Button, a ZMRecyclerView and a TextView. inflate creates the tree and passes its root to bind.
 * bind checks the three children in order and builds the binding only when all exist, otherwise
 * throwing with the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmSendLogActionSheetBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout actionSheetContainer;
   @NonNull
   public final Button btnCancel;
   @NonNull
   public final ZMRecyclerView menuList;
   @NonNull
   public final TextView pairTitle;

   @NonNull
   public static ZmSendLogActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ZmSendLogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the layout root, not the parent, reaches bind; attachToParent
      // true requires a non-null parent.
      View root = inflater.inflate(AppResources.layout.zm_send_log_action_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   private ZmSendLogActionSheetBinding(@NonNull ConstraintLayout rootView,
           @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
           @NonNull ZMRecyclerView menuList, @NonNull TextView pairTitle) {
      this.rootView = rootView;
      this.actionSheetContainer = actionSheetContainer;
      this.btnCancel = btnCancel;
      this.menuList = menuList;
      this.pairTitle = pairTitle;
   }

   @NonNull
   public static ZmSendLogActionSheetBinding bind(@NonNull View rootView) {
      // The root itself becomes actionSheetContainer, so that field and getRoot return the same
      // object; this cast runs before any lookup, so a root of another type fails at once with
      // ClassCastException.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
      int id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel != null) {
         id = AppResources.ViewIds.menu_list;
         ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
         if (menuList != null) {
            id = AppResources.ViewIds.pairTitle;
            TextView pairTitle = ViewBindings.findChildViewById(rootView, id);
            if (pairTitle != null) {
               return new ZmSendLogActionSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
                       btnCancel, menuList, pairTitle);
            }
         }
      }

      // id still holds the ID whose lookup returned null, e.g. menu_list when btnCancel was found
      // but the list was not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
