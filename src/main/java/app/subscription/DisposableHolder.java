package app.subscription;

import java.util.concurrent.atomic.AtomicReference;

import disposal.Disposable;
import events.Event;
import events.Subscriber;

/**
 * Final, so subclasses cannot override it; callers may still invoke it directly.
 */
public class DisposableHolder implements Disposable {

    public final Subscriber source;
    public final AtomicReference disposable;

    public DisposableHolder(Subscriber source) {
        this.source = source;
        disposable = new AtomicReference<>();
        // Every event from source runs release, starting from this constructor.
        source.subscribe(event -> release(event));
    }

    public final void release(Event event) {
        // The delivered value must pass the cast check, then the held reference is cleared.
        android.support.v4.media.CastCheck.requireNull(event.get());
        disposable.set(null);
    }

}
