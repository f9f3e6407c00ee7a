/*
 * Abstract fragment for edit screens whose subclasses must report input validity and whether
 * unsaved changes remain.
 */
package com.galviro.utility;

import androidx.fragment.app.Fragment;

public abstract class STTBaseFragmentForEdit extends Fragment {
    public abstract boolean isInputValid();

    public abstract  boolean hasUnsavedChanges();
}
