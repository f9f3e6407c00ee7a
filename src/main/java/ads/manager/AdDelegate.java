/*
 * Wraps one AdManager as an AdManagerBridge and keeps it in a final field.
 */
package ads.manager;

import bridge.AdManagerBridge;

public final class AdDelegate implements AdManagerBridge {
    public final AdManager manager;

    public AdDelegate(AdManager manager) {
        this.manager = manager;
    }

}
