package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * A raw List that also carries the KMappedMarker type. It declares no methods of its own.
 */
public interface ExtendedList extends List, KMappedMarker {}
