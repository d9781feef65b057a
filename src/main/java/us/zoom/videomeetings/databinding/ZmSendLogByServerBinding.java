/*
 * Binds the zm_send_log_by_server layout, which has a LinearLayout root, to fourteen typed child
 * views. inflate creates the tree and defers to bind, and bind alone builds instances after
 * confirming every required child exists. Lookups run in a fixed nested order, with a local id
 * tracking the ID last tried, so a failure reports the first missing view by its resource name.
 * Once built, the fields are final references into that one view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmSendLogByServerBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final Button btnBack;
   /**
    * Typed as LinearLayout, not Button, so the view under the btnCrashTime ID must be a
    * LinearLayout or bind throws ClassCastException.
    */
   @NonNull
   public final LinearLayout btnCrashTime;
   @NonNull
   public final Button btnDiagnoistic;
   /**
    * edtEmail, edtTicketId and etBrief are three separate EditText views, each found by its own ID
    * and none optional.
    */
   @NonNull
   public final EditText edtEmail;
   @NonNull
   public final EditText edtTicketId;
   @NonNull
   public final EditText etBrief;
   @NonNull
   public final LinearLayout optionAccountEmail;
   @NonNull
   public final LinearLayout optionTicketID;
   /**
    * A ZMSettingsCategory rather than a plain layout, so the view under the panelReason ID must be
    * of that class.
    */
   @NonNull
   public final ZMSettingsCategory panelReason;
   @NonNull
   public final ZMIOSStyleTitlebarLayout panelTitleBar;
   /**
    * The view under the sv_content ID must be a ScrollView.
    */
   @NonNull
   public final ScrollView svContent;
   @NonNull
   public final TextView tvReachMaximum;
   @NonNull
   public final TextView txtCrashTime;
   @NonNull
   public final ZMDynTextSizeTextView txtTitle;

   @NonNull
   public static ZmSendLogByServerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The parent only supplies layout params during inflation; attaching is done separately, so
    * attachToParent true needs a non-null parent.
    */
   @NonNull
   public static ZmSendLogByServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the layout root, not the parent, is what bind receives.
      View root = inflater.inflate(AppResources.layout.zm_send_log_by_server, parent, false);
      if (attachToParent) {
         // Added after inflation so the returned view is still the layout root; addView appends it
         // after the parent's existing children.
         parent.addView(root);
      }

      // A layout missing any required child makes this call throw instead of returning a binding.
      return bind(root);
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Private so only bind can call it after its checks; it stores the references unchanged, so the
    * argument order in bind must match these parameters exactly.
    */
   private ZmSendLogByServerBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull LinearLayout btnCrashTime, @NonNull Button btnDiagnoistic,
            @NonNull EditText edtEmail, @NonNull EditText edtTicketId, @NonNull EditText etBrief,
            @NonNull LinearLayout optionAccountEmail, @NonNull LinearLayout optionTicketID,
            @NonNull ZMSettingsCategory panelReason,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ScrollView svContent,
            @NonNull TextView tvReachMaximum, @NonNull TextView txtCrashTime,
            @NonNull ZMDynTextSizeTextView txtTitle) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.btnCrashTime = btnCrashTime;
      this.btnDiagnoistic = btnDiagnoistic;
      this.edtEmail = edtEmail;
      this.edtTicketId = edtTicketId;
      this.etBrief = etBrief;
      this.optionAccountEmail = optionAccountEmail;
      this.optionTicketID = optionTicketID;
      this.panelReason = panelReason;
      this.panelTitleBar = panelTitleBar;
      this.svContent = svContent;
      this.tvReachMaximum = tvReachMaximum;
      this.txtCrashTime = txtCrashTime;
      this.txtTitle = txtTitle;
   }

   /**
    * Each lookup is nested inside the success of the one before, and id is updated before every
    * lookup, so on failure it names the first missing view; e.g. if btnBack and btnCrashTime exist
    * but btnDiagnoistic does not, the message names btnDiagnoistic.
    */
   @NonNull
   public static ZmSendLogByServerBinding bind(@NonNull View rootView) {
      // Seeded with the first ID so the error path has a value even when the first lookup fails.
      int id = AppResources.ViewIds.btnBack;
      // findChildViewById searches the root's children and returns null when no view has the ID; a
      // match of the wrong class throws ClassCastException at this assignment.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack != null) {
         id = AppResources.ViewIds.btnCrashTime;
         LinearLayout btnCrashTime = ViewBindings.findChildViewById(rootView, id);
         if (btnCrashTime != null) {
            id = AppResources.ViewIds.btnDiagnoistic;
            Button btnDiagnoistic = ViewBindings.findChildViewById(rootView, id);
            if (btnDiagnoistic != null) {
               id = AppResources.ViewIds.edtEmail;
               EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
               if (edtEmail != null) {
                  id = AppResources.ViewIds.edtTicketId;
                  EditText edtTicketId = ViewBindings.findChildViewById(rootView, id);
                  if (edtTicketId != null) {
                     // The constants follow the layout's ID names (et_brief, sv_content,
                     // tv_reach_maximum), which differ from the field names; renaming an ID in the
                     // layout requires changing its constant here.
                     id = AppResources.ViewIds.et_brief;
                     EditText etBrief = ViewBindings.findChildViewById(rootView, id);
                     if (etBrief != null) {
                        id = AppResources.ViewIds.optionAccountEmail;
                        LinearLayout optionAccountEmail = ViewBindings.findChildViewById(rootView, id);
                        if (optionAccountEmail != null) {
                           id = AppResources.ViewIds.optionTicketID;
                           LinearLayout optionTicketID = ViewBindings.findChildViewById(rootView, id);
                           if (optionTicketID != null) {
                              id = AppResources.ViewIds.panelReason;
                              ZMSettingsCategory panelReason = ViewBindings.findChildViewById(rootView, id);
                              if (panelReason != null) {
                                 id = AppResources.ViewIds.panelTitleBar;
                                 ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
                                 if (panelTitleBar != null) {
                                    id = AppResources.ViewIds.sv_content;
                                    ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
                                    if (svContent != null) {
                                       id = AppResources.ViewIds.tv_reach_maximum;
                                       TextView tvReachMaximum = ViewBindings.findChildViewById(rootView, id);
                                       if (tvReachMaximum != null) {
                                          id = AppResources.ViewIds.txtCrashTime;
                                          TextView txtCrashTime = ViewBindings.findChildViewById(rootView, id);
                                          if (txtCrashTime != null) {
                                             id = AppResources.ViewIds.txtTitle;
                                             ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                                             if (txtTitle != null) {
                                                // Reached only when all fourteen lookups succeeded;
                                                // the root is cast to LinearLayout here, so a root
                                                // of another type throws ClassCastException instead
                                                // of the missing-view error.
                                                return new ZmSendLogByServerBinding((LinearLayout) rootView,
                                                        btnBack, btnCrashTime, btnDiagnoistic, edtEmail, edtTicketId,
                                                        etBrief, optionAccountEmail, optionTicketID, panelReason,
                                                        panelTitleBar, svContent, tvReachMaximum, txtCrashTime,
                                                        txtTitle);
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

      // id holds the ID whose lookup returned null; getResourceName expands it to a readable name
      // for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Throws rather than returning null, so callers of bind and inflate always get a fully
      // populated binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
