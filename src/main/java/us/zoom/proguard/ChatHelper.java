package us.zoom.proguard;

/** A meeting chat page's helper (the threads page keeps one; no line reads it). */
public class ChatHelper {
}
