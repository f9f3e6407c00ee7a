/*
 * Data-binding class for the options layout. It holds final references to its views, including
 * twenty-four radio buttons in two radio groups, a seek bar and two edit fields. The class extends
 * ViewDataBinding and is abstract, so inflate can only return an instance of a subclass produced
 * by the data-binding framework for the layout. It carries one layout variable, expanded, whose
 * setter is left abstract. Both inflate overloads end in ViewDataBinding.inflateInternal with no
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

/**
 * Unlike the view-binding classes, this has no bind method or ID checks of its own; instances come
 * from the data-binding inflation path.
 */
public abstract class OptionsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final IncludedBarBinding header;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * option1 to option24 are separate fields rather than an array, so code that picks an option
     * by index has to map the index to a field itself.
     */
    @NonNull
    public final RadioButton option1;

    @NonNull
    public final RadioButton option2;

    @NonNull
    public final RadioButton option3;

    @NonNull
    public final RadioButton option4;

    @NonNull
    public final RadioButton option5;

    @NonNull
    public final RadioButton option6;

    @NonNull
    public final RadioButton option7;

    @NonNull
    public final RadioButton option8;

    @NonNull
    public final RadioButton option9;

    @NonNull
    public final RadioButton option10;

    @NonNull
    public final RadioButton option11;

    @NonNull
    public final RadioButton option12;

    @NonNull
    public final RadioButton option13;

    @NonNull
    public final RadioButton option14;

    @NonNull
    public final RadioButton option15;

    @NonNull
    public final RadioButton option16;

    @NonNull
    public final RadioButton option17;

    @NonNull
    public final RadioButton option18;

    @NonNull
    public final RadioButton option19;

    @NonNull
    public final RadioButton option20;

    @NonNull
    public final RadioButton option21;

    @NonNull
    public final RadioButton option22;

    @NonNull
    public final RadioButton option23;

    @NonNull
    public final RadioButton option24;

    @NonNull
    public final RadioGroup radioGroup1;

    @NonNull
    public final RadioGroup radioGroup2;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText valueEdit;

    @NonNull
    public final TextView titleText;

    /**
     * Backing value for the layout variable of the same name. It is public and non-final, but
     * setExpanded is the abstract entry point that subclasses define for changing it.
     */
    public boolean expanded;

    /**
     * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding. The remaining
     * parameters only fill the final fields.
     */
    public OptionsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull AppCompatButton saveButton,
            @NonNull EditText nameEdit, @NonNull EditText valueEdit,
            @NonNull IncludedBarBinding header, @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull RadioButton option1, @NonNull RadioButton option2, @NonNull RadioButton option3,
            @NonNull RadioButton option4, @NonNull RadioButton option5, @NonNull RadioButton option6,
            @NonNull RadioButton option7, @NonNull RadioButton option8, @NonNull RadioButton option9,
            @NonNull RadioButton option10, @NonNull RadioButton option11,
            @NonNull RadioButton option12, @NonNull RadioButton option13,
            @NonNull RadioButton option14, @NonNull RadioButton option15,
            @NonNull RadioButton option16, @NonNull RadioButton option17,
            @NonNull RadioButton option18, @NonNull RadioButton option19,
            @NonNull RadioButton option20, @NonNull RadioButton option21,
            @NonNull RadioButton option22, @NonNull RadioButton option23,
            @NonNull RadioButton option24, @NonNull RadioGroup radioGroup1,
            @NonNull RadioGroup radioGroup2, @NonNull SeekBar seekBar,
            @NonNull TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.nameEdit = nameEdit;
        this.valueEdit = valueEdit;
        this.header = header;
        this.frameLayout = frameLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.option10 = option10;
        this.option11 = option11;
        this.option12 = option12;
        this.option13 = option13;
        this.option14 = option14;
        this.option15 = option15;
        this.option16 = option16;
        this.option17 = option17;
        this.option18 = option18;
        this.option19 = option19;
        this.option20 = option20;
        this.option21 = option21;
        this.option22 = option22;
        this.option23 = option23;
        this.option24 = option24;
        this.radioGroup1 = radioGroup1;
        this.radioGroup2 = radioGroup2;
        this.seekBar = seekBar;
        this.titleText = titleText;
    }

    /**
     * Abstract, so its effect on expanded and on the views depends entirely on the concrete
     * subclass.
     */
    public abstract void setExpanded(boolean expanded);

    @NonNull
    public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is looked up, but the binding is inflated without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * bindingComponent may be null, which is what the one-argument overload passes.
     */
    @NonNull
    public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The layout is inflated with no parent and attachToRoot false, so the root is detached,
        // and the type argument fixes the result as OptionsBinding.
        return ViewDataBinding.<OptionsBinding>inflateInternal(inflater, LayoutIds.options, null, false, bindingComponent);
    }
}
