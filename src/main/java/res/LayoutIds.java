/*
 * Copies generated layout resource ids into static fields, so other code refers to them through
 * this class instead of the generated R class. Because the fields are not final, callers read them
 * at run time rather than getting inlined constants.
 */
package res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds layout resources that the screens and bindings inflate, by name.
 */
public abstract class LayoutIds {

    /**
     * Each field holds one layout resource id, named after its layout file in camel case.
     */
    public static int activityMain = R.layout.activity_main;
    public static int activitySttSound = R.layout.activity_stt_sound;
    public static int activitySttSoundAndTorch = R.layout.activity_stt_sound_and_torch;
    public static int animatedCard = R.layout.animated_card;
    public static int buttonPanel = R.layout.button_panel;
    public static int categoriesFragment = R.layout.categories_fragment;
    public static int categoryNameDialog = R.layout.category_name_dialog;
    public static int categoryOptionsSheet = R.layout.category_options_sheet;
    public static int colorDialog = R.layout.color_dialog;
    public static int dialog = R.layout.dialog;
    public static int footer = R.layout.footer;
    public static int options = R.layout.options;
    public static int profileCard = R.layout.profile_card;
    public static int settingsActivity = R.layout.settings_activity;
    public static int textSizeDialog = R.layout.text_size_dialog;
}
