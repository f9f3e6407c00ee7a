/*
 * Shows the stored notes as a list, filters them by category or by text in their content, and
 * handles delete and share for one note or for a multi-selection. onCreateView binds the views,
 * reads the theme color, loads notes from the NoteDatabase singleton into three lists and attaches
 * a NotesAdapter over displayedNotes. Filtering, searching and reloading all rewrite
 * displayedNotes in place and then call sortNotes, which orders it newest first, marks date
 * headers and notifies the adapter. allNotes and unfilteredNotes keep the full set as the source
 * for category filtering and search, while selectedIds tracks the multi-selection and drives the
 * selection bar. The static recyclerView, emptyView and themeColor, and NotesAdapter's static
 * selectionMode and selectedCount, are shared state that the delete and share paths reset
 * together.
 */
package com.galviro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.reminder.ui.NotesAdapter;

import app.db.NoteDatabase;

import model.Category;
import model.Note;

import androidx.core.content.ContextCompat;
import logging.AppLog;

import util.Settings2;
import util.ThemeColors;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.res.AnimRes;
import app.res.MenuIds;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;

public class STTViewNoteTabMainActivity extends Fragment implements View.OnClickListener, SearchView.OnQueryTextListener {
    /**
     * Static, so every instance shares it; bindViews overwrites it each time onCreateView runs.
     */
    public static RecyclerView recyclerView;
    public static LinearLayout emptyView;
    public ImageView addButton;
    public ImageView clearSearchButton;
    public MenuItem categoryMenuItem;
    /**
     * Read from the "theme_color" preference in setupViews and used to tint icons here and in the
     * note options sheet.
     */
    public static int themeColor;
    public LinearLayoutManager layoutManager;
    public NotesAdapter noteAdapter;
    public NoteDatabase noteRepository;
    public LinearLayout editLayout, deleteLayout, shareLayout;
    public RelativeLayout selectionBar;
    public TextView selectionCount;
    public ImageView deleteSelectedButton, shareSelectedButton, headerIcon;
    public RelativeLayout headerLayout;
    public LinearLayout searchLayout;
    public TextView titleView;
    /**
     * Ids of selected notes held as decimal strings, so note 7 is stored as "7"; delete and share
     * parse them back with Integer.parseInt.
     */
    public ArrayList<String> selectedIds;
    public ArrayList<Category> categories;
    /**
     * The list the adapter holds. After setupAdapter it is only cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the current contents.
     */
    public ArrayList<Note> displayedNotes;
    /**
     * Full note set that category filtering and the clear-search button copy from.
     */
    public ArrayList<Note> allNotes;
    /**
     * Full note set that text search copies from; it is refilled together with allNotes.
     */
    public ArrayList<Note> unfilteredNotes;
    public SearchView searchView;
    public Settings2 prefs;
    public View rootView;

    /**
     * Static forwarders that take the fragment as an argument; the anonymous listeners below reach
     * fields and private methods such as loadNotesFromRepository and sortNotes through them.
     */
    public static TextView getTitleView(STTViewNoteTabMainActivity activity) { return activity.titleView; }
    public static void applyCategoryFilter(STTViewNoteTabMainActivity activity, String category) { activity.filterByCategory(category); }
    public static ArrayList<String> getSelectedIds(STTViewNoteTabMainActivity activity) { return activity.selectedIds; }
    public static NoteDatabase getNoteRepository(STTViewNoteTabMainActivity activity) { return activity.noteRepository; }
    public static NotesAdapter getNoteAdapter(STTViewNoteTabMainActivity activity) { return activity.noteAdapter; }
    public static RelativeLayout getSelectionBar(STTViewNoteTabMainActivity activity) { return activity.selectionBar; }
    public static void reloadNotes(STTViewNoteTabMainActivity activity) { activity.loadNotesFromRepository(); }
    public static void resortNotes(STTViewNoteTabMainActivity activity) { activity.sortNotes(); }
    public static void shareNote(STTViewNoteTabMainActivity activity, Note note) { activity.shareSingleNote(note); }

