package com.fenvevo.core.ui.state

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data that delivers each set value only once, to the first observer that receives it.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Set by every new value, cleared by whichever wrapped observer delivers it first.
     */
    private val pending  = AtomicBoolean(false)

    /**
     * Signal an event.
     */
    @MainThread
    fun call() {
        // Emits null, so observers of call() must accept a null value.
        value = null
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers only one receives each value, and a re-subscribing observer gets
        // no stale value.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
