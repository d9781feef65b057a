package app.collections;

import app.markers.CollectionMarker;

import java.util.List;

/**
 * A raw List that also carries the CollectionMarker type. It declares no methods of its own.
 */
public interface ExtendedList extends List, CollectionMarker {}
