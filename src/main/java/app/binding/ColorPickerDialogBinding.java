/*
 * Gives typed access to the color picker dialog's views: two buttons, the picker, a preview card
 * and a title. inflate builds the layout and passes the root to bind. bind checks the required
 * children in a fixed order and throws naming the first one that is missing; otherwise it wraps
 * them all together with the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.chiralcode.colorpicker.ColorPicker;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ColorPickerDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleView;

  public ColorPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton,
      @NonNull ColorPicker colorPicker, @NonNull CardView cardView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.colorPicker = colorPicker;
    this.cardView = cardView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind expects. When
    // attachToParent is true, the root is added to parent afterwards instead.
    View root = inflater.inflate(LayoutIds.colorPickerDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out leaves id naming the view that was
    // not found.
    missingId: {
      id = ViewIds.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ViewIds.colorPicker;
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = ViewIds.previewCard;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.dialogTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new ColorPickerDialogBinding((LinearLayout) rootView, positiveButton, negativeButton,
          colorPicker, cardView, titleView);
    }
    // Only a failed lookup gets here. If the preview card is absent, id is ViewIds.previewCard and
    // its resource name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
