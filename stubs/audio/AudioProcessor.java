// Stand-in for the TarsosDSP-style audio library (package audio): no registry here serves it.
package audio;

/**
 * Work that an AudioDispatcher runs on every buffer, on the dispatcher's thread.
 */
public interface AudioProcessor {
    void process(AudioEvent audioEvent);
}
