package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds layout resources that the screens, adapters and bindings inflate, by name.
 */
public abstract class LayoutIds {

    public static int activity_above = R.layout.activity_above;
    public static int activity_stt_permission = R.layout.activity_stt_permission;
    public static int adLayout = R.layout.ad_layout;
    public static int callItem = R.layout.call_item;
    public static int colorPickerDialog = R.layout.color_picker_dialog;
    public static int contactItem = R.layout.contact_item;
    public static int dialog_confirm = R.layout.dialog_confirm;
    public static int ds_d_exit = R.layout.ds_d_exit;
    public static int historyItem = R.layout.history_item;
    public static int listItem = R.layout.list_item;
    public static int widget_layout = R.layout.widget_layout;
}
