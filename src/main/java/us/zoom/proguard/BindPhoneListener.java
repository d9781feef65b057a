package us.zoom.proguard;

/** The sign-up screen's name for {@link NeedBindPhoneListener}. */
public interface BindPhoneListener extends NeedBindPhoneListener {
}
