/*
 * Mirrors generated R.drawable ids as named static ints, assigned once when the class is first
 * loaded. Each value is only an id, to be turned into a Drawable through a Context or set on a
 * view by id. The fields are public and not final, so an assignment anywhere in the process
 * changes what every later reader gets.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the drawable resources that the screens read, by name.
 */
public abstract class DrawableIds {

    /**
     * activeIcon and inactiveIcon, like checkedIcon and uncheckedIcon further down, are two
     * separate ids, and nothing here ties one to the other.
     */
    public static int activeIcon = R.drawable.active_icon;
    public static int backIcon = R.drawable.back_icon;
    public static int checkedIcon = R.drawable.checked_icon;
    public static int clearIcon = R.drawable.clear_icon;
    public static int deleteIcon = R.drawable.delete_icon;
    public static int flashlightNotificationIcon = R.drawable.flashlight_notification_icon;
    /**
     * Most icon fields from here to iconZulu are named after languages or regions. iconArabicOman,
     * iconArabicSaudi and iconArabicTunisia are three distinct ids, as are iconEnglishUk and
     * iconEnglishUs, and iconPortuguese and iconPortugueseBrazil.
     */
    public static int iconArabicOman = R.drawable.icon_arabic_oman;
    public static int iconArabicSaudi = R.drawable.icon_arabic_saudi;
    public static int iconArabicTunisia = R.drawable.icon_arabic_tunisia;
    public static int iconBengali = R.drawable.icon_bengali;
    public static int iconChinese = R.drawable.icon_chinese;
    /**
     * iconClear, iconSend, iconShare and iconSpeak each have a Disabled twin: a separate id under
     * the same name plus that suffix.
     */
    public static int iconClear = R.drawable.icon_clear;
    public static int iconClearDisabled = R.drawable.icon_clear_disabled;
    public static int iconDanish = R.drawable.icon_danish;
    public static int iconDutch = R.drawable.icon_dutch;
    public static int iconEnglishUk = R.drawable.icon_english_uk;
    public static int iconEnglishUs = R.drawable.icon_english_us;
    public static int iconFrench = R.drawable.icon_french;
    public static int iconGerman = R.drawable.icon_german;
    public static int iconIndian = R.drawable.icon_indian;
    public static int iconIndonesian = R.drawable.icon_indonesian;
    public static int iconIrish = R.drawable.icon_irish;
    public static int iconItalian = R.drawable.icon_italian;
    public static int iconJapanese = R.drawable.icon_japanese;
    public static int iconKorean = R.drawable.icon_korean;
    public static int iconPolish = R.drawable.icon_polish;
    public static int iconPortuguese = R.drawable.icon_portuguese;
    public static int iconPortugueseBrazil = R.drawable.icon_portuguese_brazil;
    public static int iconRussian = R.drawable.icon_russian;
    public static int iconSend = R.drawable.icon_send;
    public static int iconSendDisabled = R.drawable.icon_send_disabled;
    public static int iconShare = R.drawable.icon_share;
    public static int iconShareDisabled = R.drawable.icon_share_disabled;
    public static int iconSpanish = R.drawable.icon_spanish;
    public static int iconSpeak = R.drawable.icon_speak;
    public static int iconSpeakDisabled = R.drawable.icon_speak_disabled;
    public static int iconThai = R.drawable.icon_thai;
    public static int iconTurkish = R.drawable.icon_turkish;
    public static int iconVietnamese = R.drawable.icon_vietnamese;
    public static int iconZulu = R.drawable.icon_zulu;
    public static int inactiveIcon = R.drawable.inactive_icon;
    public static int levelBarActive = R.drawable.level_bar_active;
    public static int levelBarInactive = R.drawable.level_bar_inactive;
    public static int mainTabIcon = R.drawable.main_tab_icon;
    public static int notificationIcon = R.drawable.notification_icon;
    public static int placeholder = R.drawable.placeholder;
    /**
     * resToggleOff and resToggleOn, like torch_off_widget and torch_on_widget below, are an off
     * and on pair held as two independent ids.
     */
    public static int resToggleOff = R.drawable.res_toggle_off;
    public static int resToggleOn = R.drawable.res_toggle_on;
    public static int searchIcon = R.drawable.search_icon;
    public static int shareIcon = R.drawable.share_icon;
    public static int soundAnimation = R.drawable.sound_animation;
    public static int splashImage = R.drawable.splash_image;
    public static int torch_off_widget = R.drawable.torch_off_widget;
    public static int torch_on_widget = R.drawable.torch_on_widget;
    public static int uncheckedIcon = R.drawable.unchecked_icon;
}
