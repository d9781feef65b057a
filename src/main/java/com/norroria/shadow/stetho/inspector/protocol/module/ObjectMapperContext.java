/*
 * Pairs an ObjectIdMapper with a JSON ObjectMapper; every instance creates its own new pair, held
 * in final fields.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.helper.ObjectIdMapper;
import com.norroria.shadow.stetho.json.ObjectMapper;

public final class ObjectMapperContext {
    public final ObjectIdMapper idMapper = new ObjectIdMapper();
    public final ObjectMapper jsonMapper = new ObjectMapper();
}
