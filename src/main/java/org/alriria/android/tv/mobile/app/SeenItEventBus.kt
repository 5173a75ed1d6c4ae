/*
 * Provides a process-wide event bus over a SharedFlow with no replay or extra buffer, so publish
 * suspends until every current subscriber takes the event and drops it when there is none.
 */
package org.alriria.android.tv.mobile.app

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

object SeenItEventBus {
  private val _events = MutableSharedFlow<Any>()
  val events = _events.asSharedFlow()

  suspend fun publish(event: Any) {
    _events.emit(event)
  }

  /**
   * Delivers only events of type T and suspends until the calling coroutine is cancelled.
   */
  suspend inline fun <reified T> subscribe(crossinline onEvent: (T) -> Unit) {
    events.filterIsInstance<T>().collect { event ->
      GlobalScope.coroutineContext.ensureActive()
      onEvent(event)
    }
  }

}
