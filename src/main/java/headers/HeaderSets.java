/*
 * Builds, once at class load, a set of ClassIds for six top-level annotation names and a separate
 * ClassId for the repeatable annotation. Both are static, so every reader sees the same instances.
 */
package headers;

import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class HeaderSets {
    /**
     * A LinkedHashSet keeps the listOf order when iterated; any repeated name would be stored
     * once.
     */
    public static final LinkedHashSet headerNames;

    public static final ClassId statusHeader;

    static {
        Iterable names = (Iterable) CollectionsKt.listOf(new FqName[]{JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION, JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION});
        LinkedHashSet set = new LinkedHashSet();
        for (Object obj : names) {
            // Each FqName becomes a top-level ClassId; the field is assigned only after the loop,
            // so it never holds a partly built set.
            set.add(ClassId.topLevel((FqName) obj));
        }
        headerNames = set;
        statusHeader = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION);
    }
}
