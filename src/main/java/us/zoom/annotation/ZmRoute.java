package us.zoom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a page (activity, fragment) or a service provider that the router can reach by path. The
 * route tables in us.zoom.bridge.routes list every annotated class; group defaults to the first
 * segment of the path.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ZmRoute {
    String path();

    String group() default "";

    /** For services: the simple name of the interface the class serves. */
    String name() default "";
}
