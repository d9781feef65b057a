package us.zoom.proguard;

/** Prepares the core's search app before its page opens: the search environment, then its modules. */
public final class SearchAppInitializer {

    private SearchAppInitializer() {
    }

    public static void initEnvironment() {
        initEnvironmentImpl();
    }

    public static void initModules() {
        initModulesImpl();
    }

    private static native void initEnvironmentImpl();

    private static native void initModulesImpl();
}
