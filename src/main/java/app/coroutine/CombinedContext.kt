/*
 * Stores a coroutine context as a left-leaning chain of nodes, each pairing the context built so
 * far with one element added on its right. Lookups walk from the newest element back to the
 * innermost left side, while folds visit elements from the innermost outward. Removal rebuilds
 * only the nodes above the one dropped and shares the rest.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import nfc.TagConnector

class CombinedContext : CoroutineContext, Serializable {

    @JvmField
    val left: CoroutineContext

    @JvmField
    val element: CoroutineContext.Element

    constructor(
        left: CoroutineContext,
        element: CoroutineContext.Element,
    ) {
        this.left = left
        this.element = element
    }

    /**
     * Adding the empty context returns this node unchanged; any other context is folded over this
     * one, element by element, with TagConnector(2) as the operation.
     */
    override operator fun plus(
        context: CoroutineContext,
    ): CoroutineContext =
        if (context !== EmptyCoroutineContext) context.fold(this, TagConnector(2)) as CoroutineContext
        else this

    override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CombinedContext) {
            return false
        }

        // Counts the nodes of the other chain; the count starts at 2 because the outermost node
        // already holds an element and a left side, so A+B+C counts 3.
        var otherCount = 2
        var otherLast: CombinedContext = other
        while (true) {
            otherLast = otherLast.left as? CombinedContext ?: break
            otherCount++
        }

        var count = 2
        var current = this
        while (true) {
            current = current.left as? CombinedContext ?: break
            count++
        }

        if (otherCount != count) {
            return false
        }

        // every element of this context must be found in the other one
        var last = this
        // Once the lengths match, finding each element under its key in the other context is
        // enough; the walk expects the innermost left side to be a single element.
        while (true) {
            val element = last.element
            if (other.get(element.key) != element) {
                return false
            }
            val previous = last.left
            if (previous !is CombinedContext) {
                val lastElement = previous as CoroutineContext.Element
                return other.get(lastElement.key) == lastElement
            }
            last = previous
        }
    }

    override fun hashCode() =
        left.hashCode() + element.hashCode()

    override operator fun <E : CoroutineContext.Element> get(
        key: CoroutineContext.Key<E>,
    ): E? {
        var last = this
        // Checks the newest element first, so when two elements share a key the rightmost one
        // wins.
        while (true) {
            val element = last.element.get(key)
            if (element != null) return element
            val next = last.left
            if (next !is CombinedContext) return next.get(key)
            last = next
        }
    }

    /**
     * Folds the left side first, so the operation sees elements in the order they were added.
     */
    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R,
    ): R =
        operation(left.fold(initial, operation), element)

    /**
     * Example: for A+B, removing A's key leaves B unmatched, A.minusKey yields the empty context,
     * and B alone is returned instead of a new node.
     */
    override fun minusKey(
        key: CoroutineContext.Key<*>,
    ): CoroutineContext =
        if (element.get(key) != null) left
        else left.minusKey(key).let { newLeft ->
            when {
                newLeft === left -> this
                newLeft === EmptyCoroutineContext -> element
                else -> CombinedContext(newLeft, element)
            }
        }

    override fun toString() =
        "[" + (fold("", TagConnector(1)) as String) + "]"
}
