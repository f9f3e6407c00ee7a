/*
 * Builds the text-light settings screen and passes its choices to the full-screen text activity.
 * The view is inflated in onCreateView and wired in onViewCreated, which also creates the colour
 * swatches in code. Every choice is kept in the public fields, and showColors, showFont and
 * showDuration push those fields to the preview and labels. A font pick arrives through a
 * bottom-sheet callback and is mapped from a typeface back to a font resource through the parallel
 * lists fonts() and FONT_NAMES. startTextLight reads the fields for colours, font and duration,
 * but reads the text and the mode straight from their views.
 */
package com.torreza.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torreza.activity.BlinkTextActivity;
import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.R;

import app.res.FontConstants;
import fonts.FontLoader;
import kotlin.Unit;

/**
 * Text light tab of the home screen: the user types a text, picks its colour, the background
 * colour, a font (FontBottomSheet), the duration and the mode (blink or scroll), and starts
 * BlinkTextActivity, which shows the text full-screen. The preview shows the current choices.
 */
public class TextLightFragment extends Fragment {

    /**
     * Colours offered for the text and the background (all opaque).
     */
    public static final int[] COLORS = {
            Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, 0xFFFF9800,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA
    };

    /**
     * BlinkTextActivity's modes.
     */
    public static final int MODE_BLINK = 0;
    public static final int MODE_SCROLL = 1;

    /**
     * Bound in onViewCreated, so these are null before the view exists, and the helpers below must
     * only run after that.
     */
    public TextView preview;
    public EditText input;
    public LinearLayout textColorRow;
    public LinearLayout bgColorRow;
    public TextView fontNameText;
    public TextView durationText;
    public SeekBar durationBar;
    public RadioGroup modeGroup;

    /**
     * The starting choice is white text on a black background, and showColors outlines those two
     * swatches when the screen opens.
     */
    public int textColor = Color.WHITE;
    public int bgColor = Color.BLACK;
    /**
     * fontNameOf finds a name for this default only if it equals one of the resources in fonts().
     */
    public int fontRes = FontConstants.DEFAULT_FONT;
    /**
     * In seconds, 1 to 60.
     */
    public int duration = 5;

