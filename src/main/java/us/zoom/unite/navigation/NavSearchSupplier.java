/*
 * A Kotlin Function0 that, when invoked, passes the stored search text to
 * DefaultNavigationSearchHandler: kind 0 calls buildSearchDoneJs, and any other kind calls
 * buildSearchTextChangedJs.
 */
package us.zoom.unite.navigation;

import kotlin.jvm.functions.Function0;

public final class NavSearchSupplier implements Function0 {


  public NavSearchSupplier(CharSequence generatedMethod, int kind) {
    this.kind = kind;
    this.generated = generatedMethod;
  }
  public final CharSequence generated;
  public final int kind;

  @Override
  public final Object invoke() {
    int kind = this.kind;
    CharSequence generatedMethod = this.generated;
    switch (kind) {
      default:
        return DefaultNavigationSearchHandler.buildSearchTextChangedJs(generatedMethod);
      case 0:
        return DefaultNavigationSearchHandler.buildSearchDoneJs(generatedMethod);
    } 
  }
}
