/*
 * Binds the options layout: the array from mapBindings supplies every view, slots 3 to 37 go to
 * OptionsBinding, and slots 0 to 2 stay here as the root scroll view and two images. The one bound
 * value is expanded. setExpanded stores it, sets dirty bit 1 and requests a rebind;
 * executeBindings later takes and clears the flags under the lock and gives one image the checked
 * icon and the other the unchecked one. mDirtyFlags is the state that the setter, the pass and
 * hasPendingBindings share, and each of them touches it only while holding this object's lock.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.res.DrawableIds;
import app.res.ViewIds;

/**
 * Binding for the options layout. It adds the root scroll view and two indicator images to the
 * views held by OptionsBinding, and keeps both images in step with the expanded flag.
 */
public class OptionsBindingImpl extends OptionsBinding {
    /**
     * Slots 0 to 3 are not listed here. They are the root scroll view, the two images and the
     * frame container, and the constructor reads them by position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids mapped to their slot in the bindings array
    static {
        // Each slot here must match the cast applied to that index in the array constructor, for
        // example slot 5 read as an EditText and slot 34 as a SeekBar. An id that the inflated
        // layout lacks leaves its slot null, and that null is passed on as the view.
        sViewsWithIds.put(ViewIds.header, 4);
        sViewsWithIds.put(ViewIds.firstInput, 5);
        sViewsWithIds.put(ViewIds.secondInput, 6);
        sViewsWithIds.put(ViewIds.upperRadioGroup, 7);
        sViewsWithIds.put(ViewIds.upperOption1, 8);
        sViewsWithIds.put(ViewIds.upperOption2, 9);
        sViewsWithIds.put(ViewIds.upperOption3, 10);
        sViewsWithIds.put(ViewIds.upperOption4, 11);
        sViewsWithIds.put(ViewIds.upperOption5, 12);
        sViewsWithIds.put(ViewIds.upperOption6, 13);
        sViewsWithIds.put(ViewIds.upperOption7, 14);
        sViewsWithIds.put(ViewIds.upperOption8, 15);
        sViewsWithIds.put(ViewIds.upperOption9, 16);
        sViewsWithIds.put(ViewIds.upperOption10, 17);
        sViewsWithIds.put(ViewIds.upperOption11, 18);
        sViewsWithIds.put(ViewIds.upperOption12, 19);
        sViewsWithIds.put(ViewIds.lowerRadioGroup, 20);
        sViewsWithIds.put(ViewIds.lowerOption1, 21);
        sViewsWithIds.put(ViewIds.lowerOption2, 22);
        sViewsWithIds.put(ViewIds.lowerOption3, 23);
        sViewsWithIds.put(ViewIds.lowerOption4, 24);
        sViewsWithIds.put(ViewIds.lowerOption5, 25);
        sViewsWithIds.put(ViewIds.lowerOption6, 26);
        sViewsWithIds.put(ViewIds.lowerOption7, 27);
        sViewsWithIds.put(ViewIds.lowerOption8, 28);
        sViewsWithIds.put(ViewIds.lowerOption9, 29);
        sViewsWithIds.put(ViewIds.lowerOption10, 30);
        sViewsWithIds.put(ViewIds.lowerOption11, 31);
        sViewsWithIds.put(ViewIds.lowerOption12, 32);
        sViewsWithIds.put(ViewIds.seekBarLabel, 33);
        sViewsWithIds.put(ViewIds.seekBar, 34);
        sViewsWithIds.put(ViewIds.firstSection, 35);
        sViewsWithIds.put(ViewIds.secondSection, 36);
        sViewsWithIds.put(ViewIds.bottomButton, 37);
    }

    /**
     * These are slots 0 to 2. The constructor's setTag calls dereference all three, so the layout
     * must contain them or construction throws NullPointerException.
     */
    public final ScrollView rootScroll;
    public final ImageView imageLeft;
    public final ImageView imageRight;

    /**
     * Dirty bits: 1 means expanded changed and 2 means full refresh. The value starts with every
     * bit set, and the constructor narrows it to 2 through invalidateAll.
     */
    public long mDirtyFlags = ~0L;

