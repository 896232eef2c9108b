package observe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A change of the app's settings, with the new value. */
class ChangeEvent(val value: Any)

fun interface ChangeObserver {
    fun onChanged(event: ChangeEvent)
}

/** Tells registered observers of each change of the app's settings. */
object ObserverRegistry {

    private val observers = ArrayList<ChangeObserver>()

    private var last: ChangeEvent? = null

    /** Tells the observer each change until the owner is destroyed; with notifyNow, the last one at once. */
    fun register(owner: LifecycleOwner, observer: ChangeObserver, notifyNow: Boolean) {
        // A destroyed owner never sends ON_DESTROY again, so its observer would never be removed.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        observers.add(observer)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observers.remove(observer)
        })
        // Only the last event is replayed; before the first change there is nothing to send.
        last?.takeIf { notifyNow }?.let(observer::onChanged)
    }

    fun notifyChanged(event: ChangeEvent) {
        last = event
        // Iterates a copy, so observers may be added or removed during a notification.
        observers.toList().forEach { it.onChanged(event) }
    }
}
