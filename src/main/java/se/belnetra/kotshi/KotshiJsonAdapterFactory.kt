package se.belnetra.kotshi

/**
 * Marks the abstract factory that the generated adapter factory implements.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class KotshiJsonAdapterFactory
