/*
 * Binds a list row layout: the root plus six required children, one of which is a placeholder
 * subtree wrapped in a ShimmerPlaceholderBinding. inflate creates the row under an optional parent
 * and delegates to bind. bind resolves each child by ID in order and throws with the resource name
 * of the first missing ID. Only the three-argument inflate exists here, so callers always choose
 * the parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShimmerPlaceholderBinding innerItem;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  public ListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull ShimmerPlaceholderBinding innerItem,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.innerItem = innerItem;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root instead of the parent. The parent
    // still supplies layout parameters, and the row is added to it only when attachToParent asks.
    View root = inflater.inflate(LayoutIds.listItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each lookup, so after a break it identifies the missing child.
    missingId: {
      id = ViewIds.itemContainer;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.itemFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.itemImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.itemPlaceholder;
      View innerItem = ViewBindings.findChildViewById(rootView, id);
      if (innerItem == null) {
        break missingId;
      }
      // The placeholder's own bind runs before the title and subtitle are checked. A failure
      // inside the placeholder is therefore reported first, even if those views are also missing.
      ShimmerPlaceholderBinding binding_innerItem = ShimmerPlaceholderBinding.bind(innerItem);

      id = ViewIds.itemTitle;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ListItemBinding((ConstraintLayout) rootView, containerLayout, frameLayout,
          imageView, binding_innerItem, titleView, subtitleView);
    }
    // For example, a row without the subtitle view leaves id at ViewIds.itemSubtitle, and the
    // thrown NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
