// Stands in for the block LifecycleCoroutineScopeImpl.register() launches: it observes the lifecycle, or cancels a scope already destroyed.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.Continuation

class LifecycleScopeRegistration(private val scope: LifecycleCoroutineScopeImpl, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (scope.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            scope.lifecycle.addObserver(scope)
        } else {
            scope.coroutineContext.cancel()
        }
    }
}
