package com.belrozo.videobox;

/**
 * The resources that code of this package reads under its own package name; each nested class
 * extends the app's generated R class of that type.
 */
public final class R {
    private R() {
    }

    public static class drawable extends us.zoom.videomeetings.R.drawable {
    }
}
