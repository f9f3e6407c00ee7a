// Stand-in for the smarteist auto image slider library: no registry here serves it.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a SliderView. A subclass creates a holder for a page view and binds a
 * position to it.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    /**
     * Holds the view of one page.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /**
     * Told when the adapter's data changes.
     */
    public interface DataSetListener {
        void dataSetChanged();
    }

    public DataSetListener dataSetListener;

    /**
     * Declared here because this stub has no PagerAdapter base, unlike the library class, which
     * extends PagerAdapter.
     */
    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /**
     * Rebuilds the pages of the slider showing this adapter.
     */
    public void notifyDataSetChanged() {
        if (dataSetListener != null) {
            dataSetListener.dataSetChanged();
        }
    }

    public void setDataSetListener(DataSetListener listener) {
        this.dataSetListener = listener;
    }
}
