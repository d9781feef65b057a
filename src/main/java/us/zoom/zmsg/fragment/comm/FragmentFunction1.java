/*
 * One Kotlin Function1 class covers two menu-building callbacks, selected by the index given at
 * construction. Index 0 passes the ActionMenu argument to
 * MMCommMsgListFragment.configurePopupMenu, and any other index passes it to
 * AbsSecondaryFragment.buildMenuList. Both calls receive the stored list, callback and dismiss
 * listener, which are fixed once constructed.
 */
package us.zoom.zmsg.fragment.comm;

import android.widget.PopupWindow;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ActionMenu;
import us.zoom.zmsg.list.AbsSecondaryFragment;

public final class FragmentFunction1 implements Function1 {
  public final int index;
  public final List list;
  public final ActionMenu.ActionMenuCallback callback;
  public final PopupWindow.OnDismissListener dismissListener;

  public FragmentFunction1(List list, ActionMenu.ActionMenuCallback actionMenuCallback, PopupWindow.OnDismissListener onDismissListener, int i) {
    this.index = i;
    this.list = list;
    this.callback = actionMenuCallback;
    this.dismissListener = onDismissListener;
  }

  @Override
  public final Object invoke(Object item) {
    // Both branches cast the argument to ActionMenu, so any other type throws ClassCastException.
    switch (this.index) {
      case 0:
        PopupWindow.OnDismissListener dismissListener = this.dismissListener;
        ActionMenu it = (ActionMenu) item;
        return MMCommMsgListFragment.configurePopupMenu(this.list, this.callback, dismissListener, it);
      default:
        PopupWindow.OnDismissListener menuDismissListener = this.dismissListener;
        ActionMenu it1 = (ActionMenu) item;
        return AbsSecondaryFragment.buildMenuList(this.list, this.callback, menuDismissListener, it1);
    }
  }
}
