/*
 * Carries a Throwable inside a coroutine context, found through its companion Key.
 */
package app.core

import kotlin.coroutines.CoroutineContext

internal class ExceptionElement(
  val exception: Throwable
) : CoroutineContext.Element {
  override val key: CoroutineContext.Key<*> = Key

  companion object Key : CoroutineContext.Key<ExceptionElement>
}
