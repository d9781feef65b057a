package us.zoom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a navigation interceptor. Interceptors run in ascending priority; a named one
 * (ICustomInterceptor) only runs when a navigation asks for it by name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ZmInterceptor {
    String name() default "";

    int priority();
}
