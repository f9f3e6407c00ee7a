/*
 * Wraps one already inflated view, cast once in bind, and exposes it under three names; there is
 * no inflate method, so the included layout must come from an enclosing layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for the included shimmer bar (layout included_bar), whose only bound view is its
 * ShimmerFrameLayout root. Screens read that root as shimmer, shimmerLayout or coverImage, so the
 * three fields are the same object.
 */
public final class IncludedBarBinding {
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout coverImage;

  /**
   * Private, so bind is the only way to get a binding.
   */
  private IncludedBarBinding(@NonNull ShimmerFrameLayout root) {
    this.shimmer = root;
    this.shimmerLayout = root;
    this.coverImage = root;
  }

  /**
   * rootView is the included layout's root (it carries the include's id); it must be a
   * ShimmerFrameLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static IncludedBarBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with the argument's
    // name, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedBarBinding((ShimmerFrameLayout) rootView);
  }
}
