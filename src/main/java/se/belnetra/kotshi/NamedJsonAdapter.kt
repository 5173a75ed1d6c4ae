package se.belnetra.kotshi

import com.squareup.moshi.JsonAdapter

/**
 * A [JsonAdapter] that has a general name
 */
abstract class NamedJsonAdapter<T> protected constructor(
  private val toString: String
) : JsonAdapter<T>() {
  /**
   * Returns the name passed to the constructor, so subclasses cannot change it.
   */
  final override fun toString() = toString
}
