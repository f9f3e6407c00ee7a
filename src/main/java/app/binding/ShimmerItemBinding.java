/*
 * Binds a shimmer item layout with a LinearLayout root: title, icon, body, action button, label,
 * content container, shimmer layout and caption. Like NativeAdContentBinding, it has no inflate
 * method, and bind works on a view that already exists. bind checks each required child by ID in
 * order and throws with the first missing resource name. The first five IDs are the same ones
 * NativeAdContentBinding looks up; the content layout, shimmer layout and caption are checked
 * afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView captionView;

  public ShimmerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull TextView bodyView,
      @NonNull AppCompatButton actionButton, @NonNull TextView labelView,
      @NonNull LinearLayout container, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView captionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.bodyView = bodyView;
    this.actionButton = actionButton;
    this.labelView = labelView;
    this.container = container;
    this.shimmerLayout = shimmerLayout;
    this.captionView = captionView;
  }

  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the absent view.
    missingId: {
      id = ViewIds.titleText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.bodyText;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast fails.
      return new ShimmerItemBinding((LinearLayout) rootView, titleView, iconView, bodyView,
          actionButton, labelView, container, shimmerLayout, captionView);
    }
    // For example, without the caption view, id stays at ViewIds.captionText and that resource
    // name is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
