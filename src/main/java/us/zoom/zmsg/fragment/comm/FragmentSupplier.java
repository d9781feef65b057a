/*
 * Function0 that, when invoked, fetches the fragment's messenger helper for index 0 and its filter
 * bar for any other index, by calling the fragment's static getters at that moment.
 */
package us.zoom.zmsg.fragment.comm;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
  public final int index;
  public final MMCommMsgListFragment fragment;

  public FragmentSupplier(MMCommMsgListFragment fragment, int i) {
    this.index = i;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    int i = this.index;
    MMCommMsgListFragment fragment = this.fragment;
    switch (i) {
      case 0:
        return MMCommMsgListFragment.getMessengerHelperOf(fragment);
      default:
        return MMCommMsgListFragment.getFilterBar(fragment);
    }
  }
}
