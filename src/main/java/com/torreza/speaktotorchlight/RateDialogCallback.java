/*
 * Holds a reference to the sound-and-torch activity and serves as the callback given to
 * RateDialog; invoke does no work and returns null.
 */
package com.torreza.speaktotorchlight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RateDialogCallback implements Function0 {
    public final STTSoundAndTourchActivity activity;

    public RateDialogCallback(final STTSoundAndTourchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return null;
    }
}
