/*
 * Fills the whole screen with one chosen colour at forced full brightness and keeps the screen on.
 * onCreate binds the views, restores a saved colour, raises the brightness, builds one swatch per
 * COLORS entry and then paints through showColor. showColor is the one place that writes
 * selectedColor, the background and the swatch outlines. Tapping the background shows or hides the
 * palette and the back button together.
 */
package com.torreza.speaktotorchlight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Colour screen light: the whole screen shows one colour at full brightness. The swatches at the
 * bottom change the colour; a tap on the light hides or shows the controls. Opened from the home
 * tile and the screen-light tab with extra Act="MainActivity", whose screen has finished, so back
 * opens STTStartingAppActivity again.
 */
public class STTColorActivity extends AppCompatActivity {

    /**
     * The colours offered, white first.
     */
    public static final int[] COLORS = {
            Color.WHITE, 0xFFFFF59D, Color.YELLOW, 0xFFFF9800, Color.RED,
            Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN
    };

    public FrameLayout colorRoot;
    public ImageView backButton;
    public View paletteScroll;
    public LinearLayout palette;

    /**
     * Starts as COLORS[0]. onCreate may replace it with the saved "color" value before the first
     * showColor.
     */
    public int selectedColor = COLORS[0];

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super.attachBaseContext, so the activity already has its base context when
        // the saved language is applied.
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stt_color);
        colorRoot = findViewById(R.id.colorRoot);
        backButton = findViewById(R.id.colorBackButton);
        paletteScroll = findViewById(R.id.colorPaletteScroll);
        palette = findViewById(R.id.colorPalette);

        // On a fresh start the bundle is null and the colour stays white. If the key is missing,
        // the default argument keeps the current value.
        if (savedInstanceState != null) {
            selectedColor = savedInstanceState.getInt("color", selectedColor);
        }
        setMaxBrightness();
        // The swatches must exist before showColor, because showColor walks the palette's children
        // to draw their backgrounds. In the other order, no swatch would be drawn or outlined.
        addSwatches();
        showColor(selectedColor);

        backButton.setOnClickListener(view -> onBackPressed());
        colorRoot.setOnClickListener(view -> toggleControls());
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().applyWindowInsets(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "color" key that onCreate reads back, so the colour survives a rotation.
        outState.putInt("color", selectedColor);
    }

    /**
     * Full brightness for this window, kept on while the screen shows.
     */
    private void setMaxBrightness() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The override applies to this window only while it shows; the system brightness setting
        // is not changed.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void addSwatches() {
        // dp converts to pixels for the display density. For example, 48 dp is 48 px at density 1
        // and 144 px at density 3.
        int size = dp(48);
        int margin = dp(6);
        for (int color : COLORS) {
            View swatch = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            swatch.setLayoutParams(params);
            // The tag holds the colour as an Integer. The click listener and showColor both read
            // it back.
            swatch.setTag(color);
            // toHexString of an opaque ARGB value gives eight digits, and substring(2) drops the
            // alpha pair. For example, Color.RED gives "ffff0000", then "ff0000", then "#FF0000".
            swatch.setContentDescription("#" + Integer.toHexString(color).substring(2).toUpperCase());
            swatch.setOnClickListener(view -> showColor((Integer) view.getTag()));
            palette.addView(swatch);
        }
    }

    /**
     * Fills the screen with the colour and outlines its swatch.
     */
    public final void showColor(int color) {
        selectedColor = color;
        colorRoot.setBackgroundColor(color);
        for (int i = 0; i < palette.getChildCount(); i++) {
            View swatch = palette.getChildAt(i);
            int swatchColor = (Integer) swatch.getTag();
            // Each call makes a new drawable for every swatch, because each swatch has its own
            // fill colour and stroke width.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(swatchColor);
            // Every swatch whose tag equals the shown colour gets a 4 dp outline; all the others
            // get 1 dp.
            drawable.setStroke(swatchColor == color ? dp(4) : dp(1), Color.BLACK);
            swatch.setBackground(drawable);
        }
    }

    private void toggleControls() {
        // Only the palette's state decides the new visibility, and the back button copies it, so
        // the two always match.
        int visibility = paletteScroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        paletteScroll.setVisibility(visibility);
        backButton.setVisibility(visibility);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * With Act="MainActivity" the home screen that opened this one has finished, so it is opened
     * again; otherwise back returns to the screen below.
     */
    @Override
    public void onBackPressed() {
        // Calling equals on the constant means a missing extra (null) simply falls through to
        // finish().
        if ("MainActivity".equals(getIntent().getStringExtra("Act"))) {
            MyApp.getInstance().preloadNativeHome(this);
            startActivity(new Intent(this, STTStartingAppActivity.class));
        }
        // finish() runs in both cases, and the press is never passed to super.
        finish();
    }
}
