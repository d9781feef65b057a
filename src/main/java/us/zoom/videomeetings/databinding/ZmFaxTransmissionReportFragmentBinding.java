/*
 * Binds the four child views of layout zm_fax_transmission_report_fragment, whose root is a
 * ZMPrismLinearLayout, to final fields. inflate builds the tree and delegates to bind, which
 * checks btnClose, btnMore, imgReport and tvTitle in that order. The first one not found stops the
 * checks and is reported by resource name in a NullPointerException. Otherwise all four views go
 * to the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmFaxTransmissionReportFragmentBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismImageView btnClose;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final ZMPrismImageView imgReport;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Private. bind supplies only non-null views, so no field is null after construction.
   */
  private ZmFaxTransmissionReportFragmentBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismImageView btnClose, @NonNull ZMPrismButton btnMore,
      @NonNull ZMPrismImageView imgReport, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.imgReport = imgReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFaxTransmissionReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxTransmissionReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent. The explicit addView below handles attachment.
    View root = inflater.inflate(AppResources.layout.zm_fax_transmission_report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFaxTransmissionReportFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // If btnClose and btnMore exist but imgReport does not, id is ViewIds.imgReport at the break,
    // and tvTitle is never looked up.
    missingId: {
      id = ViewIds.btnClose;
      ZMPrismImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = ViewIds.imgReport;
      ZMPrismImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ZMPrismLinearLayout runs only after every child was found, so a missing child
      // is reported before a wrong root type.
      return new ZmFaxTransmissionReportFragmentBinding((ZMPrismLinearLayout) rootView, btnClose,
          btnMore, imgReport, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
