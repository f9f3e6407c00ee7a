/*
 * Builds its view in code rather than from a layout: an indeterminate ProgressBar centred in a
 * FrameLayout. The window background is made transparent and stretched to full size, so only the
 * spinner shows over the dimmed activity behind.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The "loading ad" dialog app.ads.AdManager2 shows over the screen while a full-screen ad loads
 * and until it opens: a spinning progress indicator on a dimmed screen, with no title. Its
 * context must be an Activity.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the framework throws if content
        // was already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(getContext());
        ProgressBar progress = new ProgressBar(getContext());
        progress.setIndeterminate(true);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        Window window = getWindow();
        // Without the transparent background the default dialog frame would show around the
        // spinner; MATCH_PARENT makes the centred spinner sit in the middle of the screen.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
