/*
 * Binds the zm_dialog_enter_activation_code layout, a ConstraintLayout root, to seven final
 * fields: four EditText inputs numbered 1 to 4 and three TextViews numbered 1 to 3. inflate builds
 * the view tree and passes it to bind. bind resolves each child by id, inputs first and then the
 * split views, and throws a NullPointerException naming the first missing id. The private
 * constructor only stores the references, so instances come only from bind or inflate, and callers
 * read the fields directly.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmDialogEnterActivationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each input is an independent view; this class reads no text from them and enforces no length
   * or link between them.
   */
  @NonNull
  public final EditText etActivationCode1;

  @NonNull
  public final EditText etActivationCode2;

  @NonNull
  public final EditText etActivationCode3;

  @NonNull
  public final EditText etActivationCode4;

  @NonNull
  public final TextView tvSplit1;

  @NonNull
  public final TextView tvSplit2;

  @NonNull
  public final TextView tvSplit3;

  @NonNull
  public static ZmDialogEnterActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with a null parent and false returns a detached tree whose root layout_
    // attributes are not applied until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogEnterActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_dialog_enter_activation_code, parent, false);
    // A supplied parent was already used for layout params during inflation; only this explicit
    // addView attaches the tree, so attachToParent true with a null parent throws.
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

  /**
   * Only assigns references; no view state is read or changed, so building a binding has no effect
   * on the views.
   */
  private ZmDialogEnterActivationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etActivationCode1, @NonNull EditText etActivationCode2,
      @NonNull EditText etActivationCode3, @NonNull EditText etActivationCode4,
      @NonNull TextView tvSplit1, @NonNull TextView tvSplit2, @NonNull TextView tvSplit3) {
    this.rootView = rootView;
    this.etActivationCode1 = etActivationCode1;
    this.etActivationCode2 = etActivationCode2;
    this.etActivationCode3 = etActivationCode3;
    this.etActivationCode4 = etActivationCode4;
    this.tvSplit1 = tvSplit1;
    this.tvSplit2 = tvSplit2;
    this.tvSplit3 = tvSplit3;
  }

  @NonNull
  public static ZmDialogEnterActivationCodeBinding bind(@NonNull View rootView) {

    // ID: et_activation_code_1
    int i_et_activation_code_1 = AppResources.ViewIds.et_activation_code_1;
    EditText etActivationCode1 = ViewBindings.findChildViewById(rootView, i_et_activation_code_1);
    // bind stops at the first absent view. For example, if et_activation_code_3 and tv_split_2 are
    // both missing, the exception names only et_activation_code_3, because the inputs are checked
    // before the split views.
    if (etActivationCode1 == null) {
      String missingId = rootView.getResources().getResourceName(i_et_activation_code_1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: et_activation_code_2
    int i_et_activation_code_2 = AppResources.ViewIds.et_activation_code_2;
    EditText etActivationCode2 = ViewBindings.findChildViewById(rootView, i_et_activation_code_2);
    if (etActivationCode2 == null) {
      String missingId = rootView.getResources().getResourceName(i_et_activation_code_2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: et_activation_code_3
    int i_et_activation_code_3 = AppResources.ViewIds.et_activation_code_3;
    EditText etActivationCode3 = ViewBindings.findChildViewById(rootView, i_et_activation_code_3);
    if (etActivationCode3 == null) {
      String missingId = rootView.getResources().getResourceName(i_et_activation_code_3);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: et_activation_code_4
    int i_et_activation_code_4 = AppResources.ViewIds.et_activation_code_4;
    EditText etActivationCode4 = ViewBindings.findChildViewById(rootView, i_et_activation_code_4);
    if (etActivationCode4 == null) {
      String missingId = rootView.getResources().getResourceName(i_et_activation_code_4);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: tv_split_1
    int i_tv_split_1 = AppResources.ViewIds.tv_split_1;
    TextView tvSplit1 = ViewBindings.findChildViewById(rootView, i_tv_split_1);
    if (tvSplit1 == null) {
      String missingId = rootView.getResources().getResourceName(i_tv_split_1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: tv_split_2
    int i_tv_split_2 = AppResources.ViewIds.tv_split_2;
    TextView tvSplit2 = ViewBindings.findChildViewById(rootView, i_tv_split_2);
    if (tvSplit2 == null) {
      String missingId = rootView.getResources().getResourceName(i_tv_split_2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: tv_split_3
    int i_tv_split_3 = AppResources.ViewIds.tv_split_3;
    TextView tvSplit3 = ViewBindings.findChildViewById(rootView, i_tv_split_3);
    if (tvSplit3 == null) {
      String missingId = rootView.getResources().getResourceName(i_tv_split_3);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout; a root of another type throws
    // ClassCastException even when every child was found.
    return new ZmDialogEnterActivationCodeBinding((ConstraintLayout) rootView, etActivationCode1,
        etActivationCode2, etActivationCode3, etActivationCode4, tvSplit1, tvSplit2, tvSplit3);
  }
}
