package app.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Lightweight undo helper for TextView/EditText. It keeps a stack of text changes and allows simple undo.
 */
public class UndoTextHelper {

    public TextView textView;
    public UndoStack history;
    public ChangeWatcher watcher;
    // Keeps track whether we are currently applying an undo operation (to ignore text watcher events)
    public boolean applying = false;

    public UndoTextHelper(TextView textView) {
        this.textView = textView;
        this.history = new UndoStack();
        watcher = new ChangeWatcher();
        this.textView.addTextChangedListener(watcher);
    }

    /**
     * One edit: at start, the text removed was replaced by the text inserted.
     */
    public final class TextChange {
        public final int start;
        public final CharSequence removed;
        public final CharSequence inserted;

        public TextChange(int start, CharSequence removed, CharSequence inserted) {
            this.start = start;
            this.removed = removed;
            this.inserted = inserted;
        }
    }

    public final class UndoStack {
        /**
         * Count of undoable entries. Entries at index position and above are discarded on the next
         * push.
         */
        public int position = 0;
        // if limit < 0 => unlimited
        public int limit = -1;
        public final LinkedList<TextChange> entries = new LinkedList<>();

        public final void push(TextChange change) {
            // cut redo history when new change happens
            while (entries.size() > position) entries.removeLast();
            entries.add(change);
            position++;
            // For example, with limit 3, a fourth push removes the oldest entry and position drops
            // from 4 to 3.
            if (limit >= 0) trimOldest();
        }

        public final TextChange pop() {
            if (position == 0) return null;
            position--;
            // The popped entry stays in the list; only position moves back.
            return entries.get(position);
        }

        public final void trimOldest() {
            while (entries.size() > limit) {
                entries.removeFirst();
                position--;
            }
            if (position < 0) position = 0;
        }
    }

    public final class ChangeWatcher implements TextWatcher {
        public CharSequence before;
        public CharSequence after;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // If we're applying an undo, ignore these callbacks
            if (UndoTextHelper.this.applying) return;
            // Captured here and paired with the inserted text in onTextChanged. This relies on the
            // callbacks arriving in that order for each edit.
            before = s.subSequence(start, start + count);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // If we're applying an undo, ignore these callbacks
            if (UndoTextHelper.this.applying) return;
            after = s.subSequence(start, start + count);
            // Each change callback becomes its own undo step, so typing one character at a time
            // gives one entry per character.
            history.push(new TextChange(start, this.before, after));
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // intentionally empty
        }
    }

    public boolean canUndo() {
        return history.position > 0;
    }

    public void undo() {
        TextChange change = history.pop();
        if (change == null) return;

        // Requires editable text, as in an EditText. For non-editable text getEditableText()
        // returns null.
        Editable editable = textView.getEditableText();
        int start = change.start;
        // For example, if "ab" was typed at index 5, the range 5..7 is replaced by the removed
        // text.
        int end = start + (change.inserted == null ? 0 : change.inserted.length());

        // Mark that we're performing an undo and temporarily disable the ChangeWatcher before replacing.
        applying = true;
        editable.replace(start, end, change.removed);
        applying = false;

        // After every undo, all underline spans in the whole text are removed, not only those in
        // the changed range.
        UnderlineSpan[] spans = editable.getSpans(0, editable.length(), UnderlineSpan.class);
        for (UnderlineSpan s : spans) {
            editable.removeSpan(s);
        }

        // Puts the cursor right after the restored text.
        Selection.setSelection(editable, start + (change.removed != null ? change.removed.length() : 0));
    }
}
