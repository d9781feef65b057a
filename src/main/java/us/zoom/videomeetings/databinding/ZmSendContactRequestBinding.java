/*
 * Gives typed, non-null access to the views of the zm_send_contact_request layout, whose root is a
 * LinearLayout. Both inflate forms create the view tree and pass its root to bind. bind looks up
 * each of the twenty-six required children by ID and hands them to the private constructor only
 * when every one is found. A missing child ends in a NullPointerException naming the first ID that
 * failed, so a caller never receives a partly filled binding. After construction every field is
 * final and points at a view inside that one tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, so every public field is set before any caller can see the
 * object.
 */
public final class ZmSendContactRequestBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ZMPrismAvatarView avatarView;
   @NonNull
   public final Button btnAddContact;
   @NonNull
   public final ImageButton btnBack;
   @NonNull
   public final Button btnCancel;
   /**
    * The three btnDecodeError* buttons have their own IDs, separate from btnBack and btnCancel, so
    * each is its own view with its own state.
    */
   @NonNull
   public final Button btnDecodeErrorBack;
   @NonNull
   public final Button btnDecodeErrorCancel;
   @NonNull
   public final Button btnDecodeErrorRetry;
   @NonNull
   public final Button btnDone;
   /**
    * btnDone and btnDoneConnected are looked up under different IDs, so changing one leaves the
    * other untouched.
    */
   @NonNull
   public final Button btnDoneConnected;
   @NonNull
   public final Button btnRight;
   @NonNull
   public final LinearLayout llAlreadyConnectedLayout;
   @NonNull
   public final LinearLayout llConnectBtnLayout;
   @NonNull
   public final LinearLayout llContactCardLayout;
   @NonNull
   public final LinearLayout llContactRequestLoading;
   @NonNull
   public final LinearLayout llContactRequestSentLayout;
   @NonNull
   public final LinearLayout llDecodeLinkErrorLayout;
   @NonNull
   public final ZMIOSStyleTitlebarLayout panelTitleBar;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final TextView tvAlreadyConnected;
   @NonNull
   public final TextView tvConnectError;
   @NonNull
   public final TextView tvConnectWith;
   @NonNull
   public final TextView tvDecodeLinkError;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvSentRequest;
   /**
    * tvTitle and txtTitle below come from the tv_title and txtTitle IDs respectively and are
    * different views of different types.
    */
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final ZMDynTextSizeTextView txtTitle;

   /**
    * Inflates with no parent, so the root gets no parent-derived layout params and is attached
    * nowhere; the caller must add getRoot() to a hierarchy itself.
    */
   @NonNull
   public static ZmSendContactRequestBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The parent is handed to the inflater only so it can build layout params that suit that
    * parent; attaching is done separately below. A true attachToParent therefore needs a non-null
    * parent.
    */
   @NonNull
   public static ZmSendContactRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
      // and bind needs that root as its starting view.
      View root = inflater.inflate(AppResources.layout.zm_send_contact_request, parent, false);
      if (attachToParent) {
         // Added only after inflation, so the returned view is still the layout root; addView
         // places it after the parent's existing children.
         parent.addView(root);
      }
      // Every inflate goes through bind, so a layout lacking any required child fails here instead
      // of returning a binding.
      return bind(root);
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      // Same object bind received, so replacing or removing it from a hierarchy affects all views
      // the fields point to.
      return rootView;
   }

   /**
    * Private so only bind can call it, after proving every argument non-null; it performs no
    * checks of its own and just stores the references.
    */
   private ZmSendContactRequestBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismAvatarView avatarView, @NonNull Button btnAddContact, @NonNull ImageButton btnBack,
            @NonNull Button btnCancel, @NonNull Button btnDecodeErrorBack,
            @NonNull Button btnDecodeErrorCancel, @NonNull Button btnDecodeErrorRetry,
            @NonNull Button btnDone, @NonNull Button btnDoneConnected, @NonNull Button btnRight,
            @NonNull LinearLayout llAlreadyConnectedLayout, @NonNull LinearLayout llConnectBtnLayout,
            @NonNull LinearLayout llContactCardLayout, @NonNull LinearLayout llContactRequestLoading,
            @NonNull LinearLayout llContactRequestSentLayout,
            @NonNull LinearLayout llDecodeLinkErrorLayout,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ProgressBar progressBar,
            @NonNull TextView tvAlreadyConnected, @NonNull TextView tvConnectError,
            @NonNull TextView tvConnectWith, @NonNull TextView tvDecodeLinkError,
            @NonNull TextView tvName, @NonNull TextView tvSentRequest, @NonNull TextView tvTitle,
            @NonNull ZMDynTextSizeTextView txtTitle) {
      // Many parameters share a type, so the argument order in bind must match this parameter list
      // exactly; a swap would still compile but wire the wrong view to a field.
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.btnAddContact = btnAddContact;
      this.btnBack = btnBack;
      this.btnCancel = btnCancel;
      this.btnDecodeErrorBack = btnDecodeErrorBack;
      this.btnDecodeErrorCancel = btnDecodeErrorCancel;
      this.btnDecodeErrorRetry = btnDecodeErrorRetry;
      this.btnDone = btnDone;
      this.btnDoneConnected = btnDoneConnected;
      this.btnRight = btnRight;
      this.llAlreadyConnectedLayout = llAlreadyConnectedLayout;
      this.llConnectBtnLayout = llConnectBtnLayout;
      this.llContactCardLayout = llContactCardLayout;
      this.llContactRequestLoading = llContactRequestLoading;
      this.llContactRequestSentLayout = llContactRequestSentLayout;
      this.llDecodeLinkErrorLayout = llDecodeLinkErrorLayout;
      this.panelTitleBar = panelTitleBar;
      this.progressBar = progressBar;
      this.tvAlreadyConnected = tvAlreadyConnected;
      this.tvConnectError = tvConnectError;
      this.tvConnectWith = tvConnectWith;
      this.tvDecodeLinkError = tvDecodeLinkError;
      this.tvName = tvName;
      this.tvSentRequest = tvSentRequest;
      this.tvTitle = tvTitle;
      this.txtTitle = txtTitle;
   }

   /**
    * Tries the required IDs in a fixed order, each lookup nested inside the success of the one
    * before it. The local id always holds the ID last tried, so when any lookup returns null the
    * nesting falls through to the error path with that ID still set. Example: if avatarView and
    * btn_add_contact are found but btnBack is not, id holds the btnBack ID when the exception is
    * built.
    */
   @NonNull
   public static ZmSendContactRequestBinding bind(@NonNull View rootView) {
      // Seeded with the first ID so the error path has a value to report even when the very first
      // lookup fails.
      int id = AppResources.ViewIds.avatarView;
      // findChildViewById searches the root's children by ID and returns null when none matches;
      // the result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException before the null check.
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView != null) {
         // The constant is the layout's ID (btn_add_contact), not the field name; renaming the ID
         // in the layout requires changing this line as well.
         id = AppResources.ViewIds.btn_add_contact;
         Button btnAddContact = ViewBindings.findChildViewById(rootView, id);
         if (btnAddContact != null) {
            id = AppResources.ViewIds.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
               id = AppResources.ViewIds.btn_cancel;
               Button btnCancel = ViewBindings.findChildViewById(rootView, id);
               if (btnCancel != null) {
                  id = AppResources.ViewIds.btn_decode_error_back;
                  Button btnDecodeErrorBack = ViewBindings.findChildViewById(rootView, id);
                  if (btnDecodeErrorBack != null) {
                     id = AppResources.ViewIds.btn_decode_error_cancel;
                     Button btnDecodeErrorCancel = ViewBindings.findChildViewById(rootView, id);
                     if (btnDecodeErrorCancel != null) {
                        id = AppResources.ViewIds.btn_decode_error_retry;
                        Button btnDecodeErrorRetry = ViewBindings.findChildViewById(rootView, id);
                        if (btnDecodeErrorRetry != null) {
                           id = AppResources.ViewIds.btn_done;
                           Button btnDone = ViewBindings.findChildViewById(rootView, id);
                           if (btnDone != null) {
                              id = AppResources.ViewIds.btn_done_connected;
                              Button btnDoneConnected = ViewBindings.findChildViewById(rootView, id);
                              if (btnDoneConnected != null) {
                                 id = AppResources.ViewIds.btnRight;
                                 Button btnRight = ViewBindings.findChildViewById(rootView, id);
                                 if (btnRight != null) {
                                    id = AppResources.ViewIds.ll_already_connected_layout;
                                    LinearLayout llAlreadyConnectedLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (llAlreadyConnectedLayout != null) {
                                       id = AppResources.ViewIds.ll_connect_btn_layout;
                                       LinearLayout llConnectBtnLayout = ViewBindings.findChildViewById(rootView, id);
                                       if (llConnectBtnLayout != null) {
                                          id = AppResources.ViewIds.ll_contact_card_layout;
                                          LinearLayout llContactCardLayout = ViewBindings.findChildViewById(rootView, id);
                                          if (llContactCardLayout != null) {
                                             id = AppResources.ViewIds.ll_contact_request_loading;
                                             LinearLayout llContactRequestLoading = ViewBindings.findChildViewById(rootView, id);
                                             if (llContactRequestLoading != null) {
                                                id = AppResources.ViewIds.ll_contact_request_sent_layout;
                                                LinearLayout llContactRequestSentLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (llContactRequestSentLayout != null) {
                                                   // Each layout section below is required, even if the
                                                   // screen only shows one of them at a time; removing
                                                   // any from the layout makes bind throw.
                                                   id = AppResources.ViewIds.ll_decode_link_error_layout;
                                                   LinearLayout llDecodeLinkErrorLayout = ViewBindings.findChildViewById(rootView, id);
                                                   if (llDecodeLinkErrorLayout != null) {
                                                      id = AppResources.ViewIds.panelTitleBar;
                                                      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
                                                      if (panelTitleBar != null) {
                                                         id = AppResources.ViewIds.progressBar;
                                                         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                         if (progressBar != null) {
                                                            id = AppResources.ViewIds.tv_already_connected;
                                                            TextView tvAlreadyConnected = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvAlreadyConnected != null) {
                                                               id = AppResources.ViewIds.tv_connect_error;
                                                               TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
                                                               if (tvConnectError != null) {
                                                                  id = AppResources.ViewIds.tv_connect_with;
                                                                  TextView tvConnectWith = ViewBindings.findChildViewById(rootView, id);
                                                                  if (tvConnectWith != null) {
                                                                     id = AppResources.ViewIds.tv_decode_link_error;
                                                                     TextView tvDecodeLinkError = ViewBindings.findChildViewById(rootView, id);
                                                                     if (tvDecodeLinkError != null) {
                                                                        id = AppResources.ViewIds.tv_name;
                                                                        TextView tvName = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvName != null) {
                                                                           id = AppResources.ViewIds.tv_sent_request;
                                                                           TextView tvSentRequest = ViewBindings.findChildViewById(rootView, id);
                                                                           if (tvSentRequest != null) {
                                                                              id = AppResources.ViewIds.tv_title;
                                                                              TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                              if (tvTitle != null) {
                                                                                 // Last lookup; passing it is what makes all
                                                                                 // twenty-six references available to the constructor
                                                                                 // together.
                                                                                 id = AppResources.ViewIds.txtTitle;
                                                                                 ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                 if (txtTitle != null) {
                                                                                    // The root is cast to LinearLayout only here, so a
                                                                                    // root of another type throws ClassCastException
                                                                                    // rather than the missing-view error.
                                                                                    return new ZmSendContactRequestBinding((LinearLayout) rootView,
                                                                                            avatarView, btnAddContact, btnBack, btnCancel,
                                                                                            btnDecodeErrorBack, btnDecodeErrorCancel,
                                                                                            btnDecodeErrorRetry, btnDone, btnDoneConnected, btnRight,
                                                                                            llAlreadyConnectedLayout, llConnectBtnLayout,
                                                                                            llContactCardLayout, llContactRequestLoading,
                                                                                            llContactRequestSentLayout, llDecodeLinkErrorLayout,
                                                                                            panelTitleBar, progressBar, tvAlreadyConnected,
                                                                                            tvConnectError, tvConnectWith, tvDecodeLinkError,
                                                                                            tvName, tvSentRequest, tvTitle, txtTitle);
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

      // Reached only when some lookup returned null; getResourceName turns the stored ID into its
      // full package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Throws rather than returning null, so callers of bind and inflate never need to null-check
      // the result.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
