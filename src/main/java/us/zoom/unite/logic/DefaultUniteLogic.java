/*
 * Supplies UniteBaseLogic2 with null for both the home URL and the user-agent string; a concrete
 * subclass overrides either method to provide a value.
 */
package us.zoom.unite.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.BaseUiCallbacks;

public abstract class DefaultUniteLogic<K extends Fragment> extends UniteBaseLogic2<K> {
  /**
   * Builds its own DefaultUniteUI around the same fragment with a default Builder, unlike the
   * other two constructors, which take callbacks from the caller.
   */
  public DefaultUniteLogic(@NonNull K k) {
    super(k, new DefaultUniteUI<K>(k, new UniteBaseUi.Builder<K>(k)));
  }
  
  public DefaultUniteLogic(@NonNull K k, @NonNull BaseUiCallbacks paramBaseUiCallbacks, boolean paramBoolean) {
    super(k, paramBaseUiCallbacks, paramBoolean);
  }
  
  public DefaultUniteLogic(@NonNull K k, @NonNull BaseUiCallbacks paramBaseUiCallbacks) {
    super(k, paramBaseUiCallbacks);
  }
  
  @Override
  @Nullable
  public String getHomeUrl() {
    return null;
  }
  
  @Override
  @Nullable
  public String getUserAgentStr() {
    return null;
  }
}
