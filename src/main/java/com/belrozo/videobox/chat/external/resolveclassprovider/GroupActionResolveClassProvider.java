/*
 * Resolves a class name to a Class object. The one name matched by watch is mapped to GroupAction,
 * any other name goes through Class.forName, and an unknown name gives null. The ZmRoute
 * annotation registers the provider under a route path.
 */
package com.belrozo.videobox.chat.external.resolveclassprovider;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ObjectInputStreamResolveClassService;

import us.zoom.annotation.ZmRoute;
import us.zoom.zmsg.model.GroupAction;

@ZmRoute(path = "/zmsg_common/service/groupActionResolveClass")
public class GroupActionResolveClassProvider implements ObjectInputStreamResolveClassService {
    @Override
    @Nullable
    public Class<?> replace(String className) {
        try {
            if (watch(className)) {
                // Reads a GroupAction constant before handing out the class.
                int action = GroupAction.ACTION_MAKE_GROUP;
                return GroupAction.class;
            }
            // A name that cannot be loaded leads to the catch below, which returns null instead of
            // throwing.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean watch(String className) {
        return "com.belrozo.videobox.ptapp.mm.GroupAction".equals(className);
    }
}
