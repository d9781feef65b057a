package us.zoom.libtools.annoation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as a step of a monitored user flow (for example "JoinMeeting"): name is the flow,
 * index tells the step apart from the flow's other steps, entry whether it starts the flow.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodMonitor {
    String name();

    String index() default "";

    MethodEntry entry() default MethodEntry.PROCESS;
}
