/*
 * Drives the voice calculator through its screens with Robolectric: the home tile and mode picker,
 * keypad entry and evaluation, spoken input through a faked recognizer result, and the history
 * list with its row actions, selection menu and export. The helpers turn clicks, key sequences,
 * spoken phrases and long presses into real view events and drain the main looper after each one,
 * so every assertion sees settled state. Results are read from the calculator's text views, and
 * saved calculations are read from HistoryRepository, newest first. historyAfter combines these:
 * it types expressions, evaluates them and opens the history screen laid out at a fixed size.
 */
package com.rennerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.torreza.speaktotorchlight.R;
import com.torreza.speaktotorchlight.STTStartingAppActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import model.HistoryItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import repository.HistoryRepository;
import utils.ModeFlags;

/** The voice calculator as a user runs it: mode picker, keypad, voice input and history. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /**
     * The application context is used to look up the localized strings that the screens are
     * expected to show.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void homeTileOpensThePickerAndEitherOptionTheCalculator() {
        Activity home = Robolectric.buildActivity(STTStartingAppActivity.class).setup().get();
        home.findViewById(R.id.layShakeToFlash).performClick();
        // The tile opens the picker by starting an activity, and idle lets any work the click
        // posted run before the started intent is read.
        idle();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCalculatorSelectionSTT.class.getName(), picker.getComponent().getClassName());

        // Clicking either the whole layout or just the icon of an option must lead to the same
        // screen. Each of the four targets gets a fresh picker built from the same intent.
        for (int option : new int[] {R.id.optionOneLayout, R.id.optionTwoLayout, R.id.optionOneIcon, R.id.optionTwoIcon}) {
            Activity selection = Robolectric.buildActivity(ActivityCalculatorSelectionSTT.class, picker).setup().get();
            selection.findViewById(option).performClick();
            idle();
            Intent next = shadowOf(selection).getNextStartedActivity();
            assertEquals(ActivityVoiceCalculatorScreenSTT.class.getName(), next.getComponent().getClassName());
            // ModeFlags.isOptionTwo is a static flag. It must be true only after one of the two
            // option-two targets was clicked, and it is reset by each option-one click.
            assertEquals(option == R.id.optionTwoLayout || option == R.id.optionTwoIcon, ModeFlags.isOptionTwo);
            assertTrue(selection.isFinishing());

            Activity calc = Robolectric.buildActivity(ActivityVoiceCalculatorScreenSTT.class, next).setup().get();
            // Back from the calculator must start the picker again rather than simply finishing.
            calc.onBackPressed();
            idle();
            assertEquals(ActivityCalculatorSelectionSTT.class.getName(),
                    shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void keypadEvaluatesWithPrecedenceAndSavesEachCalculationAsItsOwnRow() {
        ActivityVoiceCalculatorScreenSTT calc = calculator();
        // The result 24 shows precedence: 3*4 is worked out first and 12 is then added. Evaluating
        // strictly left to right would give 60.
        press(calc, R.id.button1, R.id.button2, R.id.plusButton, R.id.button3, R.id.multiplyButton, R.id.button4, R.id.equalsButton);
        assertEquals("24", text(calc.resultText));
        assertEquals("12+3*4", text(calc.expressionText));

        // The clear button empties the entry before 7/2 is typed, so it is evaluated on its own to
        // 3.5 and saved as a separate row.
        press(calc, R.id.clearButton, R.id.button7, R.id.divideButton, R.id.button2, R.id.equalsButton);
        assertEquals("3.5", text(calc.resultText));

        List<HistoryItem> rows = history();
        assertEquals(2, rows.size());
        // Row 0 is the later calculation, because the repository returns rows newest first.
        assertEquals("7/2", rows.get(0).getExpression());
        assertEquals("3.5", rows.get(0).getResult());
        assertEquals("12+3*4", rows.get(1).getExpression());
        assertEquals("24", rows.get(1).getResult());
    }

    @Test
    public void backspaceAndClearEditTheEntry() {
        ActivityVoiceCalculatorScreenSTT calc = calculator();
        // The first backspace removes the 3 and the second removes the +, which leaves 5.
        press(calc, R.id.button5, R.id.plusButton, R.id.button3, R.id.backspaceButton, R.id.backspaceButton);
        assertEquals("5", text(calc.resultText));
        // Continuing from 5 gives 5*2.5 = 12.5. The deleted and re-typed point must count only
        // once.
        press(calc, R.id.multiplyButton, R.id.button2, R.id.dotButton, R.id.backspaceButton, R.id.dotButton, R.id.button5, R.id.equalsButton);
        assertEquals("12.5", text(calc.resultText));
        press(calc, R.id.clearButton);
        assertEquals("0", text(calc.resultText));
        assertEquals("", text(calc.expressionText));

        // after a backspace, as when typing: no operator right after an operator, and no second
        // point in the number before a deleted operator
        press(calc, R.id.button5, R.id.plusButton, R.id.button3, R.id.backspaceButton, R.id.multiplyButton);
        // After backspace leaves "5+", a * pressed right away is rejected, so the text stays "5+".
        assertEquals("5+", text(calc.resultText));
        press(calc, R.id.clearButton, R.id.button2, R.id.dotButton, R.id.button5, R.id.plusButton, R.id.backspaceButton, R.id.dotButton);
        // Deleting the + puts "2.5" back at the end. The number already has a point, so a second
        // point is refused.
        assertEquals("2.5", text(calc.resultText));
    }

    @Test
    public void divisionByZeroShowsAnErrorAndAnIncompleteExpressionIsNotEvaluated() {
        ActivityVoiceCalculatorScreenSTT calc = calculator();
        press(calc, R.id.button5, R.id.divideButton, R.id.button0, R.id.equalsButton);
        // 5/0 shows the calculation_error string in the result view instead of a number.
        assertEquals(context.getString(R.string.calculation_error), text(calc.resultText));

        press(calc, R.id.clearButton, R.id.button5, R.id.plusButton, R.id.button3, R.id.backspaceButton, R.id.equalsButton);
        // Evaluating "5+" is refused and the text is left as it is. An empty history afterwards
        // also shows that the division-by-zero error was not saved.
        assertEquals("5+", text(calc.resultText));
        assertTrue(history().isEmpty());
    }

    @Test
    public void resultsAreRoundedAndANegativeResultCanBeCalculatedOn() {
        ActivityVoiceCalculatorScreenSTT calc = calculator();
        press(calc, R.id.button1, R.id.divideButton, R.id.button3, R.id.equalsButton);
        // 1/3 is shown with five decimals, and trailing zeros are dropped as "3.5" and "24" show.
        assertEquals("0.33333", text(calc.resultText));
        press(calc, R.id.clearButton, R.id.button2, R.id.minusButton, R.id.button5, R.id.equalsButton);
        assertEquals("-3", text(calc.resultText));
        // A new * after an evaluated result builds on the result: (-3)*2 = -6.
        press(calc, R.id.multiplyButton, R.id.button2, R.id.equalsButton);
        assertEquals("-6", text(calc.resultText));
    }

    @Test
    public void spokenCalculationIsEvaluatedShownAndSaved() {
        ActivityVoiceCalculatorScreenSTT calc = calculator();
        press(calc, R.id.voiceButton);
        // The first press only shows a dialog and starts no recognizer. The recognizer is started
        // by a later press, which speak performs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(calc).getNextStartedActivityForResult());

        Intent recognizer = speak(calc, "five plus three");
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // The recognizer intent must carry a language tag given as a String.
        assertTrue(recognizer.getExtras().get(RecognizerIntent.EXTRA_LANGUAGE) instanceof String);
        // The spoken words are turned into digits and operators before evaluation, so "five plus
        // three" shows as 5+3 and gives 8.
        assertEquals("5+3", text(calc.expressionText));
        assertEquals("8", text(calc.resultText));
        assertEquals("8", history().get(0).getResult());
    }

    @Test
    public void spokenWordsMapToOperatorsIncludingRemainder() {
        ActivityVoiceCalculatorScreenSTT calc = calculator();
        press(calc, R.id.voiceButton);
        speak(calc, "eight mod three");
        // "mod" is taken as the remainder operator: 8 mod 3 is 2.
        assertEquals("2", text(calc.resultText));
        speak(calc, "eight divided by two point five");
        // "divided by" becomes / and "point" becomes the decimal point, so 8/2.5 = 3.2.
        assertEquals("3.2", text(calc.resultText));
    }

    @Test
    public void rejectedSpeechIsNotEvaluated() {
        ActivityVoiceCalculatorScreenSTT calc = calculator();
        press(calc, R.id.voiceButton);
        speak(calc, "five plus");
        // A phrase that ends on an operator is refused with a toast before any evaluation is
        // tried.
        assertEquals("Last Operator Not Allowed", ShadowToast.getTextOfLatestToast());
        speak(calc, "five plus banana");
        assertEquals(context.getString(R.string.voice_input_not_recognized), ShadowToast.getTextOfLatestToast());
        speak(calc, "minus five");
        // A phrase that starts with an operator shows invalid_input in the result view instead of
        // a toast.
        assertEquals(context.getString(R.string.invalid_input), text(calc.resultText));
        assertTrue(history().isEmpty());
    }

    @Test
    public void historyListsNewestFirstSharesAndDeletesARowFromItsActionSheet() {
        ActivityCalculatorHistorySTT screen = historyAfter("12+3", "2*4");
        // historyAfter typed 12+3 first, so 2*4 is at position 0 and 12+3 (which gives 15) is at
        // position 1.
        assertEquals("2*4", rowText(screen, 0, R.id.historyExpression));
        assertEquals("15", rowText(screen, 1, R.id.historyResult));

        // A long press opens the row's action sheet. That sheet is a separate window, which is why
        // clickText searches every window.
        longPress(screen, 0);
        clickText(context.getString(R.string.shareAction));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Share goes through a chooser, and the real ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("2*4"));

        // Deleting asks for confirmation first. After confirm, both the repository and the adapter
        // have to drop the row.
        longPress(screen, 1);
        clickText(context.getString(R.string.deleteAction));
        confirm();
        List<HistoryItem> rows = history();
        assertEquals(1, rows.size());
        assertEquals("2*4", rows.get(0).getExpression());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void menuSelectsOneOrAllRowsAndDeletesThem() {
        ActivityCalculatorHistorySTT screen = historyAfter("1+1", "2+2", "3+3");
        shadowOf(screen).clickMenuItem(R.id.actionSelect);
        // Entering selection mode changes the rows, so the screen is laid out again before a row's
        // checkbox is looked up.
        layout(screen);
        ((CheckBox) row(screen, 1).findViewById(R.id.historyCheckBox)).performClick();
        shadowOf(screen).clickMenuItem(R.id.actionDelete);
        confirm();
        // Position 1 of the newest-first list 3+3, 2+2, 1+1 is 2+2, so that row is deleted and the
        // other two stay.
        assertEquals(List.of("3+3", "1+1"), expressions(history()));

        shadowOf(screen).clickMenuItem(R.id.actionSelect);
        shadowOf(screen).clickMenuItem(R.id.actionSelectAll);
        shadowOf(screen).clickMenuItem(R.id.actionDelete);
        confirm();
        assertTrue(history().isEmpty());
    }

    @Test
    public void exportWritesTheSelectedRowsToAFileAndSharesItAsContent() throws Exception {
        ActivityCalculatorHistorySTT screen = historyAfter("1+1", "2+2");
        shadowOf(screen).clickMenuItem(R.id.actionSelect);
        shadowOf(screen).clickMenuItem(R.id.actionSelectAll);
        shadowOf(screen).clickMenuItem(R.id.actionExport);
        // Export opens a chooser like share does. The inner intent carries the file as
        // EXTRA_STREAM.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI with read permission granted, and not as a file
        // path.
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The test opens the written file at the same path and checks that it holds both selected
        // expressions.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "VoiceCalculator"), "history.txt");
        assertEquals(stream.getLastPathSegment(), file.getName());
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("1+1") && written.contains("2+2"));
    }

    @Test
    public void backLeavesSelectionModeFirstThenReturnsToTheCalculator() {
        ActivityCalculatorHistorySTT screen = historyAfter("1+1");
        shadowOf(screen).clickMenuItem(R.id.actionSelect);
        // The first back press only leaves selection mode and starts nothing. The second back
        // press starts the calculator.
        screen.onBackPressed();
        assertFalse(ModeFlags.selectionMode);
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.onBackPressed();
        assertEquals(ActivityVoiceCalculatorScreenSTT.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // ----------------------------------------------------------------------------------------

    private static ActivityVoiceCalculatorScreenSTT calculator() {
        // setup runs create, start and resume, so the keypad views exist when the test presses
        // them.
        return Robolectric.buildActivity(ActivityVoiceCalculatorScreenSTT.class).setup().get();
    }

    /** Types each expression on the keypad, presses equals, then opens the history from its button. */
    private ActivityCalculatorHistorySTT historyAfter(String... expressions) {
        ActivityVoiceCalculatorScreenSTT calc = calculator();
        for (String expression : expressions) {
            // Clearing before each expression makes it a separate calculation and a separate
            // history row, so nothing carries over from the previous result.
            press(calc, R.id.clearButton);
            for (char c : expression.toCharArray()) {
                press(calc, key(c));
            }
            press(calc, R.id.equalsButton);
        }
        // The history screen is built from the intent the calculator's history button started.
        press(calc, R.id.historyButton);
        Intent intent = shadowOf(calc).getNextStartedActivity();
        ActivityCalculatorHistorySTT screen = Robolectric.buildActivity(ActivityCalculatorHistorySTT.class, intent).setup().get();
        idle();
        // The screen is measured and laid out so that the RecyclerView creates view holders for
        // its rows, which row() needs.
        layout(screen);
        return screen;
    }

    /**
     * Maps a character to its keypad button. It handles only digits, + - * / and the point.
     */
    private static int key(char c) {
        switch (c) {
            case '+': return R.id.plusButton;
            case '-': return R.id.minusButton;
            case '*': return R.id.multiplyButton;
            case '/': return R.id.divideButton;
            case '.': return R.id.dotButton;
            default:
                int[] digits = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                        R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
                // The digit's offset from '0' indexes the array, so '7' gives 7 and button7. Any
                // other character gives an index outside the array and throws.
                return digits[c - '0'];
        }
    }

    private static void press(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            // Draining the looper after each click lets whatever the click posted finish before
            // the next key is pressed.
            idle();
        }
    }

    /** Presses the voice button and answers the recognizer it starts with the given words. */
    private static Intent speak(ActivityVoiceCalculatorScreenSTT calc, String words) {
        // The voice button must start the recognizer for a result. Its intent is read back so the
        // answer can be delivered to that same request.
        press(calc, R.id.voiceButton);
        Intent recognizer = shadowOf(calc).getNextStartedActivityForResult().intent;
        ArrayList<String> results = new ArrayList<>(List.of(words));
        // The answer is built the way a recognizer returns it: RESULT_OK with EXTRA_RESULTS
        // holding a list of candidates, here only the given words.
        shadowOf(calc).receiveResult(recognizer, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        idle();
        return recognizer;
    }

    private static List<HistoryItem> history() {
        // The repository is initialised with the application before getInstance, so it can be read
        // even if no screen has done that yet.
        HistoryRepository.init(RuntimeEnvironment.getApplication());
        return HistoryRepository.getInstance().loadAll();
    }

    private static List<String> expressions(List<HistoryItem> rows) {
        List<String> out = new ArrayList<>();
        for (HistoryItem row : rows) {
            out.add(row.getExpression());
        }
        return out;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 size gives the rows real positions and sizes, which longPress
        // needs to find each row's centre.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(ActivityCalculatorHistorySTT screen, int position) {
        // This returns null when the position has no laid-out holder, which is why layout() runs
        // first.
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(ActivityCalculatorHistorySTT screen, int position, int id) {
        return text(row(screen, position).findViewById(id));
    }

    private static void longPress(ActivityCalculatorHistorySTT screen, int position) {
        View row = row(screen, position);
        // The row's left and top are relative to the RecyclerView, so this centre is in the
        // coordinates that dispatchTouchEvent on the RecyclerView expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down event stays pressed for the long-press timeout plus 100 ms of looper time, so
        // the long-press callback fires before the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long later = SystemClock.uptimeMillis();
        // The up event keeps the down event's start time, so both belong to the same gesture.
        screen.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, later, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Clicks the visible text in any window of the app, such as a popup's action. */
    private static void clickText(String label) {
        // Popups and dialogs have their own root views, separate from the activity's view tree, so
        // every root the WindowManagerGlobal knows about is searched.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = findText(WindowManagerGlobal.getInstance().getRootView(name), label);
            if (found != null) {
                found.performClick();
                idle();
                return;
            }
        }
        // Failing loudly here keeps a missing action sheet from passing silently.
        throw new AssertionError("No view shows " + label);
    }

    private static View findText(View view, String label) {
        // A view that is not visible hides its whole subtree, so an invisible or gone container is
        // never searched.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A match must be a clickable TextView whose text equals the label exactly. Labels that
        // are not clickable are passed over.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search goes depth first in child order and stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(View view) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        // idle runs every task already due without moving the looper clock, so delayed tasks stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
