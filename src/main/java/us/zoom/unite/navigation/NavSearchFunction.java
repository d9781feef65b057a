/*
 * A Kotlin Function1 that pairs a stored search text with its argument. Kinds 0 and 1 write text
 * or search-done data into a JSONObject, kind 2 wraps search-done for a NavigationSearchHandler,
 * and any other kind wraps text-changed.
 */
package us.zoom.unite.navigation;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import us.zoom.proguard.NavigationSearchHandler;

public final class NavSearchFunction implements Function1 {


  public NavSearchFunction(CharSequence generatedMethod, int kind) {
    this.kind = kind;
    this.generated = generatedMethod;
  }
  public final CharSequence generated;
  public final int kind;

  @Override
  public final Object invoke(Object object) {
    int kind = this.kind;
    CharSequence generatedMethod = this.generated;
    switch (kind) {
      default:
        return NavigationHandler.wrapSearchTextChanged(generatedMethod, (NavigationSearchHandler)object);
      case 2:
        return NavigationHandler.wrapSearchDone(generatedMethod, (NavigationSearchHandler)object);
      case 1:
        return DefaultNavigationSearchHandler.writeSearchDoneDataWrapper(generatedMethod, (JSONObject)object);
      case 0:
        return DefaultNavigationSearchHandler.writeSearchTextData(generatedMethod, (JSONObject)object);
    } 
  }
}
