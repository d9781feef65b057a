package app.render;

import java.util.Set;

import app.name.AnnotationFqName;
import app.util2.ArrayUtils;

public abstract class TypeAnnotationHolder {
    /**
     * The set holds the names kotlin.internal.NoInfer and kotlin.internal.Exact and is built once,
     * at class load.
     */
    public static final Set exactAnnotations = ArrayUtils.toSet(new AnnotationFqName[]{new AnnotationFqName("kotlin.internal.NoInfer"), new AnnotationFqName("kotlin.internal.Exact")});
}
