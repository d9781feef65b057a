package app.render;

import app.model.Notification2;

/**
 * Single-method contract that turns a Notification2 and a ScopeLambda into a rendered string.
 */
public interface Renderer {
    String renderClassifier(Notification2 notification2, ScopeLambda scopeLambda);
}
