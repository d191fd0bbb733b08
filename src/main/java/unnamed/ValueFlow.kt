// A cold flow whose collect takes its continuation explicitly (kotlinx.coroutines' flow {} collect, as TypedHolder copies it).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

interface ValueFlow {
    /**
     * Returns Any? so a suspending implementation can hand back the suspension marker; collector
     * is declared nullable.
     */
    fun collect(collector: FlowCollector<Any?>?, continuation: Continuation<Any?>): Any?
}
