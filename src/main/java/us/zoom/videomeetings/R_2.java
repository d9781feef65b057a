package us.zoom.videomeetings;

/**
 * A second name for the app's resources: its nested classes are those of AppResources, and
 * id_2 names R.id.
 */
public final class R_2 extends AppResources {
    private R_2() {
    }

    public static class id_2 extends R.id {
    }
}
