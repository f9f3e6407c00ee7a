/*
 * Declares the data-binding base for the settings layout: typed references to two icons, a panel,
 * a seek bar, six switches and two text views, plus two Boolean variables. inflate goes through
 * ViewDataBinding.inflateInternal with LayoutIds.settings. The concrete SettingsBindingImpl fills
 * the fields and turns the two variables into view state when its bindings run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class SettingsBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout panel;
    public final SeekBar seekBar;
    public final Switch switchOne;
    public final Switch switchTwo;
    public final Switch switchThree;
    public final Switch switchFour;
    public final Switch switchFive;
    public final Switch switchSix;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Boxed so it can be null. The implementation unboxes it with safeUnbox, where null counts as
     * false.
     */
    public Boolean enabledFlag;
    /**
     * In SettingsBindingImpl this value picks which of the two icons is shown, and null counts as
     * false there as well.
     */
    public Boolean visibleFlag;

    public SettingsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView leftIcon,
            ImageView rightIcon,
            LinearLayout panel,
            SeekBar seekBar,
            Switch switchOne,
            Switch switchTwo,
            Switch switchThree,
            Switch switchFour,
            Switch switchFive,
            Switch switchSix,
            TextView titleText,
            TextView subtitleText
    ) {
        // localFieldCount is passed to ViewDataBinding unchanged. SettingsBindingImpl passes 0, so
        // no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.panel = panel;
        this.seekBar = seekBar;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.switchSix = switchSix;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.getDefaultComponent() runs before every inflate through this overload;
        // the four-argument overload skips it.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The data binding mapper for LayoutIds.settings decides which binding class is created.
        // The generic return lets the result be returned as SettingsBinding without a cast.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.settings, parent, attachToParent, bindingComponent);
    }

    /**
     * In SettingsBindingImpl, this value drives the enabled state of all six switches on the next
     * executeBindings() pass.
     */
    public abstract void setEnabledFlag(Boolean value);

    /**
     * In SettingsBindingImpl, true shows the left icon and hides the right one, while false or
     * null does the reverse, on the next executeBindings() pass.
     */
    public abstract void setVisibleFlag(Boolean value);
}
