/*
 * A Kotlin Function1 holding one int. Kind 0 passes it with a DetailNavigationConfigHandler to
 * NavigationHandler.wrapDetailInt, and kind 1 passes it with a DocsUniteParams to
 * ZappLauncherComponent.applyToHost.
 */
package us.zoom.unite.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.DocsUniteParams;
import us.zoom.zapp.fragment.ZappLauncherComponent;

public final class IndexFunction implements Function1 {


  public IndexFunction(int value, int kind) {
    this.kind = kind;
    this.value = value;
  }
  public final int value;
  public final int kind;

  @Override
  public final Object invoke(Object object) {
    switch (this.kind) {
      case 0:
        return NavigationHandler.wrapDetailInt(this.value, (DetailNavigationConfigHandler)object);
      case 1:
        return ZappLauncherComponent.applyToHost(this.value, (DocsUniteParams)object);
      // Any other kind casts the argument to Integer and then always throws
      // IndexOutOfBoundsException, built from the stored value.
      default:
        ((Integer)object).intValue();
        throw new IndexOutOfBoundsException(R8.a.m(new StringBuilder("Collection doesn't contain element at index "), this.value, '.'));
    } 
  }
}
