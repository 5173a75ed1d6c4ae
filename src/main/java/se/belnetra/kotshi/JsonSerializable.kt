package se.belnetra.kotshi

/**
 * Marks a class whose JSON adapter is generated (the Kotshi*JsonAdapter classes).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class JsonSerializable
