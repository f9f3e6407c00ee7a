/*
 * Holds typed references to the views of the ad layout, found once when the layout is inflated or
 * bound. inflate builds the view hierarchy and hands its root to bind. bind looks up each required
 * child by ID in a fixed order and then either builds the binding or throws an exception naming
 * the first missing ID. The nested native-ad section is wrapped in its own NativeAdContentBinding
 * during the same pass, so a failure anywhere stops construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AdLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View includedView;

  @NonNull
  public final NativeAdContentBinding nativeAdContent;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final TextView bodyView;

  public AdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View includedView,
      @NonNull NativeAdContentBinding nativeAdContent, @NonNull ImageView iconView,
      @NonNull FrameLayout mediaFrame, @NonNull TextView headlineView, @NonNull TextView bodyView) {
    this.rootView = rootView;
    this.includedView = includedView;
    this.nativeAdContent = nativeAdContent;
    this.iconView = iconView;
    this.mediaFrame = mediaFrame;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container and stays detached.
   */
  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's own root rather than the parent,
    // which is what bind needs. The parent still supplies layout parameters, and attaching happens
    // separately below.
    View root = inflater.inflate(LayoutIds.adLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup fails and the block breaks out, id still
    // holds that view's ID for the error message.
    missingId: {
      id = ViewIds.includedView;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }

      id = ViewIds.nativeAdContent;
      View nativeAdContent = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContent == null) {
        break missingId;
      }
      // Binding the nested view can itself throw for a view missing inside it, before the
      // remaining lookups below run.
      NativeAdContentBinding binding_nativeAdContent = NativeAdContentBinding.bind(nativeAdContent);

      id = ViewIds.headerIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.mediaFrame;
      FrameLayout mediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaFrame == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = ViewIds.headerBody;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new AdLayoutBinding((ConstraintLayout) rootView, includedView, binding_nativeAdContent,
          iconView, mediaFrame, headlineView, bodyView);
    }
    // Reached only through a break. For example, if the media frame is absent, id equals
    // ViewIds.mediaFrame and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
