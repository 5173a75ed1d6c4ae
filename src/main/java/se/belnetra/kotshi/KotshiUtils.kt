package se.belnetra.kotshi

object KotshiUtils {
    /**
     * Adds a property that was null or missing to the error message, starting the message on the
     * first one; the generated adapters throw it once every property has been checked.
     */
    @JvmStatic
    fun StringBuilder?.appendNullableError(propertyName: String): StringBuilder =
        (this?.append(", ") ?: StringBuilder("The following properties were null: ")).append(propertyName)
}
