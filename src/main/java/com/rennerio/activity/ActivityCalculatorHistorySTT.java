/*
 * Shows the saved calculation history in a list and lets the user share, delete or export entries.
 * onCreate binds the views, loads every entry from the HistoryRepository singleton into items, and
 * hands that same list to the HistoryAdapter, so later reloads refill it in place and then call
 * notifyDataSetChanged. A long press opens an action sheet for one entry. The Select menu switches
 * into a multi-select mode tracked by normalMode, the global ModeFlags.selectionMode and
 * selectedIndices, which holds list positions as decimal strings. The menu item fields are
 * assigned only in onCreateOptionsMenu, so every method that toggles their visibility relies on
 * the menu already existing.
 */
package com.rennerio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actionsheet.ActionSheet;
import actionsheet.ActionSheetItem;
import adapter.HistoryAdapter;
import ads.manager.AdManager;
import tracking.ActivityTracker;
import listener.SelectionListener;
import model.HistoryItem;
import repository.HistoryRepository;
import app.res.MenuIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;
import utils.ModeFlags;
import utils.RecyclerItemClickListener;

import com.torreza.speaktotorchlight.MyApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityCalculatorHistorySTT extends AppCompatActivity {
	/**
	 * Static so that setStatusVisible can reach it without an instance; it stays null until
	 * bindViews runs.
	 */
	public static TextView statusText;
    public HistoryRepository historyRepository;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    /**
     * The adapter renders this exact list object: loadItems replaces it once before the adapter is
     * built, and every later reload does clear plus addAll so the adapter keeps seeing it.
     */
    public ArrayList<HistoryItem> items;
    public ArrayList<HistoryItem> extraItems;
    /**
     * Positions in items stored as strings such as "3"; because they are strings, remove("3")
     * drops that value instead of treating the argument as an index.
     */
    public ArrayList<String> selectedIndices;
    /**
     * Read in onResume, where a value of 1 requests one export attempt.
     */
    public static int exportPending;
    public HistoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * True while not in multi-select mode; onBackPressed uses it to choose between leaving the
     * screen and leaving selection mode.
     */
    public boolean normalMode;
    public MenuItem deleteMenuItem;
    public MenuItem selectMenuItem;
    public MenuItem exportMenuItem;
    public MenuItem selectAllMenuItem;
    /**
     * Select All toggle state: each tap of that menu item flips it and calls selectAll or
     * deselectAll to match.
     */
    public static boolean allSelected;
    public ActionSheet actionSheet;

    private void setupListeners() {
        // Position of the item whose action sheet is currently open
        final int[] pressedPosition = new int[1];
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ActivityCalculatorHistorySTT.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
            }

            // A long press leaves any multi-select state, hides every menu item including Select,
            // remembers the row and opens the action sheet anchored on it; Select returns when the
            // sheet is dismissed or a share is sent.
            public void onItemLongClick(View view, int position) {
                allSelected = false;
                exportMenuItem.setVisible(false);
                selectAllMenuItem.setVisible(false);
                selectMenuItem.setVisible(false);
                deleteMenuItem.setVisible(false);
                ModeFlags.selectionMode = false;
                adapter.notifyDataSetChanged();
                pressedPosition[0] = position;
                actionSheet.showAt(view);
                actionSheet.setStyle(3);
            }
        }));
        actionSheet.setActionListener(new ActionSheet.ActionListener() {
            public void onItemSelected(ActionSheet actionSheet, int position, int id) {
                // These ids match the ActionSheetItem ids built in initialize: 1 is delete and 2
                // is share.
                if (id == 1) {
                    // Drops positions from an earlier multi-select so they cannot mix with the
                    // single pressed row.
                    selectedIndices.clear();
                    confirmDeleteItem(pressedPosition[0]);
                } else if (id == 2) {
                    selectedIndices.clear();
                    // Share reuses selectedIndices as a one-element list and reads the position
                    // back from it; pressing row 4 gives ["4"], so every field comes from
                    // items.get(4).
                    selectedIndices.add("" + pressedPosition[0]);
                    String expressionLabel = getResources().getString(StringRes.expressionLabel);
                    String expressionVal = items.get(Integer.parseInt(selectedIndices.get(0))).getExpression();
                    String resultLabel = getResources().getString(StringRes.resultLabel);
                    String resultVal = items.get(Integer.parseInt(selectedIndices.get(0))).getResult();
                    String dateLabel = getResources().getString(StringRes.dateLabel);
                    // Each record is a blank line, then label plus expression, label plus result
                    // and label plus date on separate lines, ending with a blank line;
                    // exportAndShare writes the same layout per record.
                    String data = "\n" + expressionLabel + expressionVal + "\n" + resultLabel + resultVal + "\n" + dateLabel + items.get(Integer.parseInt(selectedIndices.get(0))).getDate() + "\n\n";
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, data);
                    startActivity(Intent.createChooser(share, getString(StringRes.shareChooserTitle)));
                    selectMenuItem.setVisible(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Dismissing the sheet shows the Select item again, since the long press hid it.
        actionSheet.setDismissListener(new ActionSheet.ActionSheetDismissListener() {
            public void onDismiss() {
                selectMenuItem.setVisible(true);
                adapter.notifyDataSetChanged();
            }
        });
    }
    
	/**
	 * Order matters: the repository must exist before loadItems, items must be loaded before
	 * setupAdapter, and the layout manager and adapter need recyclerView from bindViews. The
	 * action sheet is built here because setupListeners, which onCreate calls next, registers its
	 * listeners on it.
	 */
	private void initialize() {
		normalMode = true;
		ModeFlags.selectionMode = false;
		
		// Placeholder only; loadItems swaps in the repository's list a few steps later.
		items = new ArrayList<>();
		extraItems = new ArrayList<>();
		selectedIndices = new ArrayList<String>();

        loadRepository();

        setupToolbar();
		loadItems();
		setupLayoutManager();
		setupAdapter();
		// Ids 2 and 1 are the values onItemSelected branches on.
		ActionSheetItem shareItem = new ActionSheetItem(2, this.getString(StringRes.shareAction), ContextCompat.getDrawable(this, DrawableIds.shareIcon));
		ActionSheetItem deleteItem = new ActionSheetItem(1, this.getString(StringRes.deleteAction), ContextCompat.getDrawable(this, DrawableIds.deleteIcon));
		actionSheet = new ActionSheet(this, LinearLayout.HORIZONTAL);
		actionSheet.addItem(shareItem);
		actionSheet.addItem(deleteItem);
	}

	private void bindViews() {
		recyclerView = findViewById(ViewIds.recyclerView);
		toolbar = findViewById(ViewIds.toolbar);
		statusText = findViewById(ViewIds.statusText);
	}

    /**
     * Deletes every selected entry after the user confirms, then reloads the list and leaves
     * selection mode. Each entity is looked up in items before the list is reloaded, so the stored
     * positions stay valid for the whole loop. Cancel only closes the dialog and keeps the
     * selection.
     */
    private void confirmDeleteSelected() {
        new AlertDialog.Builder(this, StyleRes.alertDialogTheme)
                .setTitle(getString(StringRes.deleteTitle))
                .setMessage(getString(StringRes.deleteMessage))
                .setPositiveButton(getString(StringRes.deleteConfirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < selectedIndices.size(); i++) {
                            historyRepository.delete(items.get(Integer.parseInt(selectedIndices.get(i))).getEntity());
                        }
                        items.clear();
                        items.addAll(historyRepository.loadAll());
                        deleteMenuItem.setVisible(false);
                        exportMenuItem.setVisible(false);
                        selectAllMenuItem.setVisible(false);
                        ModeFlags.selectionMode = false;
                        adapter.notifyDataSetChanged();
                        updateSelectMenuVisibility();
                    }
                })
                .setNegativeButton(getString(StringRes.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

	/**
	 * Needs bindViews to have run first, because statusText is null before then.
	 */
	public static void setStatusVisible(boolean visible) {
		if (visible) {
			statusText.setVisibility(View.VISIBLE);
		} else {
			statusText.setVisibility(View.GONE);
		}
	}

	/**
	 * Menu entry point for export; onOptionsItemSelected calls it only when at least one item is
	 * selected.
	 */
	public final void exportSelected() {
		exportAndShare();
	}

	@Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MyApp.applySavedLanguage(this);
    }

    /**
     * True only when both external storage read and write permissions are granted; if either is
     * missing the result is false.
     */
    public boolean hasStoragePermission() {
        int hasReadStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasReadStoragePermission == PackageManager.PERMISSION_GRANTED && hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The entity is fetched when the user presses the confirm button, not when the dialog opens,
     * so position must still index items at that moment.
     */
    public final void confirmDeleteItem(final int position) {
        new AlertDialog.Builder(this, StyleRes.alertDialogTheme)
                .setTitle(getString(StringRes.deleteTitle))
                .setMessage(getString(StringRes.deleteMessage))
                .setPositiveButton(getString(StringRes.deleteConfirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        historyRepository.delete(items.get(position).getEntity());
                        reloadAndRefresh();
                    }
                })
                .setNegativeButton(getString(StringRes.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

	/**
	 * Hides Select when the list is empty; selectMenuItem must already be set by
	 * onCreateOptionsMenu.
	 */
	public final void updateSelectMenuVisibility() {
		if (items.size() > 0) {
			selectMenuItem.setVisible(true);
		} else {
			selectMenuItem.setVisible(false);
		}
	}

    /**
     * The repository is initialised with this context before the shared instance is fetched.
     */
    public void loadRepository() {
        HistoryRepository.init(this);
        historyRepository = HistoryRepository.getInstance();
    }

    public final void loadItems() {
        // Reassigns items, so it is safe only before setupAdapter; after that, reloads must refill
        // the list in place.
        items = historyRepository.loadAll();
    }

    /**
     * Refills in place instead of reassigning, so the adapter keeps its reference to the same
     * list.
     */
    public final void reloadAndRefresh() {
        items.clear();
        items.addAll(historyRepository.loadAll());
        adapter.notifyDataSetChanged();
        updateSelectMenuVisibility();
    }

	/**
	 * Marks every item selected and records each position from 0 to size minus 1; with three items
	 * selectedIndices becomes ["0","1","2"]. The items are re-added in the same order, so the list
	 * changes only in its selected flags.
	 */
	public final void selectAll() {
		selectedIndices.clear();
		ArrayList<HistoryItem> temp = new ArrayList<>();
		for (HistoryItem item : items) {
			item.setSelected(true);
			temp.add(item);
		}
		for (int i = 0; i < items.size(); i++) {
			selectedIndices.add("" + i);
		}
		items.clear();
		items.addAll(temp);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Clears every selected flag and leaves selectedIndices empty.
	 */
	public final void deselectAll() {
		selectedIndices.clear();
		ArrayList<HistoryItem> temp = new ArrayList<>();
		for (HistoryItem item : items) {
			item.setSelected(false);
			temp.add(item);
		}
		items.clear();
		items.addAll(temp);
		adapter.notifyDataSetChanged();
	}

	public final void setupAdapter() {
		// The adapter reports each row's selection change here; the contains check keeps a
		// position from being stored twice, and removal works on the string value.
		adapter = new HistoryAdapter(this, items, new SelectionListener() {
            @Override
            public void onSelectionChanged(boolean selected, int position) {
                if (selected) {
                    if (selectedIndices != null) {
                        if (!selectedIndices.contains("" + position)) {
                            selectedIndices.add("" + position);
                        }
                    }
                } else {
                    if (selectedIndices != null) {
                        if (selectedIndices.contains("" + position)) {
                            selectedIndices.remove("" + position);
                        }
                    }
                }
            }
        });
		recyclerView.setAdapter(adapter);
	}

	public final void setupLayoutManager() {
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
	}

	public void setupToolbar() {
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(DrawableIds.backIcon);
		getSupportActionBar().setTitle(StringRes.historyTitle);
	}

	/**
	 * Writes each selected entry to a text file in a named folder under the external storage root,
	 * shares it through a FileProvider content URI and then leaves selection mode. Records follow
	 * the order of selectedIndices, not list order: selections ["2","0"] write item 2 first, then
	 * item 0.
	 */
	public void exportAndShare() {
		try {
			File root = new File(Environment.getExternalStorageDirectory(), "/" +
					getResources().getString(StringRes.exportFolderName));
			if (!root.exists()) {
				// mkdirs also creates any missing parent folders.
				root.mkdirs();
			}
			File exportFile = new File(root, getString(StringRes.exportFileName));
			// FileWriter without the append flag truncates the file, so each export replaces the
			// previous one.
			FileWriter writer = new FileWriter(exportFile);
			for (int i = 0; i < selectedIndices.size(); i++) {
				String expressionLabel = getResources().getString(StringRes.expressionLabel);
				String expressionVal = items.get(Integer.parseInt(selectedIndices.get(i))).getExpression();
				String resultLabel = getResources().getString(StringRes.resultLabel);
				String resultVal = items.get(Integer.parseInt(selectedIndices.get(i))).getResult();
				String dateLabel = getResources().getString(StringRes.dateLabel);
				String data = "\n" + expressionLabel + expressionVal + "\n" + resultLabel + resultVal + "\n" + dateLabel +
						items.get(Integer.parseInt(selectedIndices.get(i))).getDate() + "\n\n";
				writer.append(data);
			}
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Rebuilds the same path the writer used; the authority is the package name plus
		// ".fileprovider" and has to match the FileProvider the app declares.
		File file = new File(Environment.getExternalStorageDirectory() +
				"/" + getResources().getString(StringRes.exportFolderName),
				getString(StringRes.exportFileName));
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/text");
		share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
		// Lets the app chosen in the share dialog read the content URI.
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, getString(StringRes.shareChooserTitle)));
		deleteMenuItem.setVisible(false);
		exportMenuItem.setVisible(false);
		selectAllMenuItem.setVisible(false);
		selectMenuItem.setVisible(true);
		ModeFlags.selectionMode = false;
		adapter.notifyDataSetChanged();
	}

    /**
     * In normal mode, returns to the voice calculator screen with CLEAR_TOP, which closes any
     * activities above an existing instance in the task. In selection mode, back only leaves
     * selection mode and clears the stored positions.
     */
    public void onBackPressed() {
        if (normalMode) {
			startActivity(new Intent(ActivityCalculatorHistorySTT.this, ActivityVoiceCalculatorScreenSTT.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
        } else {
            selectedIndices.clear();
            selectAllMenuItem.setVisible(false);
            deleteMenuItem.setVisible(false);
            exportMenuItem.setVisible(false);
            selectMenuItem.setVisible(true);
            ModeFlags.selectionMode = false;
            adapter.notifyDataSetChanged();
            normalMode = true;
        }
    }

	/**
	 * The layout is set before bindViews, initialize needs the bound views, and setupListeners
	 * needs the action sheet and adapter that initialize creates.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityCalculatorHistory);
		bindViews();
		initialize();
		setupListeners();
	}

	/**
	 * Assigns the menu item fields and shows only Select at first; updateSelectMenuVisibility then
	 * hides Select too if the list is empty.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.historyMenu, menu);
		deleteMenuItem = menu.findItem(ViewIds.actionDelete);
		selectMenuItem = menu.findItem(ViewIds.actionSelect);
		exportMenuItem = menu.findItem(ViewIds.actionExport);
		selectAllMenuItem = menu.findItem(ViewIds.actionSelectAll);
		selectAllMenuItem.setVisible(false);
		exportMenuItem.setVisible(false);
		deleteMenuItem.setVisible(false);
		selectMenuItem.setVisible(true);
		updateSelectMenuVisibility();
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
		// The toolbar's navigation arrow is reported as android.R.id.home and handled like the
		// back button.
		if (itemId == android.R.id.home) {
			onBackPressed();
        } else if (itemId == ViewIds.actionDelete) {
            // Delete and export proceed only with at least one selection; otherwise a toast asks
            // the user to select items first.
            if (selectedIndices.size() > 0) {
                confirmDeleteSelected();
                normalMode = true;
                allSelected = false;
            } else {
                Toast.makeText(getApplicationContext(), StringRes.selectItemsFirst, Toast.LENGTH_LONG).show();
            }
        } else if (itemId == ViewIds.actionExport) {
			if (selectedIndices.size() > 0) {
				exportSelected();
				normalMode = true;
				allSelected = false;
			} else {
				Toast.makeText(getApplicationContext(), StringRes.selectItemsFirst, Toast.LENGTH_LONG).show();
			}
        } else if (itemId == ViewIds.actionSelect) {
			// Starting selection mode clears old positions, reloads the list from the repository,
			// swaps Select for Delete, Export and Select All, and refreshes the rows.
			normalMode = false;
			allSelected = false;
			selectedIndices.clear();
			items.clear();
			items.addAll(historyRepository.loadAll());
			ModeFlags.selectionMode = true;
			adapter.notifyDataSetChanged();
			exportMenuItem.setVisible(true);
			deleteMenuItem.setVisible(true);
			selectAllMenuItem.setVisible(true);
			selectMenuItem.setVisible(false);
        } else if (itemId == ViewIds.actionSelectAll) {
			normalMode = false;
			ModeFlags.selectionMode = true;
			if (allSelected) {
				allSelected = false;
				deselectAll();
			} else {
				allSelected = true;
				selectAll();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	public void onResume() {
		super.onResume();
		ActivityTracker.trackScreen(this);
		AdManager.getInstance().showResumeAd();
		// The flag is reset before the permission check, so one request causes at most one export,
		// and nothing happens if the permission is missing.
		if (exportPending == 1) {
			exportPending = 0;
			if (hasStoragePermission()) {
				exportAndShare();
			}
		}
		MyApp.getInstance().applyWindowInsets(this);
	}
}
