package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxFaxNumberSelectBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final ZMRecyclerView listView;

  @NonNull
  public final ZMCommonTextView tvClose;

  @NonNull
  public final ZMCommonTextView tvTitle;

  @NonNull
  public static ZmPbxFaxNumberSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxNumberSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is read only here, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zm_pbx_fax_number_select_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPbxFaxNumberSelectBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull ZMRecyclerView listView, @NonNull ZMCommonTextView tvClose,
      @NonNull ZMCommonTextView tvTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.listView = listView;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmPbxFaxNumberSelectBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider1;
      // Typed as plain View, so any widget with this id satisfies the lookup; the other three must
      // match their declared classes.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ZMRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ZMCommonTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMCommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after the four child checks pass.
      return new ZmPbxFaxNumberSelectBottomSheetBinding((ConstraintLayout) rootView, divider1,
          listView, tvClose, tvTitle);
    }
    // Converts the numeric id held at the break into its resource name so the thrown message is
    // readable; the id must exist in the resources for this call to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
