/*
 * Collects the native ad's views under a LinearLayout root: title, icon, body, action button,
 * headline, media view, media container and a shimmer placeholder. There is no inflate method;
 * bind works on a view already inflated elsewhere, and AdLayoutBinding calls it on its included
 * section. Lookups run in a fixed order, and the first missing ID ends binding with an exception
 * naming that resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import app.res.ViewIds;

public final class NativeAdContentBinding {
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
  public final TextView headlineView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Filled from the constructor's shimmerLayout argument, which bind finds under
   * ViewIds.mediaShimmerLayout.
   */
  @NonNull
  public final ShimmerFrameLayout adPlaceholder;

  public NativeAdContentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull TextView bodyView,
      @NonNull AppCompatButton actionButton, @NonNull TextView headlineView,
      @NonNull MediaView mediaView, @NonNull RelativeLayout containerLayout,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.bodyView = bodyView;
    this.actionButton = actionButton;
    this.headlineView = headlineView;
    this.mediaView = mediaView;
    this.containerLayout = containerLayout;
    this.adPlaceholder = shimmerLayout;
  }

  @NonNull
  public static NativeAdContentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it pointing at the view that could not be
    // found.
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
      // The view found under ViewIds.labelText is the one exposed as headlineView.
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = ViewIds.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = ViewIds.mediaContainer;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.mediaShimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The cast requires the bound section's root to be a LinearLayout; any other root type fails
      // here.
      return new NativeAdContentBinding((LinearLayout) rootView, titleView, iconView, bodyView,
          actionButton, headlineView, mediaView, containerLayout, shimmerLayout);
    }
    // For example, a section lacking the media view leaves id at ViewIds.mediaView, and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
