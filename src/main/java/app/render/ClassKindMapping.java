/*
 * Translates each ClassKind ordinal into a fixed case number from 1 to 6 when the class loads. A
 * switch can then use stable ints even if the enum's constant order differs at run time.
 */
package app.render;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;

// Ordinal lookup table used when switching over ClassKind.
public abstract class ClassKindMapping {
    public static final int[] $SwitchMap$app$model$ClassKind;

    static {
        // Sized to the enum so every ordinal has a slot. Kinds not set below keep 0, which matches
        // no case, and a constant missing at run time throws NoSuchFieldError, which is caught so
        // its slot also stays 0.
        int[] map = new int[ClassKind.values().length];
        try {
            map[ClassKind.CLASS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClassKind.INTERFACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClassKind.ENUM_CLASS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClassKind.OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClassKind.ANNOTATION_CLASS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClassKind.ENUM_ENTRY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ClassKind = map;
    }
}
