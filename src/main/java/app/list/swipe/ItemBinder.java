/*
 * Callback contract that receives each view holder after it is bound.
 */
package app.list.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemBinder {
    void onItemBound(RecyclerView.ViewHolder viewHolder);
}
