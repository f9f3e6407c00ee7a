/*
 * Wraps one mutable float, read and written through the public field or its getter and setter,
 * with no synchronization.
 */
package sdk.config;

public class FloatHolder {
    public float value;

    public float getValue() {
        return value;
    }

    public void setValue(float v) {
        value = v;
    }
}
