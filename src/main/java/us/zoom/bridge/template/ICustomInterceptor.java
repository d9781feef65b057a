package us.zoom.bridge.template;

/** An interceptor that only runs for navigations that ask for it by name (Fiche.withCustomInterceptor). */
public interface ICustomInterceptor extends IZmInterceptor {
}
