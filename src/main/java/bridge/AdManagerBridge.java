package bridge;

/**
 * The type under which ads.manager.AdManager hands out its delegate (ads.manager.AdDelegate), a
 * holder of the manager that adds nothing else.
 */
public interface AdManagerBridge {
}
