/*
 * Declares the typed view fields and six boolean toggle slots for the layout options screen, on
 * top of the data binding base class. The six setters are abstract, so a subclass decides how each
 * toggle reaches the views. The static inflate methods build the tree from LayoutIds.layoutOptions
 * through ViewDataBinding.inflateInternal, with no parent and no attachment, and return the
 * binding it produces.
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

public abstract class LayoutOptionsBinding extends ViewDataBinding {
    public final ImageView iconView;

    public final LinearLayout panelOne;

    public final LinearLayout panelTwo;

    public final LinearLayout panelThree;

    public final LinearLayout panelFour;

    public final LinearLayout panelFive;

    public final LinearLayout panelSix;

    public final RadioGroup optionGroup;

    public final LinearLayout panelSeven;

    /**
     * These values are held for the six toggles. The abstract setters are the only route a
     * subclass can react to, and assigning one of these fields directly calls nothing.
     */
    public boolean firstToggleOn;
    public boolean secondToggleOn;
    public boolean sixthToggleOn;
    public boolean fifthToggleOn;
    public boolean fourthToggleOn;
    public boolean thirdToggleOn;

    /**
     * The index and component are passed straight to ViewDataBinding; the remaining arguments only
     * fill the final view fields, in the order they are listed.
     */
    public LayoutOptionsBinding(Object component, View rootView, int index,
                                   ImageView iconView,
                                   LinearLayout panelOne,
                                   LinearLayout panelTwo,
                                   LinearLayout panelThree,
                                   LinearLayout panelFour,
                                   LinearLayout panelFive,
                                   LinearLayout panelSix,
                                   RadioGroup optionGroup,
                                   LinearLayout panelSeven) {
        super(component, rootView, index);
        this.iconView = iconView;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.optionGroup = optionGroup;
        this.panelSeven = panelSeven;
    }

    public abstract void setFirstToggle(boolean value);

    public abstract void setSecondToggle(boolean value);

    public abstract void setThirdToggle(boolean value);

    public abstract void setFourthToggle(boolean value);

    public abstract void setFifthToggle(boolean value);

    public abstract void setSixthToggle(boolean value);

    /**
     * The default component is fetched, but the call below passes a null component on to
     * inflateInternal.
     */
    public static LayoutOptionsBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates with a null parent and attachToParent false, so the root gets no layout params from
     * a container. The component is handed to inflateInternal unchanged.
     */
    public static LayoutOptionsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.layoutOptions,
                null,
                false,
                component
        );
    }
}
