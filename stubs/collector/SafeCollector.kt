// Stand-in for kotlinx-coroutines' internal SafeCollector: a FlowCollector that forwards each value
// to the wrapped collector; it intercepts nothing, so there is nothing to release.
package collector

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class SafeCollector<T>(
    @JvmField val collector: FlowCollector<T>,
    @JvmField val collectContext: CoroutineContext,
) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit(value)

    fun releaseIntercepted() {}
}
