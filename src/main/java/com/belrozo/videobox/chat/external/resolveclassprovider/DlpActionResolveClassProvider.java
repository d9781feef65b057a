/*
 * Resolves class names met during object deserialisation. A name equal to the watched DlpAction
 * name resolves to the current DlpAction class. Any other name is loaded by Class.forName, and a
 * class that cannot be found gives null.
 */
package com.belrozo.videobox.chat.external.resolveclassprovider;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ObjectInputStreamResolveClassService;

import us.zoom.annotation.ZmRoute;
import us.zoom.zmsg.model.DlpAction;

/**
 * Lets object deserialisation map the old class name of DlpAction to the current DlpAction
 * class.
 */
@ZmRoute(path = "/zmsg_common/service/dlpActionResolveClass")
public class DlpActionResolveClassProvider implements ObjectInputStreamResolveClassService {
    @Override
    @Nullable
    public Class<?> replace(String className) {
        try {
            // The watched name is mapped even though no class with that name is loaded.
            if (watch(className)) {
                return DlpAction.class;
            }
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean watch(String className) {
        // Exact match only.
        return "com.belrozo.videobox.ptapp.mm.DlpAction".equals(className);
    }
}
