package listener;

/**
 * A listener for ad events. ads.manager.AdManager keeps an empty one, which listens to nothing.
 */
public interface AdEventListener {
}
