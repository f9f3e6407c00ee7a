/*
 * Implements the settings binding with dirty bits. Setters store a variable, set its bit and
 * request a rebind, and executeBindings later reads and clears the bits under a lock and updates
 * only the views those bits cover. Bit 0x1 marks the enabled flag, 0x2 the visible flag and 0x4 a
 * full refresh. Mask 0x5 selects the switch work and 0x6 the icon work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class SettingsBindingImpl extends SettingsBinding {
    /**
     * Maps view ids to array slots for views found by id. Slots 9 to 12 come from here, while
     * slots 0 to 8 hold the root, icons and switches, whose tags are cleared below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    public final ScrollView scrollRoot;

    static {
        viewIdMap.put(ViewIds.settingsPanel, 9);
        viewIdMap.put(ViewIds.settingsSubtitle, 10);
        viewIdMap.put(ViewIds.settingsTitle, 11);
        viewIdMap.put(ViewIds.settingsSeekBar, 12);
    }

    public SettingsBindingImpl(DataBindingComponent component, View root) {
        // The 13 passed to mapBindings is the slot count, indexes 0 to 12, matching the highest
        // index read by the other constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, viewIdMap));
    }

    public SettingsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                0,
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (LinearLayout) bindings[9],
                (SeekBar) bindings[12],
                (Switch) bindings[7],
                (Switch) bindings[8],
                (Switch) bindings[6],
                (Switch) bindings[5],
                (Switch) bindings[3],
                (Switch) bindings[4],
                (TextView) bindings[11],
                (TextView) bindings[10]
        );

        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);

        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);

        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.switchThree.setTag(null);
        this.switchFour.setTag(null);
        this.switchFive.setTag(null);
        this.switchSix.setTag(null);

        setRootTag(root);
        // Starts at 0x4, which overlaps both masks: 0x4 & 0x5 and 0x4 & 0x6 are both non-zero, so
        // the first executeBindings() applies both branches.
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. 0x4 already selects
            // both branches, so no update is lost.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copying and clearing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        Boolean localEnabled = this.enabledFlag;
        Boolean localVisible = this.visibleFlag;

        boolean enabled = false;
        // Runs for the enabled bit or the full refresh. Example: after setEnabledFlag(null), flags
        // are 0x1, 0x1 & 0x5 is 1, safeUnbox gives false, and all six switches are disabled below.
        if ((flags != 0L) && ((flags & 0x5L) != 0L)) {
            enabled = ViewDataBinding.safeUnbox(localEnabled);
            if ((flags & 0x5L) != 0L) {
                flags |= enabled ? 0x40L : 0x20L;
            }
        }

        boolean visible = false;
        int leftVis = View.VISIBLE;
        int rightVis = View.VISIBLE;
        if ((flags != 0L) && ((flags & 0x6L) != 0L)) {
            visible = ViewDataBinding.safeUnbox(localVisible);
            if ((flags & 0x6L) != 0L) {
                flags |= visible ? 0x110L : 0x88L;
            }
            // Example: visibleFlag true gives the left icon VISIBLE and the right icon GONE, while
            // false or null gives the left GONE and the right VISIBLE.
            rightVis = visible ? View.GONE : View.VISIBLE;
            leftVis = visible ? View.VISIBLE : View.GONE;
        }

        // After setVisibleFlag alone, flags are 0x2. This block runs, but 0x2 & 0x5 is 0, so the
        // switches keep their enabled state.
        if ((flags & 0x6L) != 0L) {
            this.leftIcon.setVisibility(leftVis);
            this.rightIcon.setVisibility(rightVis);
        }

        if ((flags & 0x5L) != 0L) {
            this.switchOne.setEnabled(enabled);
            this.switchTwo.setEnabled(enabled);
            this.switchThree.setEnabled(enabled);
            this.switchFour.setEnabled(enabled);
            this.switchFive.setEnabled(enabled);
            this.switchSix.setEnabled(enabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setEnabledFlag(Boolean value) {
        // The field is written before the bit is set, so any executeBindings pass that sees the
        // bit also reads the new value.
        this.enabledFlag = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(0x7);
        super.requestRebind();
    }

    @Override
    public void setVisibleFlag(Boolean value) {
        this.visibleFlag = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(0xF);
        super.requestRebind();
    }
}
