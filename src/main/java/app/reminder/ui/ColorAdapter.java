/*
 * Supplies colour swatches to an AdapterView. Each element of colors is an int colour, and the
 * item id is simply the position. getView reuses a recycled row through the holder stored in its
 * tag, then paints the row's swatch drawable with that element's colour.
 */
package app.reminder.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {

    public Context context;
    public ArrayList colors;
    /**
     * Stays null unless it is set from outside. It is passed to inflate as the root, so with null
     * the row is returned unattached and without parent layout params.
     */
    public ViewGroup parent=null;

    public ColorAdapter(Context context, ArrayList colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int i) {
        return this.colors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh holder is made on every call. On the recycled path it is replaced at once by the
        // holder kept in the view's tag.
        ColorViewHolder viewHolder = new ColorViewHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(LayoutIds.item_color,parent);
            viewHolder.swatch = view.findViewById(ViewIds.color_swatch);
            view.setTag(viewHolder);
        } else
            viewHolder = (ColorViewHolder) view.getTag();
        // The swatch background must be a GradientDrawable, or this cast throws
        // ClassCastException. mutate() keeps the colour to this swatch, not every drawable
        // inflated from the same resource.
        GradientDrawable drawable = (GradientDrawable) viewHolder.swatch.getBackground().mutate();
        // The cast unboxes the element, so each element of colors must be an Integer.
        drawable.setColor((int) colors.get(i));
        viewHolder.swatch.setBackgroundDrawable(drawable);
        return view;
    }

    public class ColorViewHolder {
        public ImageView swatch;
    }
}
