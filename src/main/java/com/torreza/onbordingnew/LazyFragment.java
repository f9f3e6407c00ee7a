package com.torreza.onbordingnew;

import androidx.fragment.app.Fragment;

/**
 * Base for lazily loaded pages: setUserVisibleHint passes each visibility change to
 * onUserVisibleChanged.
 */
public abstract class LazyFragment extends Fragment {
    
    public boolean initialized = false;  
    
    // Marks the fragment as initialized
    public void markInitialized() {   
        this.initialized = true;
    }

    // Overridden by subclasses
    public void onUserVisibleChanged(boolean isUserVisible) {    
        throw new UnsupportedOperationException("method not overridden");
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // Hints that arrive before the fragment has an activity are dropped, so initialized stays
        // false for them.
        if (getActivity() == null) return;
        if (!initialized) {
            markInitialized();
        }

        try {
            // The base implementation throws; catching it lets subclasses skip overriding without
            // crashing.
            onUserVisibleChanged(isUserVisible);
        } catch (UnsupportedOperationException e) {
            // Ignored when the subclass does not override it
        }
    }
}
