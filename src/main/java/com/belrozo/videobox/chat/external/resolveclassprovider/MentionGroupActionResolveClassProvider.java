/*
 * Resolves class names met during object deserialisation. A name equal to the watched
 * MentionGroupAction name resolves to the current MentionGroupAction class. Any other name is
 * loaded by Class.forName, and a class that cannot be found gives null instead of an exception.
 */
package com.belrozo.videobox.chat.external.resolveclassprovider;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ObjectInputStreamResolveClassService;

import us.zoom.annotation.ZmRoute;
import us.zoom.zmsg.model.MentionGroupAction;

/**
 * Lets object deserialisation map the old class name of MentionGroupAction to the current MentionGroupAction
 * class.
 */
@ZmRoute(path = "/zmsg_common/service/mentionGroupActionResolveClass")
public class MentionGroupActionResolveClassProvider implements ObjectInputStreamResolveClassService {
    @Override
    @Nullable
    public Class<?> replace(String className) {
        try {
            // The watched name is mapped without loading any class of that name.
            if (watch(className)) {
                return MentionGroupAction.class;
            }
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean watch(String className) {
        // Exact, case-sensitive match only.
        return "com.belrozo.videobox.ptapp.mm.MentionGroupAction".equals(className);
    }
}
