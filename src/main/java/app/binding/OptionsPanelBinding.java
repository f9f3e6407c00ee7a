/*
 * Drives six on/off images in an options panel from six boolean toggles, using the data binding
 * library. Each setter stores its value in an inherited field, marks one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, and for
 * each marked toggle loads the on or off drawable into the matching image view. The 0x40 bit marks
 * everything as stale, so the pass after construction or after any invalidateAll refreshes all six
 * images. mapBindings locates the views once, and they are split between this class and its
 * LayoutOptionsBinding base.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.res.DrawableIds;
import app.res.ViewIds;

public class OptionsPanelBinding extends LayoutOptionsBinding {
    /**
     * Maps the IDs of the panel's other views to slots 7 to 15 of the array that mapBindings
     * fills. The constructor reads those same slots back for the base class, so changing a slot
     * number here means changing it there too.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.optionsContainer, 7);
        viewIds.put(ViewIds.optionsImage, 8);
        viewIds.put(ViewIds.optionsRadioGroup, 9);
        viewIds.put(ViewIds.sixthOptionRow, 10);
        viewIds.put(ViewIds.fifthOptionRow, 11);
        viewIds.put(ViewIds.fourthOptionRow, 12);
        viewIds.put(ViewIds.thirdOptionRow, 13);
        viewIds.put(ViewIds.secondOptionRow, 14);
        viewIds.put(ViewIds.firstOptionRow, 15);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final ImageView mboundView3;
    @NonNull
    public final ImageView mboundView4;
    @NonNull
    public final ImageView mboundView5;
    @NonNull
    public final ImageView mboundView6;
    // variables
    /* flag mapping
        flag 0 (0x1L): secondToggle
        flag 1 (0x2L): fourthToggle
        flag 2 (0x4L): firstToggle
        flag 3 (0x8L): thirdToggle
        flag 4 (0x10L): fifthToggle
        flag 5 (0x20L): sixthToggle
        flag 6 (0x40L): all
    flag mapping end*/
    public long mDirtyFlags;
    
    public OptionsPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: slots 0 to 6 hold the root and the six image views, and slots 7
        // to 15 come from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    public OptionsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (ImageView) views[8]
        
                , (LinearLayout) views[15]
        
                , (LinearLayout) views[14]
        
                , (LinearLayout) views[13]
        
                , (LinearLayout) views[12]
        
                , (LinearLayout) views[11]
        
                , (LinearLayout) views[10]
        
                , (RadioGroup) views[9]
        
                , (LinearLayout) views[7]
        );
        // -1 sets every bit; invalidateAll below then replaces it with 0x40.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) views[0];
        // The tag on each bound view is cleared once the view has been stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) views[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) views[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) views[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) views[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) views[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) views[6];
        this.mboundView6.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFirstToggle(boolean toggleOn) {
        // Writes sixthToggleOn and bit 0x4, which executeBindings applies to mboundView4. For
        // example, setFirstToggle(true) followed by a pass shows the on icon there; the other five
        // images stay as they are because only the 0x44 mask matches 0x4.
        sixthToggleOn = toggleOn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of the property with this ID are notified before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSecondToggle(boolean toggleOn) {
        // Writes fifthToggleOn and bit 0x1, which executeBindings applies to mboundView3.
        fifthToggleOn = toggleOn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setThirdToggle(boolean toggleOn) {
        // Writes firstToggleOn and bit 0x8, which executeBindings applies to mboundView2.
        firstToggleOn = toggleOn;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFourthToggle(boolean toggleOn) {
        // Writes thirdToggleOn and bit 0x2, which executeBindings applies to mboundView1.
        thirdToggleOn = toggleOn;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assignment replaces any pending bits rather than adding to them. It leaves only
            // 0x40, which every mask in executeBindings contains.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter that runs during this
        // pass marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so each pass works from one consistent set of
        // values.
        boolean fifthToggle = fifthToggleOn;
        boolean thirdToggle = thirdToggleOn;
        boolean sixthToggle = sixthToggleOn;
        boolean firstToggle = firstToggleOn;
        boolean secondToggle = secondToggleOn;
        boolean fourthToggle = fourthToggleOn;
        Drawable fifthToggleIcon = null;
        Drawable thirdToggleIcon = null;
        Drawable sixthToggleIcon = null;
        Drawable firstToggleIcon = null;
        Drawable secondToggleIcon = null;
        Drawable fourthToggleIcon = null;
        Context buttonContext = null;

        // each changed toggle picks the on or off drawable for its image view
        if ((dirtyFlags & 0x41L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                if (fifthToggle) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

            if (fifthToggle) {
                buttonContext = mboundView3.getContext();
                fifthToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOn);
            }
            else {
                buttonContext = mboundView3.getContext();
                fifthToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOff);
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (thirdToggle) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            if (thirdToggle) {
                buttonContext = mboundView1.getContext();
                thirdToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOn);
            }
            else {
                buttonContext = mboundView1.getContext();
                thirdToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOff);
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                if (sixthToggle) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }

            if (sixthToggle) {
                buttonContext = mboundView4.getContext();
                sixthToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOn);
            }
            else {
                buttonContext = mboundView4.getContext();
                sixthToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOff);
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (firstToggle) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }

            if (firstToggle) {
                buttonContext = mboundView2.getContext();
                firstToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOn);
            }
            else {
                buttonContext = mboundView2.getContext();
                firstToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOff);
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (secondToggle) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }

            if (secondToggle) {
                buttonContext = mboundView6.getContext();
                secondToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOn);
            }
            else {
                buttonContext = mboundView6.getContext();
                secondToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOff);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                if (fourthToggle) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }

            if (fourthToggle) {
                buttonContext = mboundView5.getContext();
                fourthToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOn);
            }
            else {
                buttonContext = mboundView5.getContext();
                fourthToggleIcon = AppCompatResources.getDrawable(buttonContext, DrawableIds.resToggleOff);
            }
        }
        // Images are set only under the same masks used above. A toggle whose bit is clear keeps
        // its current drawable instead of being set to the still-null local.
        if ((dirtyFlags & 0x42L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, thirdToggleIcon);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, firstToggleIcon);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, fifthToggleIcon);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, sixthToggleIcon);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, fourthToggleIcon);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, secondToggleIcon);
        }
    }

    @Override
    public void setFifthToggle(boolean toggleOn) {
        // Writes secondToggleOn and bit 0x10, which executeBindings applies to mboundView6.
        secondToggleOn = toggleOn;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSixthToggle(boolean toggleOn) {
        // Writes fourthToggleOn and bit 0x20, which executeBindings applies to mboundView5.
        fourthToggleOn = toggleOn;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
