package us.zoom.proguard

/** The filter row type of a list page that offers no filter (its filter view model is null). */
abstract class FilterState : ListItem<Unit>()
