/*
 * Declares a service contract for adding and removing PTUIListener instances, both of which must
 * be non-null.
 */
package us.zoom.business.interfaces;

import androidx.annotation.NonNull;

import us.zoom.proguard.IBaseService;
import us.zoom.proguard.PTUIListener;

public interface IListenerAddOrRemoveService extends IBaseService {
    void addPTUIListener(@NonNull PTUIListener listener);
    void removePTUIListener(@NonNull PTUIListener listener);
}
