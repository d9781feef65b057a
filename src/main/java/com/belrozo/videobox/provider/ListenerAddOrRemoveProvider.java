/*
 * Exposes, under the route path in its annotation, an IListenerAddOrRemoveService that adds and
 * removes PTUIListener objects on the shared PTUI singleton, so callers reach PTUI only through
 * that service interface.
 */
package com.belrozo.videobox.provider;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.annotation.ZmRoute;
import us.zoom.business.interfaces.IListenerAddOrRemoveService;
import us.zoom.proguard.PTUIListener;

@ZmRoute(path="/videobox/service/listenerAddOrRemove")
public class ListenerAddOrRemoveProvider
  implements IListenerAddOrRemoveService
{
  @Override
  public void addPTUIListener(@NonNull PTUIListener listener)
  {
    PTUI.getInstance().addPTUIListener(listener);
  }
  
  @Override
  public void removePTUIListener(@NonNull PTUIListener listener)
  {
    PTUI.getInstance().removePTUIListener(listener);
  }
}
