package us.zoom.proguard;

/**
 * Something added to a chat message beside its own data (ChatMessageData.getExtensions(), by name); the message view
 * applies it to the message with the handler registered for its class before it binds the message.
 */
public interface MessageExtension {
}
