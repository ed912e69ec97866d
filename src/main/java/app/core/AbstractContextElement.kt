/*
 * Base for coroutine context elements that take their key through the constructor.
 */
package app.core

import kotlin.coroutines.CoroutineContext

abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
