/*
 * Routes each value that this androidx Observer receives to one handler on a stored target, chosen
 * by the kind fixed at construction. Kinds 0 to 4 treat the target as a
 * UniteBaseLogic.UniteLogicWrapper, and any other kind passes it to UniteBaseLogic.handleChange.
 */
package us.zoom.unite.logic;

import androidx.lifecycle.Observer;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.proguard.UniteLoadEvent;

public final class ProxyObserver implements Observer {
  public final Object target;
  
  public final int kind;


  public ProxyObserver(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object object) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      default:
        UniteBaseLogic.handleChange((UniteBaseLogic)target, object);
        break;
      case 4:
        UniteBaseLogic.UniteLogicWrapper.onResultChanged((UniteBaseLogic.UniteLogicWrapper)target, object);
        break;
      case 3:
        UniteBaseLogic.UniteLogicWrapper.onLoadFailed((UniteBaseLogic.UniteLogicWrapper)target, (UniteLoadEvent.Failure)object);
        break;
      case 2:
        UniteBaseLogic.UniteLogicWrapper.onStateUpdated((UniteBaseLogic.UniteLogicWrapper)target, object);
        break;
      case 1:
        ((UniteBaseLogic.UniteLogicWrapper)target).navigateParamWithDomains((ZmHybridProtos.NavigateParamWithDomains)object);
        break;
      case 0:
        ((UniteBaseLogic.UniteLogicWrapper)target).navigateParam((ZmHybridProtos.NavigateParam)object);
        break;
    } 
  }
}
