/*
 * Mirrors two generated R.raw ids as static ints set when the class loads, for opening the sound
 * resources by id.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the raw sounds that the flash and reminder services play, by name.
 */
public abstract class RawIds {

    public static int blinkSound = R.raw.blink_sound;
    public static int reminderTone = R.raw.reminder_tone;
}
