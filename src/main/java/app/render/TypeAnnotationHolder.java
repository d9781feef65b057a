/*
 * Holds a fixed set of two fully qualified annotation names, built once when the class loads.
 */
package app.render;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class TypeAnnotationHolder {
    /**
     * The set is built once and shared by every reader of this static field.
     */
    public static final Set exactAnnotations = ArraysKt.toSet(new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});
}
