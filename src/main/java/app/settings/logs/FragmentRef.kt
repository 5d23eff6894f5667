/*
 * Wraps a LogsFragment so it can be passed around as one typed object.
 */
package app.settings.logs

class FragmentRef(val fragment: LogsFragment)
