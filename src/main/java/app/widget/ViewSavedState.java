/*
 * Carries a view's page index, page count and selected index through Android's saved-state Parcel.
 * writeToParcel appends the three ints after the superclass state, and the Parcel constructor
 * reads them back in the same order. The two orders must stay matched, or the values land in the
 * wrong fields. CREATOR is the factory the framework uses to rebuild the state from a Parcel.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 保存状态
 */
public class ViewSavedState extends View.BaseSavedState {
    public static final Creator<ViewSavedState> CREATOR = new Creator<ViewSavedState>() {
        @Override
        public ViewSavedState createFromParcel(Parcel in) {
            return new ViewSavedState(in);
        }

        @Override
        public ViewSavedState[] newArray(int size) {
            return new ViewSavedState[size];
        }
    };
    /**
     * 当前页面索引
     */
    public int pageIndex;
    /**
     * 页面数量
     */
    public int pageCount;

    public int selectedIndex;
    /**
     * Used when saving. The three ints start at 0 until the setters fill them in.
     */
    public ViewSavedState(Parcelable superState) {
        super(superState);
    }

    public ViewSavedState(Parcel source) {
        super(source);
        // The superclass reads its part first, so these reads start just where writeToParcel began
        // writing.
        pageIndex = source.readInt();
        pageCount = source.readInt();
        selectedIndex = source.readInt();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The write order here, page index then page count then selected index, is the order the
        // Parcel constructor reads them back.
        out.writeInt(pageIndex);
        out.writeInt(pageCount);
        out.writeInt(selectedIndex);
    }
}
