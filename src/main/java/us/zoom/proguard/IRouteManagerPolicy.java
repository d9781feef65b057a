package us.zoom.proguard;

/**
 * Lets the app choose the route manager (registered in ServiceRegistry): true keeps the pre-Android-12
 * manager (speaker/SCO switches) on newer systems too.
 */
public interface IRouteManagerPolicy {
    boolean usePreSRouteManager();
}
