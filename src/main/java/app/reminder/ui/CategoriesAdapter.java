/*
 * Binds a list of categories to RecyclerView rows and runs a multi-select mode over them. A long
 * press on a row turns the mode on and selects that row, and later taps toggle rows. Each change
 * is reported to the owning activity through toggleSelection, with the id passed as a string. When
 * the count of selected rows drops back to zero, the mode ends and every row is redrawn. The mode
 * flag and the counter are static, so every instance of this adapter shares them and they outlive
 * any one adapter. Outside the mode, the info icon asks the activity to show options for its
 * category.
 */
package app.reminder.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.galviro.STTAddCategoriesTabMainActivity;

import listener.CategoryCallbacks;
import model.Category;
import util.ThemeColors;
import logging.AppLog;

import java.util.ArrayList;

/**
 * Adapter de la liste de catégories.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<
        CategoriesAdapter.CategoryViewHolder> {
    /**
     * The activity is the target of the toggleSelection and showCategoryOptions calls made from
     * the row listeners.
     */
    public STTAddCategoriesTabMainActivity activity;
    /**
     * This is a raw list, and bindItem casts each element to Category, so any other element type
     * throws ClassCastException when its row is bound.
     */
    public ArrayList categories;
    public CategoryCallbacks listener;
    /**
     * Because this flag is static, a newly built adapter starts in whatever mode an earlier one
     * left it.
     */
    public static boolean selectionMode = false;
    /**
     * The long press and a tap on an unselected row add one, and a tap on a selected row takes one
     * away. When it reaches zero, it is reset together with selectionMode.
     */
    public static int selectedCount = 0;

    public CategoriesAdapter(
            STTAddCategoriesTabMainActivity activity, ArrayList categories, CategoryCallbacks l) {
        this.activity = activity;
        this.categories = categories;
        listener = l;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With attachToRoot set to false, the RecyclerView adds the row itself and the row still
        // gets the parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_category,
                viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    /**
     * The icons and overlay are tinted only here, when the holder is created, from the activity's
     * static themeColor. A rebind does not tint them again.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView uncheckedIcon;
        public ImageView infoIcon;
        public RelativeLayout clickArea;
        public RelativeLayout selectedOverlay;
        public ImageView checkedIcon;

        public CategoryViewHolder(View view) {
            super(view);
            titleText = view.findViewById(ViewIds.category_name);
            uncheckedIcon = view.findViewById(ViewIds.category_unchecked_icon);
            infoIcon = view.findViewById(ViewIds.category_options_icon);
            clickArea = view.findViewById(ViewIds.category_item_layout);
            selectedOverlay = view.findViewById(ViewIds.category_selected_layout);
            checkedIcon = view.findViewById(ViewIds.category_checked_icon);
            uncheckedIcon.setColorFilter(STTAddCategoriesTabMainActivity.themeColor);
            infoIcon.setColorFilter(STTAddCategoriesTabMainActivity.themeColor);
            checkedIcon.setColorFilter(STTAddCategoriesTabMainActivity.themeColor);
            selectedOverlay.setBackgroundColor(ThemeColors.selectedBackgroundColor);
        }
    }


    /**
     * First shows the selected or unselected look from the category's own flag. Then it wires
     * listeners according to selectionMode as it is at bind time.
     */
    public void bindItem(CategoryViewHolder holder, int position) {
        final Category category = (Category) categories.get(position);
        holder.titleText.setText(category.getName());

        if (category.isSelected()) {
            holder.selectedOverlay.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.INVISIBLE);
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedOverlay.setVisibility(View.GONE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
        }
        // In selection mode the info icon is removed from layout, and a tap anywhere on the row
        // toggles this category.
        if (selectionMode) {
            holder.infoIcon.setVisibility(View.GONE);
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time because this listener stays on the view after the
                    // mode ends. The non-selection branch sets no click listener on clickArea that
                    // would replace it.
                    if (selectionMode) {
                        AppLog.log("CLICK", "CLICKCHECK");
                        if (category.isSelected()) {
                            selectedCount--;
                            category.setSelected(false);
                            holder.selectedOverlay.setVisibility(View.GONE);
                            holder.uncheckedIcon.setVisibility(View.VISIBLE);
                            holder.checkedIcon.setVisibility(View.GONE);
                            getActivity(CategoriesAdapter.this).toggleSelection(category.getId() + "", false);

                        } else {
                            selectedCount++;
                            category.setSelected(true);
                            holder.selectedOverlay.setVisibility(View.VISIBLE);
                            holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                            holder.checkedIcon.setVisibility(View.VISIBLE);
                            getActivity(CategoriesAdapter.this).toggleSelection(category.getId() + "", true);

                        }
                        // When the last selected category is cleared, the mode ends. The rebind
                        // requested here happens on a later layout pass, after selectionMode is
                        // already false, so the rows come back with their normal listeners.
                        if (selectedCount == 0) {
                            notifyDataSetChanged();
                            selectionMode = false;
                            selectedCount = 0;

                        }
                        AppLog.log("COUNTER", "COUNTERCCCCCCCC:" + selectedCount);

                    }
                }
            });
        } else {
            // Outside selection mode the icons go back to the unchecked look whatever the
            // category's flag is. The overlay keeps the visibility set above.
            holder.infoIcon.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
            holder.infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is passed here as its numeric value, whereas toggleSelection receives
                    // it converted to a string.
                    getActivity(CategoriesAdapter.this).showCategoryOptions(category.getId(), category.getName());
                }
            });
        }
        // The long-press listener is attached only while the mode is off, but it stays on the view
        // after the mode turns on. The guard inside the listener covers that case.
        if (!selectionMode) {
            holder.clickArea.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This listener stays on rows rebound in selection mode; a category already
                    // selected is not counted again.
                    if (selectionMode && category.isSelected()) return true;
                    // Turns on the shared mode and selects this row, then has every row redrawn so
                    // the rows are bound with the tap-to-toggle listener.
                    selectionMode = true;
                    category.setSelected(true);
                    holder.selectedOverlay.setVisibility(View.VISIBLE);
                    holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    getActivity(CategoriesAdapter.this).toggleSelection(category.getId() + "", true);
                    selectedCount++;
                    notifyDataSetChanged();
                    // Returning false leaves the long press unconsumed, so the view can also run
                    // its click listener when the finger lifts.
                    return false;
                }
            });

        }
    }

    /**
     * This static accessor lets the anonymous listeners reach the owning activity.
     */
    public static STTAddCategoriesTabMainActivity getActivity(CategoriesAdapter categoriesAdapter) {
        return categoriesAdapter.activity;
    }


}
