package us.zoom.proguard;

/** A list whose rows show chats, items of type S (e.g. the chat list adapter). */
public interface ISessionDataIteratable<S> {
}