    /**
     * Sends all five views to onClick, which dispatches on view id; it must run after bindViews,
     * because before that these fields are null.
     */
    private void setClickListeners() {
        titleView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);
        deleteSelectedButton.setOnClickListener(this);
        shareSelectedButton.setOnClickListener(this);
    }

    /**
     * Looks views up in rootView, so onCreateView has to inflate rootView before calling this.
     */
    private void bindViews() {
        emptyView = rootView.findViewById(ViewIds.emptyLayout);
        addButton =  rootView.findViewById(ViewIds.addButton);
        clearSearchButton =  rootView.findViewById(ViewIds.clearSearchButton);
        titleView =  rootView.findViewById(ViewIds.titleText);
        searchLayout = rootView.findViewById(ViewIds.searchLayout);
        recyclerView = rootView.findViewById(ViewIds.notesRecyclerView);
        selectionBar = rootView.findViewById(ViewIds.selectionBar);
        selectionCount =  rootView.findViewById(ViewIds.selectionCount);
        deleteSelectedButton =  rootView.findViewById(ViewIds.deleteSelectedButton);
        shareSelectedButton =  rootView.findViewById(ViewIds.shareSelectedButton);
        headerLayout = rootView.findViewById(ViewIds.headerLayout);
        headerIcon = rootView.findViewById(ViewIds.headerIcon);
    }

    /**
     * The steps run in a fixed order: prefs before themeColor, the empty lists before loadNotes
     * adds to them, the repository before loadNotes, and the layout manager and adapter last,
     * because setupAdapter calls sortNotes, which needs both the loaded notes and the adapter.
     */
    private void setupViews() {
        // Opaque white, applied with SRC_IN so the icons keep their shape and take that color.
        ContextCompat.getDrawable(getActivity(), DrawableIds.searchIcon).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        ContextCompat.getDrawable(getActivity(), DrawableIds.clearIcon).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        initPrefs();
        // Falls back to the defaultThemeColor resource when no color has been stored.
        themeColor = prefs.getInt("theme_color", getResources().getColor(ColorRes.defaultThemeColor));
        selectionBar.setBackgroundColor(ThemeColors.selectionBarColor);
        deleteSelectedButton.setColorFilter(themeColor);
        shareSelectedButton.setColorFilter(themeColor);
        clearSearchButton.setColorFilter(themeColor);
        ((GradientDrawable) headerLayout.getBackground()).setColor(themeColor);
        headerIcon.setColorFilter(themeColor);
        selectedIds = new ArrayList<>();
        allNotes = new ArrayList<>();
        unfilteredNotes = new ArrayList<>();
        categories = new ArrayList<>();
        displayedNotes = new ArrayList<>();
        setupRepository();
        loadNotes();
        setupLayoutManager();
        setupAdapter();
        selectedIds.clear();
    }

    private void initPrefs() {
        prefs = Settings2.getInstance(getActivity());
    }

    /**
     * All three lists hold the same Note objects. Sorting reorders only displayedNotes, but
     * header flags set in sortNotes are seen through every list.
     */
    private void loadNotes() {
        categories = noteRepository.getAllCategories();
        // Replaces the empty list made in setupViews with the repository's list. setupAdapter runs
        // afterwards, so the adapter binds to this list.
        displayedNotes = noteRepository.getAllNotes();
        allNotes.addAll(displayedNotes);
        unfilteredNotes.addAll(displayedNotes);
    }

    /**
     * Reorders whatever displayedNotes currently holds, recomputes the header flags and refreshes
     * the adapter; filtering, search, reload and sharing all end by calling it.
     */
    private void sortNotes() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(getString(StringRes.dateFormat), Locale.getDefault());
        // Newest first, by the date before the first "-"
        Collections.sort(displayedNotes, new Comparator() {
            public int compareNotes(Note note1, Note note2) {
                // For a date string "A-B", element 0 is "A"; a date with no "-" gives the whole
                // string as element 0.
                String[] dateParts1 = note1.getDate().split("-");
                String[] dateParts2 = note2.getDate().split("-");
                try {
                    if (dateFormat.parse(dateParts1[0]) == null || dateFormat.parse(dateParts2[0]) == null) return 0;
                    // The arguments are swapped so later dates come first: with note1 at 1000 ms
                    // and note2 at 2000 ms, Long.compare(2000, 1000) returns 1, which places note2
                    // ahead of note1.
                    return Long.compare(dateFormat.parse(dateParts2[0]).getTime(), dateFormat.parse(dateParts1[0]).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A date that cannot be parsed makes the pair compare as equal.
                    return 0;
                }
            }

            @Override
            public int compare(Object obj1, Object obj2) {
                return compareNotes((Note) obj1, (Note) obj2);
            }
        });
        // Sets the empty state for every caller, including searchNotes, whose non-empty branch
        // does not set it itself.
        if (displayedNotes.size() > 0) showEmptyState(false);
        else showEmptyState(true);
        Date previousDate = null;
        // Header detection parses the full date string with the same pattern.
        // DateFormat.parse(String) needs only a leading match, so text after the pattern does not
        // affect the comparison.
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(getResources().getString(StringRes.dateFormat), Locale.getDefault());
        // Show a date header only on the first note of each date
        for (int i = 0; i < displayedNotes.size(); i++) {
            // The first note always gets a header and seeds previousDate for the rest of the loop.
            if (i == 0) {
                displayedNotes.get(i).setHeaderVisible(true);
                try {
                    previousDate = dateFormat2.parse(displayedNotes.get(i).getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Date currentDate = dateFormat2.parse(displayedNotes.get(i).getDate());
                    // Consecutive notes with equal parsed dates share the first one's header; for
                    // dates D, D, E only items 0 and 2 show headers.
                    if (currentDate.equals(previousDate)) {
                        displayedNotes.get(i).setHeaderVisible(false);
                    } else {
                        displayedNotes.get(i).setHeaderVisible(true);
                        previousDate = currentDate;
                    }
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // The adapter holds displayedNotes itself and is not told about the in-place sort or the
        // flag changes any other way.
        noteAdapter.notifyDataSetChanged();
    }

    /**
     * Resets NotesAdapter's static selection fields, which persist across fragment instances, then
     * sorts so the first display is ordered and has headers.
     */
    private void setupAdapter() {
        noteAdapter = new NotesAdapter(this, displayedNotes);
        if (displayedNotes.size() > 0) showEmptyState(false);
        else showEmptyState(true);
        recyclerView.setAdapter(noteAdapter);
        NotesAdapter.selectionMode = false;
        NotesAdapter.selectedCount = 0;
        sortNotes();
    }

    private void setupLayoutManager() {
        // Tells RecyclerView that adapter content changes won't change its own size, so it can
        // skip a full relayout on item changes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Opens a bottom sheet with edit, delete and share for one note, and each action closes the
     * sheet. Delete asks for confirmation first and then reloads every list from the database, so
     * any category filter or text search in effect is dropped.
     */
    public void showNoteOptions(final Note note) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), StyleRes.bottomSheetStyle);
        View sheetView = getActivity().getLayoutInflater().inflate(LayoutIds.noteOptionsBottomSheet, null);
        editLayout = sheetView.findViewById(ViewIds.editOption);
        deleteLayout = sheetView.findViewById(ViewIds.deleteOption);
        shareLayout = sheetView.findViewById(ViewIds.shareOption);
        ImageView editIcon = sheetView.findViewById(ViewIds.editIcon);
        ImageView shareIcon = sheetView.findViewById(ViewIds.shareIcon);
        ((ImageView) sheetView.findViewById(ViewIds.deleteIcon)).setColorFilter(themeColor);
        editIcon.setColorFilter(themeColor);
        shareIcon.setColorFilter(themeColor);

        editLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openEditNote(note);
                bottomSheetDialog.dismiss();
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The sheet closes before the confirmation dialog opens, so only the dialog stays
                // on screen.
                bottomSheetDialog.dismiss();
                new AlertDialog.Builder(getActivity(), ThemeColors.alertDialogTheme)
                        .setTitle(getString(StringRes.deleteTitle))
                        .setMessage(getString(StringRes.deleteMessage))
                        .setPositiveButton(getString(StringRes.okLabel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The note is deleted, then the lists are reloaded, then sorted;
                                // sorting first would act on the list that still holds the deleted
                                // note.
                                getNoteRepository(STTViewNoteTabMainActivity.this).deleteNote(note.getId());
                                reloadNotes(STTViewNoteTabMainActivity.this);
                                resortNotes(STTViewNoteTabMainActivity.this);
                                bottomSheetDialog.dismiss();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(StringRes.cancelLabel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareNote(STTViewNoteTabMainActivity.this, note);
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Rebuilds displayedNotes from allNotes and compares category names case-insensitively; "All",
     * in any case, restores every note. Because it starts from allNotes and not from the current
     * search result, choosing a category discards any text search.
     */
    public final void filterByCategory(String category) {
        displayedNotes.clear();
        if (!category.equalsIgnoreCase("All")) {
            for (Note note : allNotes) {
                if (note.getCategory().equalsIgnoreCase(category)) displayedNotes.add(note);
            }
            AppLog.debug("SIZEEEEEEEEEEE", "SIZE:->:" + displayedNotes.size() + "  CATEGORY:" + category);
        } else {
            displayedNotes.addAll(allNotes);
            AppLog.debug("SIZEEEEEEEEEEE", "ALLSIZE:->:" + displayedNotes.size() + "  CATEGORY:" + category);
        }
        if (displayedNotes.size() > 0) showEmptyState(false);
        else showEmptyState(true);
        sortNotes();
    }

    /**
     * Passes the note id under the "NOTEID" extra, then finishes the host activity, so leaving the
     * edit screen does not return to this list.
     */
    public void openEditNote(Note note) {
        Intent intent = new Intent(getContext(), STTActivityEditNoteAndReminder.class);
        intent.putExtra("NOTEID", note.getId());
        startActivity(intent);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().finish();
    }

    /**
     * Builds the choices as "All" followed by each category name in repository order, so
     * categories Work and Home give All, Work, Home. The picked name becomes the title text and is
     * passed to filterByCategory.
     */
    public final void showCategoryDialog() {
        // Shows searchLayout, which the clear-search handler and loadNotesFromRepository hide
        // again.
        searchLayout.setVisibility(View.VISIBLE);
        ArrayList<String> categoryNames = new ArrayList<>();
        // Must match the string filterByCategory checks for, so that this choice shows every note.
        categoryNames.add("All");
        // categories is filled only in loadNotes, so the dialog lists the categories loaded when
        // the view was created.
        for (int i = 0; i < categories.size(); i++) {
            categoryNames.add(categories.get(i).getName());
        }
        final String[] items = new String[categoryNames.size()];
        for (int i2 = 0; i2 < categoryNames.size(); i2++) {
            items[i2] = categoryNames.get(i2);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.alertDialogStyle);
        builder.setTitle(getString(StringRes.filterTitle));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String selectedCategory = Arrays.asList(items).get(which);
                getTitleView(STTViewNoteTabMainActivity.this).setText(selectedCategory);
                applyCategoryFilter(STTViewNoteTabMainActivity.this, selectedCategory);
            }
        }).create().show();
    }

    /**
     * Search runs only on submit. onQueryTextChange returns false, so typing alone leaves the list
     * unchanged and the SearchView handles the change in its default way.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchNotes(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Adds or removes a note id without creating duplicates, then shows the bar with the count or
     * slides it out once nothing is selected. The slide-in plays only when the bar was GONE, so
     * selecting notes 3 and then 5 animates once and ends at " 2 Items".
     */
    public void toggleSelection(int noteId, boolean isSelected) {
        if (isSelected) {
            if (selectedIds != null && !selectedIds.contains("" + noteId)) {
                selectedIds.add("" + noteId);
            }
        } else {
            if (selectedIds != null && selectedIds.contains("" + noteId)) {
                selectedIds.remove("" + noteId);
            }
        }
        if (selectedIds.size() > 0) {
            if (selectionBar.getVisibility() == View.GONE) {
                selectionBar.startAnimation(AnimationUtils.loadAnimation(getContext(), AnimRes.slideIn));
            }
            selectionBar.setVisibility(View.VISIBLE);
            selectionCount.setText(" " + selectedIds.size() + " Items");
            return;
        }
        selectionCount.setText(" " + selectedIds.size() + " Items");
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), AnimRes.slideOut);
        selectionBar.startAnimation(slideOut);
        // The bar is set to GONE only when the slide-out ends, so the animation stays visible
        // while it plays.
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                getSelectionBar(STTViewNoteTabMainActivity.this).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Matches the keyword as a case-insensitive substring of each note's content, searching
     * unfilteredNotes, so any category filter is ignored; "Milk" matches content "buy milk". An
     * empty keyword restores every note.
     */
    public void searchNotes(String keyword) {
        String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
        displayedNotes.clear();
        if (lowerKeyword.length() == 0) {
            displayedNotes.addAll(unfilteredNotes);
            // Only the empty-keyword branch sets the empty state here; for the other branch
            // sortNotes sets it from the result size.
            showEmptyState(false);
            AppLog.debug("SIZEEE", "SIZEEE:" + lowerKeyword.length() + "====" + displayedNotes.size());
        } else {
            for (Note note : unfilteredNotes) {
                if (note.getContent().toLowerCase(Locale.getDefault()).contains(lowerKeyword)) {
                    displayedNotes.add(note);
                }
            }
        }
        sortNotes();
    }

    /**
     * Dispatches by view id. Add opens the add screen and finishes the host activity. Clear-search
     * copies allNotes back in repository order and notifies the adapter without calling sortNotes,
     * then hides searchLayout.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.addButton) {
            startActivity(new Intent(getContext(), STTActivityAddNoteAndReminder.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            getActivity().finish();
        } else if (id == ViewIds.clearSearchButton) {
            displayedNotes.clear();
            displayedNotes.addAll(allNotes);
            noteAdapter.notifyDataSetChanged();
            if (displayedNotes.size() > 0) showEmptyState(false);
            else showEmptyState(true);
            searchLayout.setVisibility(View.GONE);
        } else if (id != ViewIds.titleText) {
            if (id == ViewIds.shareSelectedButton) {
                // Shares only when the list exists; with no ids the chooser is still offered with
                // empty text.
                if (selectedIds != null) shareSelectedNotes();
            } else if (id == ViewIds.deleteSelectedButton && selectedIds != null) {
                new AlertDialog.Builder(getActivity(), ThemeColors.alertDialogTheme)
                        .setTitle(getString(StringRes.deleteTitle))
                        .setMessage(getString(StringRes.deleteSelectedMessage))
                        .setPositiveButton(getString(StringRes.okLabel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes every selected id, then clears the selection here, in
                                // the adapter's static fields and in the bar before reloading, so
                                // the reloaded list starts with nothing selected.
                                for (int i = 0; i < getSelectedIds(STTViewNoteTabMainActivity.this).size(); i++) {
                                    getNoteRepository(STTViewNoteTabMainActivity.this).deleteNote(Integer.parseInt(getSelectedIds(STTViewNoteTabMainActivity.this).get(i)));
                                }
                                getSelectedIds(STTViewNoteTabMainActivity.this).clear();
                                NotesAdapter.selectionMode = false;
                                NotesAdapter.selectedCount = 0;
                                getSelectionBar(STTViewNoteTabMainActivity.this).setVisibility(View.GONE);
                                reloadNotes(STTViewNoteTabMainActivity.this);
                                resortNotes(STTViewNoteTabMainActivity.this);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(StringRes.cancelLabel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * menu.clear drops items already in the menu, including any from the host activity, before
     * both menu resources are inflated. The search item's SearchView then reports its query events
     * to this fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(MenuIds.viewNotesMenu, menu);
        inflater.inflate(MenuIds.allNotesMenu, menu);
        MenuItem searchMenuItem = menu.findItem(ViewIds.actionSearch);
        categoryMenuItem = menu.findItem(ViewIds.actionCategory);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
    }

    /**
     * setHasOptionsMenu lets onCreateOptionsMenu run for this fragment. bindViews, setupViews and
     * setClickListeners must run in this order, because each one needs the views or data the step
     * before it sets up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(LayoutIds.fragmentViewNotes, container, false);
        bindViews();
        setupViews();
        setClickListeners();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Voice search only shows an info dialog with fixed instructions; it starts no search
        // here.
        if (id == ViewIds.actionVoiceSearch) {
            final Dialog dialog = new Dialog(requireContext(), StyleRes.aboutDialogStyle);
            dialog.setContentView(LayoutIds.infoDialog);
            TextView titleText =  dialog.findViewById(ViewIds.dialogTitle);
            TextView descriptionText =  dialog.findViewById(ViewIds.dialogMessage);
            TextView closeText =  dialog.findViewById(ViewIds.dialogClose);
            titleText.setText("Voice Search");
            descriptionText.setText("1. Click On Voice Search\n\n 2. Select Your Search Widget\n\n 3. Say Your Search Words\n\n 4. See Your Search Result");
            closeText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (id == ViewIds.actionCategory) {
            // The category dialog opens only when displayedNotes is non-empty, so when a filter or
            // search has left zero notes the toast shows instead.
            if (displayedNotes.size() > 0) showCategoryDialog();
            else Toast.makeText(getContext(), StringRes.noNotesMessage, Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * initialize must run before getInstance; it receives the host activity as its context.
     */
    public void setupRepository() {
        NoteDatabase.initialize(getActivity());
        noteRepository = NoteDatabase.getInstance();
    }

    /**
     * Refills all three lists from the database in place, so the adapter's reference to
     * displayedNotes stays valid, and hides searchLayout. It neither sorts nor notifies, so
     * callers follow it with sortNotes.
     */
    public final void loadNotesFromRepository() {
        searchLayout.setVisibility(View.GONE);
        displayedNotes.clear();
        unfilteredNotes.clear();
        allNotes.clear();
        displayedNotes.addAll(noteRepository.getAllNotes());
        unfilteredNotes.addAll(displayedNotes);
        allNotes.addAll(displayedNotes);
    }

    /**
     * The empty view and the list are always toggled together, so exactly one of them is visible.
     */
    public void showEmptyState(boolean show) {
        AppLog.debug("SIZEEEEEEEEEEE", "boolean:" + show);
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one text block per selected id that is found in displayedNotes, in selectedIds order:
     * title prefix, date, content prefix, content, then a blank line. A selected id that is not
     * displayed adds nothing, so two matches give two blocks.
     */
    public final void shareSelectedNotes() {
        String content = "";
        for (int i = 0; i < selectedIds.size(); i++) {
            for (int j = 0; j < displayedNotes.size(); j++) {
                if (Integer.parseInt(selectedIds.get(i)) == displayedNotes.get(j).getId()) {
                    content = content + "\n".concat(getString(StringRes.titlePrefix)) + displayedNotes.get(j).getDate() + "\n".concat(getString(StringRes.contentPrefix)) + displayedNotes.get(j).getContent() + "\n\n";
                    // Clears each shared note's own selected flag so it shows as unselected after
                    // sortNotes refreshes the list.
                    displayedNotes.get(j).setSelected(false);
                }
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(shareIntent, getString(StringRes.shareChooserTitle)));
        // Leaves selection mode here, in the adapter's static state and in each shared note once
        // the chooser has been started.
        selectedIds.clear();
        NotesAdapter.selectionMode = false;
        NotesAdapter.selectedCount = 0;
        selectionBar.setVisibility(View.GONE);
        sortNotes();
    }

    /**
     * Uses the same block format as shareSelectedNotes; the title prefix is followed by the note's
     * date. Selection state is not touched.
     */
    public final void shareSingleNote(Note note) {
        String content = "\n".concat(getString(StringRes.titlePrefix)) + note.getDate() + "\n".concat(getString(StringRes.contentPrefix)) + note.getContent() + "\n\n";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(shareIntent, getString(StringRes.shareChooserTitle)));
    }
}
