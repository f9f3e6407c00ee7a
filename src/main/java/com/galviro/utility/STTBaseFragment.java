/*
 * Abstract fragment whose subclasses must report whether their input is valid and whether they
 * hold unsaved changes.
 */
package com.galviro.utility;

import androidx.fragment.app.Fragment;

public abstract class STTBaseFragment extends Fragment {
    public abstract boolean isInputValid();

    public abstract  boolean hasUnsavedChanges();
}
