/*
 * Resolves class names met during object deserialisation. A name equal to the watched PinMsgAction
 * name resolves to the current PinMsgAction class. Any other name is loaded by Class.forName, and
 * a class that cannot be found gives null.
 */
package com.belrozo.videobox.chat.external.resolveclassprovider;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ObjectInputStreamResolveClassService;

import us.zoom.annotation.ZmRoute;
import us.zoom.zmsg.model.PinMsgAction;

/**
 * Lets object deserialisation map the old class name of PinMsgAction to the current PinMsgAction
 * class.
 */
@ZmRoute(path = "/zmsg_common/service/pinActionResolveClass")
public class PinMsgActionResolveClassProvider implements ObjectInputStreamResolveClassService {
    @Override
    @Nullable
    public Class<?> replace(String className) {
        try {
            // The watched name is mapped without loading any class of that name.
            if (watch(className)) {
                return PinMsgAction.class;
            }
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean watch(String className) {
        // Exact match only; a null name gives false.
        return "com.belrozo.videobox.ptapp.mm.PinMsgAction".equals(className);
    }
}
