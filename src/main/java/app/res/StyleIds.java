package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * This class holds one non-final style ID. Its prefix 0x7F10 differs from every other holder's.
 */
public abstract class StyleIds {

    public static int res7F100000 = 0x7F100000;

    // The named field: despite the class name, the small icon of the clap service notification.

    public static int notificationIcon = R.drawable.notification_icon;
}
