/*
 * Keeps six check icons in step with the six boolean options of the theme options layout. Each
 * setter stores its value, sets its own bit in mDirtyFlags under the object lock, notifies
 * observers and requests a rebind. executeBindings later takes and clears the flags, and for each
 * image whose own bit or the shared 0x40 bit is set, it applies DrawableIds.checkedIcon or
 * uncheckedIcon. The constructor locates all views through mapBindings, then calls invalidateAll
 * so the first pass draws every image. The bits are second 0x1, sixth 0x2, fourth 0x4, fifth 0x8,
 * third 0x10, first 0x20 and all 0x40.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.res.DrawableIds;
import app.res.ViewIds;

public class ThemeOptionsBindingImpl extends ThemeOptionsBinding {

    /**
     * Maps a view id to its index in the 16-slot array from mapBindings. The constructor reads
     * slots 7 to 15 by these same indices, so changing a number here means changing the matching
     * cast there.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(ViewIds.themePanelSeven, 7);
        sViewsWithIds.put(ViewIds.themeIcon, 8);
        sViewsWithIds.put(ViewIds.themeOptionGroup, 9);
        sViewsWithIds.put(ViewIds.themePanelFive, 10);
        sViewsWithIds.put(ViewIds.themePanelThree, 11);
        sViewsWithIds.put(ViewIds.themePanelOne, 12);
        sViewsWithIds.put(ViewIds.themePanelTwo, 13);
        sViewsWithIds.put(ViewIds.themePanelFour, 14);
        sViewsWithIds.put(ViewIds.themePanelSix, 15);
    }

    public final LinearLayout rootPanel;

    public final ImageView imageThird;

    public final ImageView imageFirst;

    public final ImageView imageFifth;

    public final ImageView imageSixth;

    public final ImageView imageSecond;

    public final ImageView imageFourth;

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to 0x40.
     * hasPendingBindings reports true in both states.
     */
    public long mDirtyFlags = -1L;

    public ThemeOptionsBindingImpl(DataBindingComponent component, View view) {
        // 16 is the length of the bindings array, one slot for each index from 0 to 15 read below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds));
    }

    public ThemeOptionsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed in ThemeOptionsBinding's parameter order, matching sViewsWithIds. For
        // example, slot 9 is the radio group and slot 7 is panelSeven.
        super(component, view, 0,
                (ImageView) bindings[8],
                (LinearLayout) bindings[12],
                (RadioGroup) bindings[9],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[7]
        );
        // Slots 0 to 6 are not listed in sViewsWithIds. Each of these views is read and then has
        // its tag cleared with setTag(null).
        rootPanel = (LinearLayout) bindings[0];
        rootPanel.setTag(null);
        imageThird = (ImageView) bindings[1];
        imageThird.setTag(null);
        imageFirst = (ImageView) bindings[2];
        imageFirst.setTag(null);
        imageFifth = (ImageView) bindings[3];
        imageFifth.setTag(null);
        imageSixth = (ImageView) bindings[4];
        imageSixth.setTag(null);
        imageSecond = (ImageView) bindings[5];
        imageSecond.setTag(null);
        imageFourth = (ImageView) bindings[6];
        imageFourth.setTag(null);
        // Records this binding on the root view. invalidateAll then marks everything dirty, so the
        // first executeBindings pass sets all six images.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setFirstOption(boolean value) {
        this.firstOptionValue = value;
        synchronized (this) {
            // The value is stored before the bit is set, so the pass of executeBindings() that
            // clears the bit reads the new value.
            mDirtyFlags |= 0x20L;
        }
        // Each of the six setters notifies a different property id, so observers can tell which
        // option changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSecondOption(boolean value) {
        this.secondOptionValue = value;
        synchronized (this) {
            // Bit 0x1 belongs to the second option, and executeBindings tests it with mask 0x41.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setThirdOption(boolean value) {
        this.thirdOptionValue = value;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setFourthOption(boolean value) {
        this.fourthOptionValue = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // All pending bits are replaced with 0x40. Every mask in executeBindings() includes
            // 0x40, so all six images are refreshed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets its bit again and causes another pass, and its change is not lost.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Values are read after the flags are taken, which pairs with each setter storing its
        // value before setting its bit.
        boolean secondOption = this.secondOptionValue;
        boolean sixthOption = this.sixthOptionValue;
        boolean fourthOption = this.fourthOptionValue;
        boolean fifthOption = this.fifthOptionValue;
        boolean thirdOption = this.thirdOptionValue;
        boolean firstOption = this.firstOptionValue;

        Drawable firstIcon = null;
        Drawable thirdIcon = null;
        Drawable fifthIcon = null;
        Drawable fourthIcon = null;
        Drawable sixthIcon = null;
        Drawable secondIcon = null;

        // Each mask is one option bit plus 0x40, so an image is refreshed when its own setter ran
        // or after invalidateAll.
        if ((dirty & 0x41L) != 0) {
            if ((dirty & 0x41L) != 0) {
                dirty |= secondOption ? 0x4000L : 0x2000L;
            }
            int dId = secondOption ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon;
            secondIcon = AppCompatResources.getDrawable(imageSecond.getContext(), dId);
        }

        if ((dirty & 0x42L) != 0) {
            if ((dirty & 0x42L) != 0) {
                dirty |= sixthOption ? 0x10000L : 0x8000L;
            }
            int dId = sixthOption ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon;
            sixthIcon = AppCompatResources.getDrawable(imageSixth.getContext(), dId);
        }

        // Example: after setFourthOption(true) alone, dirty is 0x4, so only this block matches. It
        // loads checkedIcon for imageFourth, and the other five images keep their current
        // drawables.
        if ((dirty & 0x44L) != 0) {
            if ((dirty & 0x44L) != 0) {
                dirty |= fourthOption ? 0x40000L : 0x20000L;
            }
            int dId = fourthOption ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon;
            fourthIcon = AppCompatResources.getDrawable(imageFourth.getContext(), dId);
        }

        if ((dirty & 0x48L) != 0) {
            if ((dirty & 0x48L) != 0) {
                dirty |= fifthOption ? 0x100L : 0x80L;
            }
            int dId = fifthOption ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon;
            fifthIcon = AppCompatResources.getDrawable(imageFifth.getContext(), dId);
        }

        if ((dirty & 0x50L) != 0) {
            if ((dirty & 0x50L) != 0) {
                dirty |= thirdOption ? 0x1000L : 0x800L;
            }
            int dId = thirdOption ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon;
            thirdIcon = AppCompatResources.getDrawable(imageThird.getContext(), dId);
        }

        if ((dirty & 0x60L) != 0) {
            if ((dirty & 0x60L) != 0) {
                dirty |= firstOption ? 0x400L : 0x200L;
            }
            int dId = firstOption ? DrawableIds.checkedIcon : DrawableIds.uncheckedIcon;
            firstIcon = AppCompatResources.getDrawable(imageFirst.getContext(), dId);
        }

        // Drawables are applied only under the same masks that loaded them, so a null local never
        // reaches an image that was not refreshed.
        if ((dirty & 0x50L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageThird, thirdIcon);
        }
        if ((dirty & 0x60L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageFirst, firstIcon);
        }
        if ((dirty & 0x48L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageFifth, fifthIcon);
        }
        if ((dirty & 0x42L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageSixth, sixthIcon);
        }
        if ((dirty & 0x41L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageSecond, secondIcon);
        }
        if ((dirty & 0x44L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageFourth, fourthIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until the next executeBindings clears the flags, including right after
            // construction.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void setFifthOption(boolean value) {
        this.fifthOptionValue = value;
        synchronized (this) {
            // Bit 0x8 belongs to the fifth option and is covered by mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSixthOption(boolean value) {
        this.sixthOptionValue = value;
        synchronized (this) {
            // Bit 0x2 belongs to the sixth option and is covered by mask 0x42.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
