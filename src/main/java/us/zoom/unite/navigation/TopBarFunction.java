/*
 * A Kotlin Function1 bound to one DefaultDetailNavigationConfigHandler: kind 0 passes a
 * ZMPrismDefaultTopBar to onRebuildRightItems, and any other kind passes an ActionMenu to
 * configureMoreMenuWrapper.
 */
package us.zoom.unite.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ActionMenu;

public final class TopBarFunction implements Function1 {


  public TopBarFunction(DefaultDetailNavigationConfigHandler owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  public final DefaultDetailNavigationConfigHandler owner;
  public final int kind;

  @Override
  public final Object invoke(Object object) {
    int kind = this.kind;
    DefaultDetailNavigationConfigHandler owner = this.owner;
    switch (kind) {
      default:
        return DefaultDetailNavigationConfigHandler.configureMoreMenuWrapper(owner, (ActionMenu)object);
      case 0:
        return DefaultDetailNavigationConfigHandler.onRebuildRightItems(owner, (ZMPrismDefaultTopBar)object);
    } 
  }
}
