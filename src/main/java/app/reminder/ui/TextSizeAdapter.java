/*
 * Lists text sizes so one can be picked. Each row's label is drawn at its own size, and tapping
 * the row hands that size to the activity's saveTextSize.
 */
package app.reminder.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.galviro.STTActivitySetting;

import java.util.ArrayList;

public class TextSizeAdapter extends RecyclerView.Adapter<
    TextSizeAdapter.TextSizeViewHolder> {
  public STTActivitySetting activity;
  /**
   * This is a raw list of Integer sizes. bindItem unboxes each element, so any other element type
   * throws ClassCastException.
   */
  public ArrayList textSizes;

  public TextSizeAdapter(STTActivitySetting activity, ArrayList textSizes) {
    this.activity = activity;
    this.textSizes = textSizes;
  }

  @Override
  public TextSizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_text_size,
        viewGroup, false);
    return new TextSizeViewHolder(view);
  }

  @Override
  public void onBindViewHolder(TextSizeViewHolder holder, int position) {
    bindItem(holder, position);
  }

  @Override
  public int getItemCount() {
    return this.textSizes.size();
  }

  public class TextSizeViewHolder extends RecyclerView.ViewHolder {
    public TextView sizeText;
    public LinearLayout container;

    public TextSizeViewHolder(View view) {
      super(view);
      container = view.findViewById(ViewIds.text_size_container);
      sizeText = view.findViewById(ViewIds.text_size_label);
    }
  }

  public void bindItem(TextSizeViewHolder holder, int position) {
    // setTextSize with one argument treats the number as scaled pixels, so the value 18 draws the
    // label at 18sp.
    holder.sizeText.setTextSize((Integer) textSizes.get(position));
    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener keeps the position from bind time and reads the list only when tapped. If
        // the list changes without a rebind, the size saved is whatever then sits at that index.
        activity.saveTextSize((Integer) textSizes.get(position));
      }
    });
  }
}
