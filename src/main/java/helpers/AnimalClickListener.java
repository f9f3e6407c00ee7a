/*
 * A single-method callback: the implementer gets the tapped row's values one by one rather than a
 * row object.
 */
package helpers;

/**
 * Told when the user taps an alert sound in the list: the sound's raw resource name, the row's
 * position and the two image paths of that entry.
 */
public interface AnimalClickListener {
    void onAnimalSelected(String soundName, int index, String imagePath, String disabledImagePath);
}
