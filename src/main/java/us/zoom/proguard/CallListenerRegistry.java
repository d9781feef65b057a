package us.zoom.proguard;

/** A push manager the incoming-call popups listen to (the PBX's or the third-party PBX's). */
public interface CallListenerRegistry {
    void addNosCallListener(SipCallListener listener);

    void removeNosCallListener(SipCallListener listener);
}
