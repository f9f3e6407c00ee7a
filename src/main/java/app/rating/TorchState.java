/*
 * Keeps torch state in plain mutable static fields, so every class in the process reads and writes
 * the same values, and they last only as long as the process.
 */
package app.rating;

/**
 * The torch state the home-screen widget keeps between broadcasts: whether a switch-on was asked
 * for, whether the torch is on, and the id of the camera that has a flash (set at app start; null
 * when the device has none).
 */
public abstract class TorchState {

    public static boolean torchRequested;
    public static boolean torchOn;
    public static String torchCamera;
}
