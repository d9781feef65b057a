/*
 * Adapts one logic object to two listeners: a locale change releases it as a ReuseUniteLogic, and
 * the error view's refresh check asks UniteBaseLogic2 whether to intercept. Each cast throws
 * ClassCastException if the logic is not that type.
 */
package us.zoom.unite.logic;

import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.unite.widget.ZmUniteWebErrorView;

public final class UniteLogicCallbacks implements ReuseUniteSafeWebViewManager.LocaleChangeReceiver.LocaleChangeListener, ZmUniteWebErrorView.RefreshInterceptor {
  public final IUniteLogic logic;
  
  public UniteLogicCallbacks(IUniteLogic paramIUniteLogic) {
    this.logic = paramIUniteLogic;
  }
  
  @Override
  public void onLocaleChanged() {
    ReuseUniteLogic.releaseInstance((ReuseUniteLogic)this.logic);
  }
  
  @Override
  public boolean shouldIntercept() {
    return UniteBaseLogic2.interceptRefresh((UniteBaseLogic2)this.logic);
  }
}
