package app.render;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Raw Set and LinkedHashSet parameters carry no element type, so their contents get no
 * compile-time check.
 */
public interface RendererOptions {
    Set getAnnotationFilter();

    void resetOptions();

    void setAllowedModifiers(Set set);

    void setAnnotationFilter(LinkedHashSet linkedHashSet);

    void setClassifierRenderer(Renderer renderer);

    void setDebugMode();

    void setNormalizedTypes();

    void setPrettyNames();

    void setSortedMembers();

    void setSynthesizedFilter(SynthesizedFilter synthesizedFilter);

    void setTextFormat(TextFormat textFormat);

    void setUnitlessTypes();

    void setVerboseTypes();
}
