package us.zoom.proguard

import androidx.lifecycle.ViewModel

/**
 * Base of the meeting's screen view models that ViewModelHelper hands out per owner; they keep their
 * state for as long as the owning screen lives.
 */
abstract class ViewModelInstance : ViewModel()
