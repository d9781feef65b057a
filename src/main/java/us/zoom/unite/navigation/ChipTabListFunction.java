/*
 * A Kotlin Function1 that applies a stored list to the ZMPrismChipTabLayout passed to invoke for
 * the owning SubNavigationHandler: kind 0 populates the layout, and any other kind syncs it.
 */
package us.zoom.unite.navigation;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;

public final class ChipTabListFunction implements Function1 {


  public ChipTabListFunction(List list, SubNavigationHandler owner, int kind) {
    this.kind = kind;
    this.list = list;
    this.owner = owner;
  }
  public final List list;
  public final SubNavigationHandler owner;
  public final int kind;

  @Override
  public final Object invoke(Object object) {
    int kind = this.kind;
    List list = this.list;
    SubNavigationHandler owner = this.owner;
    switch (kind) {
      default:
        {
          SubNavigationHandler handler = owner;
          ZMPrismChipTabLayout chipTabLayout = (ZMPrismChipTabLayout) object;
          return SubNavigationHandler.invokeSyncChips(list, handler, chipTabLayout);
        }
      case 0:
        {
          SubNavigationHandler handler = owner;
          ZMPrismChipTabLayout chipTabLayout = (ZMPrismChipTabLayout) object;
          return SubNavigationHandler.invokePopulateChips(list, handler, chipTabLayout);
        }
    } 
  }
}
