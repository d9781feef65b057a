package headers;

import annotations.AnnotationNames;

import collections.ArrayListFactory;

import java.util.LinkedHashSet;

import naming.ClassId;
import naming.QualifiedName;

public abstract class HeaderSets {
    public static final LinkedHashSet headerNames;

    public static final ClassId statusHeader;

    static {
        // Entries are converted in list order. The LinkedHashSet keeps that order and drops
        // duplicates.
        Iterable names = (Iterable) ArrayListFactory.listOf(new QualifiedName[]{AnnotationNames.METADATA, AnnotationNames.NOT_NULL, AnnotationNames.NULLABLE, AnnotationNames.TARGET, AnnotationNames.RETENTION, AnnotationNames.DOCUMENTED});
        LinkedHashSet set = new LinkedHashSet();
        for (Object obj : names) {
            set.add(ClassId.topLevel((QualifiedName) obj));
        }
        headerNames = set;
        // Built from REPEATABLE and kept outside headerNames.
        statusHeader = ClassId.topLevel(AnnotationNames.REPEATABLE);
    }
}
