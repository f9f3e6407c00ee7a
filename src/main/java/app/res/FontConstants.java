/*
 * Holds R.font ids as named static ints set at class load. DEFAULT_FONT is assigned the same id as
 * roboto, so the two fields compare equal unless one of them is reassigned.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the font resources of the text light. DEFAULT_FONT is the one shown before the user picks another.
 */
public abstract class FontConstants {

    public static int climateCrisis = R.font.climate_crisis;
    public static int DEFAULT_FONT = R.font.roboto;
    public static int oswald = R.font.oswald;
    public static int outfit = R.font.outfit;
    public static int playfair = R.font.playfair;
    public static int roboto = R.font.roboto;
    public static int rubikBubbles = R.font.rubik_bubbles;
}
