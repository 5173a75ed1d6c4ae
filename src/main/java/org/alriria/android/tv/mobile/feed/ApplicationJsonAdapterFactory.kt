/*
 * Declares the Moshi adapter factory that the Kotshi processor implements for @JsonSerializable
 * classes, and exposes that generated implementation as one shared instance.
 */
package org.alriria.android.tv.mobile.feed

import se.ansman.kotshi.KotshiJsonAdapterFactory

@KotshiJsonAdapterFactory
abstract class ApplicationJsonAdapterFactory : com.squareup.moshi.JsonAdapter.Factory {
  abstract override fun create(type: java.lang.reflect.Type, annotations: kotlin.collections.Set<kotlin.Annotation>, moshi: com.squareup.moshi.Moshi):
      com.squareup.moshi.JsonAdapter<*>?
  companion object {
    val INSTANCE: ApplicationJsonAdapterFactory = KotshiApplicationJsonAdapterFactory
  }
}
