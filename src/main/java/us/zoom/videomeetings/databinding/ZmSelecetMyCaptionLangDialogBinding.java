/*
 * Binds a LinearLayout-rooted dialog layout to its checkbox, message and title views. Both inflate
 * overloads funnel into bind, so lookup and validation happen in one place whether the tree was
 * just inflated or already existed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSelecetMyCaptionLangDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismCheckBox chkItem;

  @NonNull
  public final ZMCommonTextView message;

  @NonNull
  public final ZMCommonTextView title;

  @NonNull
  public static ZmSelecetMyCaptionLangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelecetMyCaptionLangDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent shape the layout params, while
    // the actual add stays under the attachToParent flag below.
    View root = inflater.inflate(AppResources.layout.zm_selecet_my_caption_lang_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmSelecetMyCaptionLangDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismCheckBox chkItem, @NonNull ZMCommonTextView message,
      @NonNull ZMCommonTextView title) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static ZmSelecetMyCaptionLangDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is chkItem, message, title. The first null breaks out with id naming that view,
      // so a layout missing both message and title reports only message.
      id = AppResources.ViewIds.chkItem;
      ZMPrismCheckBox chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message;
      ZMCommonTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching here means all three lookups returned non-null, which the NonNull fields rely on.
      return new ZmSelecetMyCaptionLangDialogBinding((LinearLayout) rootView, chkItem, message,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