    public static TextLightFragment newInstance() {
        return new TextLightFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_text_light, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyApp.getInstance().logEvent("text_light_view", new Bundle());
        preview = view.findViewById(R.id.textLightPreview);
        input = view.findViewById(R.id.textLightInput);
        textColorRow = view.findViewById(R.id.textLightTextColors);
        bgColorRow = view.findViewById(R.id.textLightBgColors);
        fontNameText = view.findViewById(R.id.textLightFontName);
        durationText = view.findViewById(R.id.textLightDurationText);
        durationBar = view.findViewById(R.id.textLightDuration);
        modeGroup = view.findViewById(R.id.textLightMode);
        // Start is the only view not kept in a field, because only its listener needs it.
        Button startButton = view.findViewById(R.id.textLightStart);

        // The swatches must exist before showColors runs below, because markSwatches only outlines
        // children already in each row.
        addSwatches(textColorRow, true);
        addSwatches(bgColorRow, false);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview shows the text exactly as typed, spaces included; only
                // startTextLight trims it.
                preview.setText(s.toString());
            }
        });

        // Progress 0 to 59 maps to 1 to 60 seconds, so the initial 5 s is progress 4. The listener
        // is attached after setProgress, so this first value fires no callback, and showDuration
        // is called explicitly at the end.
        durationBar.setMax(59);
        durationBar.setProgress(duration - 1);
        durationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, dragging the bar to progress 29 gives 30 seconds.
                duration = progress + 1;
                showDuration();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The whole font row opens the sheet, not only its name text.
        view.findViewById(R.id.textLightFontRow).setOnClickListener(v -> openFontSheet());
        startButton.setOnClickListener(v -> startTextLight());

        // Brings the preview and the labels in line with the current field values.
        showColors();
        showFont(fontNameOf(fontRes));
        showDuration();
    }

    private void addSwatches(LinearLayout row, boolean forText) {
        // dp converts to pixels for this screen, so each swatch is 40 dp square with a 4 dp gap on
        // each side.
        int size = dp(40);
        int margin = dp(4);
        for (int color : COLORS) {
            View swatch = new View(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            swatch.setLayoutParams(params);
            // The colour is stored in the tag as a boxed Integer, so the click handler and
            // markSwatches can read it back.
            swatch.setTag(color);
            // For an opaque colour the hex string has 8 digits, and substring(2) drops the alpha.
            // Color.RED gives ffff0000, then ff0000, which is read out as #FF0000.
            swatch.setContentDescription("#" + Integer.toHexString(color).substring(2).toUpperCase());
            swatch.setOnClickListener(v -> {
                // forText is captured per row, so one loop serves both the text row and the
                // background row.
                if (forText) {
                    textColor = (Integer) v.getTag();
                } else {
                    bgColor = (Integer) v.getTag();
                }
                // Redraws both rows, so the previously chosen swatch loses its thick outline.
                showColors();
            });
            row.addView(swatch);
        }
    }

    /**
     * Colours the preview and outlines the chosen swatch of each row.
     */
    private void showColors() {
        preview.setTextColor(textColor);
        preview.setBackgroundColor(bgColor);
        markSwatches(textColorRow, textColor);
        markSwatches(bgColorRow, bgColor);
    }

    private void markSwatches(LinearLayout row, int selected) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View swatch = row.getChildAt(i);
            int color = (Integer) swatch.getTag();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            // The chosen swatch gets a 4 dp grey ring and the others 1 dp. If text and background
            // share a colour, that swatch is outlined in both rows.
            drawable.setStroke(color == selected ? dp(4) : dp(1), Color.GRAY);
            // A new drawable is made for each swatch on every call, so no two swatches share
            // drawable state.
            swatch.setBackground(drawable);
        }
    }

    private void openFontSheet() {
        Context context = requireContext();
        // The sheet opens on the current typeface. Its callback is a Kotlin lambda, which is why
        // it returns Unit.
        new FontBottomSheet(FontLoader.loadFont(context, fontRes), (typeface, name) -> {
            // The sheet reports a Typeface, so it is mapped back to a resource. A typeface not
            // from fonts() gives 0, and the choice is dropped.
            int picked = fontResOf(typeface);
            if (picked != 0) {
                fontRes = picked;
                // The label comes from FONT_NAMES, not from the name the sheet passes, so it
                // always matches fontRes.
                showFont(fontNameOf(fontRes));
            }
            return Unit.INSTANCE;
        }).show(getChildFragmentManager(), "font");
    }

    private void showFont(String name) {
        fontNameText.setText(name);
        preview.setTypeface(FontLoader.loadFont(requireContext(), fontRes));
    }

    private void showDuration() {
        // The string resource's format gets the seconds as its only argument.
        durationText.setText(getString(R.string.text_light_duration, duration));
    }

    /**
     * The names FontBottomSheet shows, in the order of fonts().
     */
    private static final String[] FONT_NAMES = {
            "Climate Crisis", "Oswald", "Outfit", "Play Fair", "Roboto", "Rubik Bubbles"
    };

    /**
     * The text-light fonts, in the order of FONT_NAMES.
     */
    private static int[] fonts() {
        // A new array is built on each call. Its order must stay in step with FONT_NAMES, because
        // fontNameOf pairs the two by index.
        return new int[]{FontConstants.climateCrisis, FontConstants.oswald, FontConstants.outfit,
                FontConstants.playfair, FontConstants.roboto, FontConstants.rubikBubbles};
    }

    /**
     * The font resource of a typeface from FontLoader (which returns one instance per font), or 0.
     */
    private int fontResOf(Typeface typeface) {
        for (int font : fonts()) {
            // Compared by reference, so a typeface loaded any other way never matches and the
            // result is 0.
            if (FontLoader.loadFont(requireContext(), font) == typeface) {
                return font;
            }
        }
        return 0;
    }

    private static String fontNameOf(int font) {
        int[] fonts = fonts();
        for (int i = 0; i < fonts.length; i++) {
            if (fonts[i] == font) {
                return FONT_NAMES[i];
            }
        }
        return "";
    }

    /**
     * Opens BlinkTextActivity with the extras it reads; an empty text only shows a toast.
     */
    public final void startTextLight() {
        // Trimmed so that a text of only spaces counts as empty and shows the toast.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(requireContext(), R.string.text_light_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        MyApp.getInstance().logEvent("text_light_start", new Bundle());
        Intent intent = new Intent(requireContext(), BlinkTextActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("textColor", textColor);
        intent.putExtra("bgColor", bgColor);
        // The font travels as its int resource id, and BlinkTextActivity gets the rest of the
        // choices the same way as plain extras.
        intent.putExtra("font", fontRes);
        intent.putExtra("duration", duration);
        // Any checked button other than scroll gives blink, and so does no checked button (-1).
        intent.putExtra("mode", modeGroup.getCheckedRadioButtonId() == R.id.textLightModeScroll ? MODE_SCROLL : MODE_BLINK);
        startActivity(intent);
    }

    private int dp(int value) {
        // The float is truncated. At density 2.625, 40 dp becomes 105 px, and 4 dp becomes 10.5,
        // cut to 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
