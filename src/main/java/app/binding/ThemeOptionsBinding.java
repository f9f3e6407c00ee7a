/*
 * Declares typed view fields and six boolean option slots for the theme options layout, on top of
 * the data binding base class. ThemeOptionsBindingImpl below implements the six abstract setters.
 * Each stores the value, marks a dirty bit and requests a rebind. The inflate methods build the
 * tree from LayoutIds.themeOptions through ViewDataBinding.inflateInternal, with no parent and no
 * attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ThemeOptionsBinding extends ViewDataBinding {
    public final ImageView iconView;

    public final LinearLayout panelOne;

    public final RadioGroup optionGroup;

    public final LinearLayout panelTwo;

    public final LinearLayout panelThree;

    public final LinearLayout panelFour;

    public final LinearLayout panelFive;

    public final LinearLayout panelSix;

    public final LinearLayout panelSeven;

    /**
     * ThemeOptionsBindingImpl.executeBindings reads these to pick each image. Assigning one
     * directly sets no dirty bit, so that image changes only when its own setter or invalidateAll
     * marks it.
     */
    public boolean firstOptionValue;
    public boolean secondOptionValue;
    public boolean sixthOptionValue;
    public boolean fifthOptionValue;
    public boolean fourthOptionValue;
    public boolean thirdOptionValue;

    /**
     * Unlike LayoutOptionsBinding, this takes the radio group third, after panelOne.
     * ThemeOptionsBindingImpl passes its array slots in exactly this order.
     */
    public ThemeOptionsBinding(Object component, View rootView, int index,
                                  ImageView iconView,
                                  LinearLayout panelOne,
                                  RadioGroup optionGroup,
                                  LinearLayout panelTwo,
                                  LinearLayout panelThree,
                                  LinearLayout panelFour,
                                  LinearLayout panelFive,
                                  LinearLayout panelSix,
                                  LinearLayout panelSeven) {
        super(component, rootView, index);
        this.iconView = iconView;
        this.panelOne = panelOne;
        this.optionGroup = optionGroup;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.panelSeven = panelSeven;
    }

    public abstract void setFirstOption(boolean value);

    public abstract void setSecondOption(boolean value);

    public abstract void setThirdOption(boolean value);

    public abstract void setFourthOption(boolean value);

    public abstract void setFifthOption(boolean value);

    public abstract void setSixthOption(boolean value);

    /**
     * Delegates with a null component, as the default component fetched here is not passed on.
     */
    public static ThemeOptionsBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates with a null parent and attachToParent false, handing the component to
     * inflateInternal unchanged.
     */
    public static ThemeOptionsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.themeOptions,
                null,
                false,
                component
        );
    }
}
