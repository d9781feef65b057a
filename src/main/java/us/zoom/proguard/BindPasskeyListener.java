package us.zoom.proguard;

/** The sign-up screen's name for {@link NeedBindPasskeyListener}. */
public interface BindPasskeyListener extends NeedBindPasskeyListener {
}
