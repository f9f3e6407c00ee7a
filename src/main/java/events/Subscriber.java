/*
 * Pairs a source with its nested Listener type: subscribe registers a listener, which then gets
 * each Event through onEvent.
 */
package events;

/**
 * A source of events; each listener given to subscribe receives every event the source delivers.
 */
public interface Subscriber {

    void subscribe(Listener listener);

    /**
     * Receives one event.
     */
    interface Listener {
        void onEvent(Event event);
    }
}
