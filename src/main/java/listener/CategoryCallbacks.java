package listener;

/**
 * Handed by the categories tab to its CategoriesAdapter. The tab's row actions go straight to the
 * tab (toggleSelection, showCategoryOptions), so this callback declares nothing.
 */
public interface CategoryCallbacks {
}
