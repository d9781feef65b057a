/*
 * Wraps the zm_anno_more_tip layout, a FrameLayout root with six child views of image, text and
 * layout types. inflate creates the tree, optionally attaches it to parent, and passes it to bind.
 * bind resolves the children in a fixed order and either returns a binding holding all of them or
 * throws a NullPointerException naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnoMoreTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView idMoreTipCreate;

  @NonNull
  public final TextView idMoreTipPageNum;

  @NonNull
  public final FrameLayout idMoreTipPageNumLayout;

  @NonNull
  public final TextView idPageManagement;

  @NonNull
  public final RelativeLayout itemNewWhiteBoard;

  @NonNull
  public final RelativeLayout itemViewAllWhiteBoard;

  @NonNull
  public static ZmAnnoMoreTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoMoreTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only borrows parent for layout params. The addView below performs
    // the attach and needs a non-null parent when the flag is true.
    View root = inflater.inflate(AppResources.layout.zm_anno_more_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmAnnoMoreTipBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView idMoreTipCreate, @NonNull TextView idMoreTipPageNum,
      @NonNull FrameLayout idMoreTipPageNumLayout, @NonNull TextView idPageManagement,
      @NonNull RelativeLayout itemNewWhiteBoard, @NonNull RelativeLayout itemViewAllWhiteBoard) {
    this.rootView = rootView;
    this.idMoreTipCreate = idMoreTipCreate;
    this.idMoreTipPageNum = idMoreTipPageNum;
    this.idMoreTipPageNumLayout = idMoreTipPageNumLayout;
    this.idPageManagement = idPageManagement;
    this.itemNewWhiteBoard = itemNewWhiteBoard;
    this.itemViewAllWhiteBoard = itemViewAllWhiteBoard;
  }

  @NonNull
  public static ZmAnnoMoreTipBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed, which the message below reads.
    int id;
    missingId:
    {
      // Lookups stop at the first miss. For example, if id_more_tip_create is found but
      // id_more_tip_page_num is not, the break leaves id at the page-number ID and the four later
      // views are never searched.
      id = AppResources.ViewIds.id_more_tip_create;
      AppCompatImageView idMoreTipCreate = ViewBindings.findChildViewById(rootView, id);
      if (idMoreTipCreate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.id_more_tip_page_num;
      TextView idMoreTipPageNum = ViewBindings.findChildViewById(rootView, id);
      if (idMoreTipPageNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.id_more_tip_page_num_layout;
      // The page-number layout and its text are found separately by their own IDs, so both IDs
      // must exist in the layout.
      FrameLayout idMoreTipPageNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMoreTipPageNumLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.id_pageManagement;
      TextView idPageManagement = ViewBindings.findChildViewById(rootView, id);
      if (idPageManagement == null) {
        break missingId;
      }

      id = AppResources.ViewIds.item_new_white_board;
      RelativeLayout itemNewWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (itemNewWhiteBoard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.item_view_all_white_board;
      RelativeLayout itemViewAllWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAllWhiteBoard == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast assumes the layout's top element is a
      // FrameLayout.
      return new ZmAnnoMoreTipBinding((FrameLayout) rootView, idMoreTipCreate, idMoreTipPageNum,
          idMoreTipPageNumLayout, idPageManagement, itemNewWhiteBoard, itemViewAllWhiteBoard);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
