/*
 * Settings contract for a renderer. Most of its methods are no-argument switches, a few take a
 * set, a filter, a format or a Renderer, and getAnnotationFilter is the only reader.
 */
package app.render;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat;

public interface RendererOptions {
    Set getAnnotationFilter();

    void resetOptions();

    void setAllowedModifiers(Set set);

    /**
     * Takes a LinkedHashSet, which keeps insertion order, while getAnnotationFilter returns a
     * plain Set.
     */
    void setAnnotationFilter(LinkedHashSet linkedHashSet);

    void setClassifierRenderer(Renderer renderer);

    void setDebugMode();

    void setNormalizedTypes();

    void setPrettyNames();

    void setSortedMembers();

    void setSynthesizedFilter(SynthesizedFilter synthesizedFilter);

    void setTextFormat(RenderingFormat textFormat);

    void setUnitlessTypes();

    void setVerboseTypes();
}