    /**
     * mapBindings walks the tree under root once and fills the 38-entry array that the other
     * constructor reads.
     */
    public OptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 38 is the slot count, so indices run 0 to 37. It must stay above the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }

    /**
     * Each cast must match the view type at its slot, or construction throws ClassCastException.
     * Slot 4 may be empty, and the header binding is then null.
     */
    public OptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of OptionsBinding's constructor, not slot order, so
        // swapping two RadioButton indices would still compile and run but bind the wrong buttons.
        // The 0 is ViewDataBinding's count of observable local fields, and this binding has none.
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[37],
                (EditText) bindings[6],
                (EditText) bindings[5],
                bindings[4] != null ? IncludedBarBinding.bind((View) bindings[4]) : null,
                (FrameLayout) bindings[3],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[36],
                (RadioButton) bindings[21],
                (RadioButton) bindings[15],
                (RadioButton) bindings[28],
                (RadioButton) bindings[14],
                (RadioButton) bindings[27],
                (RadioButton) bindings[18],
                (RadioButton) bindings[31],
                (RadioButton) bindings[19],
                (RadioButton) bindings[32],
                (RadioButton) bindings[13],
                (RadioButton) bindings[26],
                (RadioButton) bindings[11],
                (RadioButton) bindings[24],
                (RadioButton) bindings[9],
                (RadioButton) bindings[22],
                (RadioButton) bindings[17],
                (RadioButton) bindings[30],
                (RadioButton) bindings[16],
                (RadioButton) bindings[29],
                (RadioButton) bindings[10],
                (RadioButton) bindings[23],
                (RadioButton) bindings[8],
                (RadioButton) bindings[12],
                (RadioButton) bindings[25],
                (RadioGroup) bindings[20],
                (RadioGroup) bindings[7],
                (SeekBar) bindings[34],
                (TextView) bindings[33]
        );
        // mapBindings found these views through their tags. Once the array is filled, the tags are
        // cleared so the views carry no layout markers.
        getRoot().setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.imageLeft = (ImageView) bindings[1];
        this.imageLeft.setTag(null);
        this.imageRight = (ImageView) bindings[2];
        this.imageRight.setTag(null);
        // Records this binding on root so it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first executeBindings pass, so both images are set from expanded before
        // anything calls setExpanded.
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // The field is written before the bit is set, so any pass of executeBindings() that sees
        // the bit also sees the new value.
        synchronized(this) { mDirtyFlags |= 1L; }
        // Callbacks hear of property id 8 at once, while the images change only when the scheduled
        // pass runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // The flags are taken and zeroed in one locked step. A setExpanded that lands during the
        // pass therefore sets bit 1 again and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once, so both images in this pass use the same value.
        boolean expanded = this.expanded;
        Drawable drawableLeft = null;
        Drawable drawableRight = null;
        boolean notExpanded = false;

        // Mask 3 covers both the expanded bit and the full refresh. The two images always show
        // opposite states: expanded true gives the left image checkedIcon and the right one
        // uncheckedIcon, and false gives the reverse.
        if ((dirty & 3L) != 0L) {
            if ((dirty & 3L) != 0L) dirty |= expanded ? 32L : 16L;
            if (!expanded) notExpanded = true;
            int drawableIdEx = expanded ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon;

            // AppCompatResources also loads vector drawables on API levels without framework
            // support, and each image's own context supplies the theme.
            drawableLeft = AppCompatResources.getDrawable(imageLeft.getContext(), drawableIdEx);

            if ((dirty & 3L) != 0L) dirty |= notExpanded ? 8L : 4L;
            drawableRight = AppCompatResources.getDrawable(imageRight.getContext(), notExpanded ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon);
        }

        // When neither bit 1 nor bit 2 was set, both images keep their drawables rather than being
        // cleared with the null locals.
        if ((dirty & 3L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(imageLeft, drawableLeft);
            ImageViewBindingAdapter.setImageDrawable(imageRight, drawableRight);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a caller never sees a half-written long.
            return mDirtyFlags != 0L;
        }
    }

    /**
     * The flags are replaced with 2 rather than ORed, so the next pass redraws both images
     * whatever was pending.
     */
    public void invalidateAll() { synchronized(this) { mDirtyFlags = 2L; } requestRebind(); }
}
