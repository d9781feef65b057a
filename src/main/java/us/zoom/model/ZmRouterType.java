package us.zoom.model;

/** What a route leads to. */
public enum ZmRouterType {
    ACTIVITY,
    FRAGMENT,
    PROVIDER,
    SERVICE,
    UNKNOWN
}
