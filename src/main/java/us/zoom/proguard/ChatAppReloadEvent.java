package us.zoom.proguard;

/** Posted on the event bus when the user asks a chat app's message to be loaded again (its context menu's Reload). */
public class ChatAppReloadEvent {
}
