package disposal;

/**
 * Marks an object that holds a subscription or a reference it gives up on its own.
 */
public interface Disposable {
}
