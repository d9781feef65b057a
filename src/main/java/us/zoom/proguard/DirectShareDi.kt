package us.zoom.proguard

/** The direct share manager's dependencies: those ConfSdkHolder (the manager the share-out layer initializes) holds. */
typealias DirectShareDi = ConfSdkHolder.Dependencies
