/*
 * A Kotlin Function1 that applies a chip action for one stored text to the ZMPrismChipTabLayout
 * passed to invoke, on behalf of the owning SubNavigationHandler. Kind 0 selects the chip; any
 * other kind removes it.
 */
package us.zoom.unite.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;

public final class ChipTabLayoutFunction implements Function1 {


  public ChipTabLayoutFunction(SubNavigationHandler owner, String text, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.text = text;
  }
  public final SubNavigationHandler owner;
  public final String text;
  public final int kind;

  @Override
  public final Object invoke(Object object) {
    int kind = this.kind;
    SubNavigationHandler owner = this.owner;
    String text = this.text;
    switch (kind) {
      default:
        {
          String s = text;
          SubNavigationHandler handler = owner;
          ZMPrismChipTabLayout chipTabLayout = (ZMPrismChipTabLayout) object;
          return SubNavigationHandler.invokeRemoveChipFromLayout(handler, s, chipTabLayout);
        }
      case 0:
        {
          String s = text;
          SubNavigationHandler handler = owner;
          ZMPrismChipTabLayout chipTabLayout = (ZMPrismChipTabLayout) object;
          return SubNavigationHandler.invokeSelectChip(handler, s, chipTabLayout);
        }
    } 
  }
}
