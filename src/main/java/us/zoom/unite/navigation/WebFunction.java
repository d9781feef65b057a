/*
 * A Kotlin Function1 that hands two stored flags and a text to a NavigationSearchHandler: kind 0
 * calls NavigationHandler.wrapSearchConfig, and any other kind calls wrapSearchConfigSafe.
 */
package us.zoom.unite.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationSearchHandler;

public final class WebFunction implements Function1 {


  /**
   * Both flags are boolean, so swapping leadingFlag and trailingFlag still compiles; callers must
   * keep this order, which the helpers receive unchanged.
   */
  public WebFunction(boolean leadingFlag, String text, boolean trailingFlag, int kind) {
    this.kind = kind;
    this.leadingFlag = leadingFlag;
    this.text = text;
    this.trailingFlag = trailingFlag;
  }
  public final boolean leadingFlag;
  public final String text;
  public final boolean trailingFlag;
  public final int kind;

  @Override
  public final Object invoke(Object object) {
    switch (this.kind) {
      case 0:
        return NavigationHandler.wrapSearchConfig(this.leadingFlag, this.text, this.trailingFlag, (NavigationSearchHandler)object);
      default:
        return NavigationHandler.wrapSearchConfigSafe(this.leadingFlag, this.text, this.trailingFlag, (NavigationSearchHandler)object);
    } 
  }
}
