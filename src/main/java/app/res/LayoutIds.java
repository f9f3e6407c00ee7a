/*
 * Mirrors generated R.layout ids as named static ints, assigned once when the class loads; a
 * caller passes one to an inflater or to setContentView to get the view tree. Most field names are
 * camelCase forms of the resource names, but a few, such as activity_above, dialog_confirm,
 * ds_d_exit, item_color and widget_layout, keep the resource name as it is. The fields are public
 * and not final, so reassigning one changes every later inflation that reads it.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds layout resources that the screens, adapters and bindings inflate, by name.
 */
public abstract class LayoutIds {

    /**
     * activity_above and activity_stt_permission keep the snake_case resource name, while the
     * activity fields after them take the camelCase form. Both kinds hold the same sort of id.
     */
    public static int activity_above = R.layout.activity_above;
    public static int activity_stt_permission = R.layout.activity_stt_permission;
    public static int activityCalculatorHistory = R.layout.activity_calculator_history;
    public static int activityCalculatorSelection = R.layout.activity_calculator_selection;
    public static int activityClapSetting = R.layout.activity_clap_setting;
    public static int activityExit = R.layout.activity_exit;
    public static int activityHitMain = R.layout.activity_hit_main;
    public static int activityLanguage = R.layout.activity_language;
    public static int activityMain = R.layout.activity_main;
    public static int activityMainDrawer = R.layout.activity_main_drawer;
    public static int activityResults = R.layout.activity_results;
    public static int activitySearchAppResult = R.layout.activity_search_app_result;
    public static int activitySoundSensitivity = R.layout.activity_sound_sensitivity;
    public static int activitySoundSetting = R.layout.activity_sound_setting;
    /**
     * adLayout and the four adNative fields, full and plain, each in a primary and a secondary
     * form, are separate ids. The same holds for nativeAdLayout and the three further native ad
     * fields below.
     */
    public static int adLayout = R.layout.ad_layout;
    public static int adNativeFullPrimary = R.layout.ad_native_full_primary;
    public static int adNativeFullSecondary = R.layout.ad_native_full_secondary;
    public static int adNativePrimary = R.layout.ad_native_primary;
    public static int adNativeSecondary = R.layout.ad_native_secondary;
    public static int buttonCard = R.layout.button_card;
    public static int callItem = R.layout.call_item;
    public static int colorPickerDialog = R.layout.color_picker_dialog;
    public static int contactItem = R.layout.contact_item;
    public static int contentLayout = R.layout.content_layout;
    /**
     * dialog_confirm, dialogAbout, dialogExit, dialogInfo and ds_d_exit, along with infoDialog and
     * inputDialog further down, are distinct layout ids even where the names overlap, such as
     * dialogInfo beside infoDialog.
     */
    public static int dialog_confirm = R.layout.dialog_confirm;
    public static int dialogAbout = R.layout.dialog_about;
    public static int dialogExit = R.layout.dialog_exit;
    public static int dialogInfo = R.layout.dialog_info;
    public static int ds_d_exit = R.layout.ds_d_exit;
    public static int editReminderDialog = R.layout.edit_reminder_dialog;
    public static int fragment1 = R.layout.fragment1;
    public static int fragmentMain = R.layout.fragment_main;
    public static int fragmentMessageList = R.layout.fragment_message_list;
    public static int fragmentViewNotes = R.layout.fragment_view_notes;
    public static int historyItem = R.layout.history_item;
    public static int infoDialog = R.layout.info_dialog;
    public static int inputDialog = R.layout.input_dialog;
    /**
     * The item_ fields keep snake_case, while listItem, historyItem and the reminder item fields
     * use camelCase. Each one is a separate layout id.
     */
    public static int item_category = R.layout.item_category;
    public static int item_color = R.layout.item_color;
    public static int item_note = R.layout.item_note;
    public static int item_text_size = R.layout.item_text_size;
    public static int layoutOptions = R.layout.layout_options;
    public static int listItem = R.layout.list_item;
    public static int nativeAdLayout = R.layout.native_ad_layout;
    public static int nativeAdMetaLayout = R.layout.native_ad_meta_layout;
    public static int nativeAdOnboardingMetaLayout = R.layout.native_ad_onboarding_meta_layout;
    public static int nativeLanguageAd = R.layout.native_language_ad;
    public static int noteOptionsBottomSheet = R.layout.note_options_bottom_sheet;
    public static int pager = R.layout.pager;
    public static int profile = R.layout.profile;
    public static int rateDialog = R.layout.rate_dialog;
    public static int reminderDialog = R.layout.reminder_dialog;
    public static int reminderListFragment = R.layout.reminder_list_fragment;
    public static int reminderListItem = R.layout.reminder_list_item;
    public static int reminderOptionsSheet = R.layout.reminder_options_sheet;
    public static int reminderTabFragment = R.layout.reminder_tab_fragment;
    public static int screen = R.layout.screen;
    public static int settings = R.layout.settings;
    public static int themeOptions = R.layout.theme_options;
    public static int tickerItem = R.layout.ticker_item;
    public static int widget_layout = R.layout.widget_layout;
}
