// Stand-in for the TarsosDSP-style audio library (package pitch): no registry here serves it.
package pitch;

import audio.AudioEvent;

/**
 * Receives a PitchProcessor's result for every buffer, on the dispatcher's thread.
 */
public interface PitchDetectionHandler {
    void handlePitch(PitchDetectionResult pitchDetectionResult, AudioEvent audioEvent);
}
