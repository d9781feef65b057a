package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.videomeetings.R;

public final class ZmPbxFaxNoteFragmentBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout layoutAddNote;

  @NonNull
  public final ZMPrismRecyclerView listView;

  @NonNull
  public final ZMPrismTextField textField;

  @NonNull
  public static ZmPbxFaxNoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxNoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView gives the same tree as letting
    // the inflater attach. The difference is that bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.zm_pbx_fax_note_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPbxFaxNoteFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismLinearLayout layoutAddNote, @NonNull ZMPrismRecyclerView listView,
      @NonNull ZMPrismTextField textField) {
    this.rootView = rootView;
    this.layoutAddNote = layoutAddNote;
    this.listView = listView;
    this.textField = textField;
  }

  @NonNull
  public static ZmPbxFaxNoteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a goto: any break skips the constructor call and drops to the
    // exception code, with id set to the view that failed.
    missingId: {
      id = R.id.layoutAddNote;
      ZMPrismLinearLayout layoutAddNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddNote == null) {
        break missingId;
      }

      id = R.id.listView;
      ZMPrismRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textField;
      ZMPrismTextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast adds a further rule that the root
      // be a ZMPrismConstraintLayout.
      return new ZmPbxFaxNoteFragmentBinding((ZMPrismConstraintLayout) rootView, layoutAddNote,
          listView, textField);
    }
    // getResourceName yields the "package:type/entry" form, so a missing text field produces a
    // message ending in ":id/textField".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
