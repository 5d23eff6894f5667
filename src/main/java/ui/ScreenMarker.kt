package ui

/** Marks the app's own screens; it declares nothing. */
interface ScreenMarker
