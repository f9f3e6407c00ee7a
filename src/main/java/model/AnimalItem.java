/*
 * An immutable value holder: all four fields are public, final and set once in the constructor.
 * The getters return the same values, so code may read either way. The images are given as paths
 * and the sound as a resource name, all as plain strings.
 */
package model;

/**
 * One alert sound the clap service can play: the image shown while detection is on, the image
 * shown while it is off, the raw sound's resource name and the label.
 */
public class AnimalItem {
    public final String imagePath;
    public final String disabledImagePath;
    public final String soundName;
    public final String name;

    public AnimalItem(String imagePath, String disabledImagePath, String soundName, String name) {
        this.imagePath = imagePath;
        this.disabledImagePath = disabledImagePath;
        this.soundName = soundName;
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDisabledImagePath() {
        return disabledImagePath;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getName() {
        return name;
    }
}
