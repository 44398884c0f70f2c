// Stands in for androidx.lifecycle.LifecycleCoroutineScopeImpl: a coroutine scope cancelled when its lifecycle is destroyed.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class LifecycleCoroutineScopeImpl(
    @JvmField val lifecycle: u_2,
    override val coroutineContext: CoroutineContext
) : CoroutineScope, LifecycleEventObserver {
    init {
        if (lifecycle.currentState == u_2.State.DESTROYED) coroutineContext.cancel()
    }

    override fun onStateChanged(lifecycle: u_2, state: u_2.State) {
        if (state == u_2.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
