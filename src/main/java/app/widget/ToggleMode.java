/*
 * Three working modes, and ViewConfig.getMode falls back to Off when none is set.
 */
package app.widget;

/**
 * 工作模式
 */
public enum ToggleMode {
    On,
    Off,
    Auto
}
