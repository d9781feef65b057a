package app.render;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;

/**
 * Single-method contract that turns a classifier and a DescriptorRenderer into a rendered string.
 */
public interface Renderer {
    String renderClassifier(ClassifierDescriptor classifier, DescriptorRenderer renderer);
}
