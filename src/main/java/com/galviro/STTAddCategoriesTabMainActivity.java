/*
 * Fragment that lists categories from the NoteDatabase store and lets the user add them, rename or
 * delete one from a bottom sheet, or delete a multi-selection. onCreateView inflates the layout
 * and binds views, then setupViews reads the theme colour, opens the store and builds the adapter,
 * which performs the first load. Each add or rename with non-empty text, and each delete, goes to
 * the store and then calls reloadCategories to refill the list and switch the empty view. Selected
 * ids are kept as strings in selectedItems through toggleSelection, while CategoriesAdapter's
 * static selectionMode and selectedCount are reset here when the adapter is built and after a bulk
 * delete.
 */
package com.galviro;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.ui.CategoriesAdapter;

import listener.CategoryCallbacks;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.db.NoteDatabase;

import java.util.ArrayList;

import app.res.AnimRes;
import app.res.ColorRes;
import res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;

import util.Settings2;
import util.ThemeColors;

public class STTAddCategoriesTabMainActivity extends Fragment implements View.OnClickListener {

    /**
     * Static, so these three hold the views and colour of the most recently created fragment and
     * can be read without an instance.
     */
    public static RecyclerView recyclerView;
    public static LinearLayout emptyView;
    public static int themeColor;
    public ImageView toolbarIcon;
    public ImageView addButton, deleteButton;
    public LinearLayoutManager layoutManager;
    public CategoriesAdapter categoryAdapter;
    public RelativeLayout selectionBar;
    public TextView selectionCount;
    /**
     * Selected category ids as decimal strings; deleteSelected parses them back with
     * Integer.parseInt, so entries must be numeric.
     */
    public ArrayList<String> selectedItems;
    /**
     * Raw list refilled from getAllCategories; its element type is whatever the store returns.
     */
    public ArrayList categories;
    public NoteDatabase categoryStore;
    public Settings2 prefs;
    public RelativeLayout headerLayout;
    public LinearLayout renameOption, deleteOption;
    /**
     * Stays null, so dialog and sheet layouts are inflated without a parent.
     */
    public ViewGroup dialogParent = null;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before the layout is inflated, so whatever it sets is in place for the inflated
        // views.
        ThemeColors.applyTheme(getActivity());
        rootView = inflater.inflate(LayoutIds.categoriesFragment, container, false);
        bindViews();
        setupViews();
        // Listeners come last because setupViews must first create the lists and store that the
        // click handlers use.
        setClickListeners();
        return rootView;
    }

    private void bindViews() {
        headerLayout = rootView.findViewById(ViewIds.headerLayout);
        addButton = rootView.findViewById(ViewIds.addButton);
        recyclerView = rootView.findViewById(ViewIds.categoryList);
        selectionBar = rootView.findViewById(ViewIds.selectionBar);
        selectionCount = rootView.findViewById(ViewIds.selectionCount);
        deleteButton = rootView.findViewById(ViewIds.deleteButton);
        emptyView = rootView.findViewById(ViewIds.emptyView);
        toolbarIcon = rootView.findViewById(ViewIds.toolbarIcon);
    }

    private void setupViews() {
        initPrefs();
        // Falls back to the colorPrimary resource when no theme colour has been saved.
        themeColor = prefs.getInt("theme_color", getResources().getColor(ColorRes.colorPrimary));
        toolbarIcon.setColorFilter(themeColor);
        deleteButton.setColorFilter(themeColor);
        selectionBar.setBackgroundColor(ThemeColors.selectionBarColor);
        ((GradientDrawable) headerLayout.getBackground()).setColor(themeColor);
        selectedItems = new ArrayList<>();
        categories = new ArrayList<>();
        selectedItems.clear();
        // The store must exist before setupAdapter, since that method ends by loading from it.
        initCategoryStore();
        setupRecyclerView();
        setupAdapter();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }


    private void initPrefs() {
        prefs = Settings2.getInstance(getActivity());
    }

    /**
     * initialize runs before getInstance so the shared store is set up with this activity.
     */
    public void initCategoryStore() {
        NoteDatabase.initialize(getActivity());
        categoryStore = NoteDatabase.getInstance();
    }


    private void setupAdapter() {
        // Callbacks object with no overrides; the adapter also receives this fragment directly.
        categoryAdapter = new CategoriesAdapter(this, categories, new CategoryCallbacks() {
        });

        recyclerView.setAdapter(categoryAdapter);
        // The static selection state outlives any one fragment, so it is reset whenever a new
        // adapter is attached.
        CategoriesAdapter.selectionMode = false;
        CategoriesAdapter.selectedCount = 0;
        reloadCategories();
    }

    private void setClickListeners() {
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ViewIds.addButton) {
            showAddDialog();

        } else if (id == ViewIds.deleteButton) {
            // selectedItems is created in setupViews, so the confirmation appears even with
            // nothing selected; confirming then just reloads.
            if (selectedItems != null) {
                new AlertDialog.Builder(this.getActivity(), ThemeColors.dialogTheme)
                        .setTitle(getString(StringRes.deleteTitle))
                        .setMessage(getString(StringRes.deleteSelectedMessage))
                        .setPositiveButton(getString(StringRes.yes), (dialog, which) -> deleteSelected(dialog, which))
                        .setNegativeButton(getString(StringRes.no), (dialog, which) -> dismissDialog(dialog, which))
                        .show();

            }
        }
    }


    /**
     * cancel() also fires any cancel listener before dismissing, unlike dismissDialog below.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Refills the same list instance the adapter holds, then notifies it, so the adapter never
     * needs replacing.
     */
    private void reloadCategories() {
        categories.clear();
        categories.addAll(categoryStore.getAllCategories());
        // An empty result hides the list and shows the empty view.
        if (categories.size() > 0) {
            setEmptyState(false);
        } else {

            setEmptyState(true);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Only zero-length text is ignored; whitespace such as " " is still added.
     */
    public final void addCategory(final EditText editText, DialogInterface dialog, int which) {
        if (!editText.getText().toString().isEmpty()) {
            categoryStore.addCategory(editText.getText().toString());
            reloadCategories();
        }
    }

    /**
     * Passes the id, the new text and the previous name to the store.
     */
    public final void updateCategory(final EditText editText, int id, String name, DialogInterface dialog, int which) {
        if (!editText.getText().toString().isEmpty()) {
            categoryStore.renameCategory(id, editText.getText().toString(), name);
            reloadCategories();
        }
    }

    public final void deleteSelected(DialogInterface dialog, int which) {
        // For each selected id, notes are detached from the category before the category itself is
        // deleted.
        for (int i = 0; i < selectedItems.size(); i++) {
            categoryStore.clearNoteCategory(Integer.parseInt(selectedItems.get(i)));
            categoryStore.deleteCategory(Integer.parseInt(selectedItems.get(i)));
        }
        // Hides the bar and resets both local and adapter selection state so the next long press
        // starts fresh.
        selectionBar.setVisibility(View.GONE);
        CategoriesAdapter.selectionMode = false;
        CategoriesAdapter.selectedCount = 0;
        selectedItems.clear();
        reloadCategories();
        dialog.dismiss();
    }

    /**
     * Duplicates are ignored on add and absent ids on remove; e.g. checking "7" twice keeps one
     * "7", and unchecking it leaves zero items.
     */
    public void toggleSelection(String id, boolean checked) {
        if (checked) {
            if (selectedItems != null && !selectedItems.contains(id + ""))
                selectedItems.add(id + "");
        } else if (selectedItems != null && selectedItems.contains(id + "")) selectedItems.remove(id + "");

        // At zero items the bar slides down and is hidden only when the animation ends, so it
        // stays visible while moving.
        if (selectedItems.size() <= 0) {
            selectionCount.setText(" " + selectedItems.size() + " Items");
            Animation slideDown = AnimationUtils.loadAnimation(getContext(), AnimRes.slide_down);
            selectionBar.startAnimation(slideDown);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    selectionBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // The slide-up runs only when the bar was hidden; later selections just update the
            // count.
            if (selectionBar.getVisibility() == View.GONE) {
                selectionBar.startAnimation(AnimationUtils.loadAnimation(getContext(), AnimRes.slide_up));
            }

            selectionBar.setVisibility(View.VISIBLE);
            selectionCount.setText(" " + selectedItems.size() + " Items");

        }
    }


    /**
     * Exactly one of the list and the empty view is visible after each call.
     */
    public void setEmptyState(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * The category id is passed on to both options: to the rename dialog and to the store's
     * delete calls.
     */
    public void showCategoryOptions(int categoryId, String name) {

        // Create BottomSheetDialog with custom style
        BottomSheetDialog bottomSheet = new BottomSheetDialog(getContext(), StyleRes.bottomSheetTheme);

        // Inflate custom layout
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.categoryOptionsSheet, dialogParent);

        // Set content
        bottomSheet.setContentView(view);

        ImageView renameIcon = view.findViewById(ViewIds.renameIcon);
        ImageView deleteIcon = view.findViewById(ViewIds.deleteIcon);
        // Both option icons are tinted with the shared theme colour read in setupViews.
        deleteIcon.setColorFilter(themeColor);
        renameIcon.setColorFilter(themeColor);

        // Initialize rename and delete option layouts
        renameOption = view.findViewById(ViewIds.renameOption);
        deleteOption = view.findViewById(ViewIds.deleteOption);

        // Set click listener for rename option
        renameOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename dialog only opens here, so this reload runs before the user confirms;
                // updateCategory reloads again after a rename.
                startRename(STTAddCategoriesTabMainActivity.this, name, categoryId);
                refreshCategories(STTAddCategoriesTabMainActivity.this);
                bottomSheet.dismiss();
            }
        });

        // Set click listener for delete option
        deleteOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first; the delete happens only after the user confirms.
                bottomSheet.dismiss();

                new AlertDialog.Builder(STTAddCategoriesTabMainActivity.this.getActivity(), ThemeColors.dialogTheme)
                        .setTitle(getString(StringRes.deleteTitle))
                        .setMessage(getString(StringRes.deleteCategoryMessage))
                        .setPositiveButton(getString(StringRes.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Same order as deleteSelected: clear notes' category, then delete
                                // it, then refresh.
                                getCategoryStore(STTAddCategoriesTabMainActivity.this).clearNoteCategory(categoryId);
                                getCategoryStore(STTAddCategoriesTabMainActivity.this).deleteCategory(categoryId);
                                refreshCategories(STTAddCategoriesTabMainActivity.this);

                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(StringRes.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).show();

            }
        });

        // Show the bottom sheet
        bottomSheet.show();


    }

    public final void showAddDialog() {

        // Same name-entry layout as the rename dialog, inflated without a parent.
        View rowList = LayoutInflater.from(getActivity()).inflate(LayoutIds.categoryNameDialog, dialogParent);

        AlertDialog.Builder editDialog = new AlertDialog.Builder(this.getContext(), ThemeColors.dialogTheme);
        editDialog.setView(rowList);
        editDialog.setTitle(getString(StringRes.addCategory));
        final EditText editText = rowList.findViewById(ViewIds.categoryName);
        // OK passes the field to addCategory; Cancel cancels the dialog without storing anything.
        editDialog.setCancelable(true).setPositiveButton(
                getActivity().getResources().getString(StringRes.ok),
                (dialog, which) -> addCategory(editText, dialog, which)
        ).setNegativeButton(
                getActivity().getResources().getString(StringRes.cancelButton),
                (dialog, which) -> cancelDialog(dialog, which)
        );
        final AlertDialog alertDialog = editDialog.create();
        alertDialog.show();

    }

    public final void showRenameDialog(String name, int categoryId) {
        View rowList = LayoutInflater.from(getActivity()).inflate(LayoutIds.categoryNameDialog, dialogParent);

        AlertDialog.Builder renameDialog = new AlertDialog.Builder(getActivity(), ThemeColors.dialogTheme);
        renameDialog.setView(rowList);
        renameDialog.setTitle(getString(StringRes.renameCategory));
        // The rename title is set both on the dialog and on the title view inside the layout.
        TextView dialogTitle = rowList.findViewById(ViewIds.dialogTitle);
        dialogTitle.setText(StringRes.renameCategory);
        final EditText editText = rowList.findViewById(ViewIds.categoryName);
        editText.setText(name);
        // Places the cursor after the current name so typing appends to it.
        editText.setSelection(editText.getText().toString().length());
        renameDialog.setCancelable(true).setPositiveButton(
                getActivity().getResources().getString(StringRes.ok),
                (dialog, which) -> updateCategory(editText, categoryId, name, dialog, which)
        ).setNegativeButton(getActivity().getResources().getString(StringRes.cancelButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = renameDialog.create();
        alertDialog.show();
    }

    /**
     * Static helpers give the anonymous listeners in showCategoryOptions access to this fragment's
     * dialog, reload and store.
     */
    public static void startRename(STTAddCategoriesTabMainActivity fragment, String categoryTitle, int categoryId) {
        fragment.showRenameDialog(categoryTitle, categoryId);
    }

    public static void refreshCategories(STTAddCategoriesTabMainActivity fragment) {
        fragment.reloadCategories();
    }

    public static NoteDatabase getCategoryStore(STTAddCategoriesTabMainActivity fragment) {
        return fragment.categoryStore;
    }
    public static RelativeLayout getSelectionBar(STTAddCategoriesTabMainActivity fragment) {
        return fragment.selectionBar;
    }
}
