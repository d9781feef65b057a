package us.zoom.videomeetings;

/**
 * The app's resource ids under the names the code reads them by. Each nested class extends the
 * matching class of the generated R, so every resource is defined once (in res) and both
 * AppResources.string.x and R.string.x name the same id. ViewIds, ids and id all name R.id.
 */
public class AppResources {
    protected AppResources() {
    }

    public static class anim extends R.anim {
    }

    public static class attr extends R.attr {
    }

    public static class bool extends R.bool {
    }

    public static class color extends R.color {
    }

    public static class dimen extends R.dimen {
    }

    public static class drawable extends R.drawable {
    }

    public static class id extends R.id {
    }

    public static class ids extends R.id {
    }

    public static class integer extends R.integer {
    }

    public static class layout extends R.layout {
    }

    public static class plurals extends R.plurals {
    }

    public static class string extends R.string {
    }

    public static class style extends R.style {
    }

    public static class styleable extends R.styleable {
    }

    public static class ViewIds extends R.id {
    }
}
