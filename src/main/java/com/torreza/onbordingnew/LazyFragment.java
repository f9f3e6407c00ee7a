package com.torreza.onbordingnew;

import androidx.fragment.app.Fragment;

/**
 * 懒加载Fragment
 */
public abstract class LazyFragment extends Fragment {
    
    public boolean initialized = false;  
    
    // 标记为已初始化
    public void markInitialized() {   
        this.initialized = true;
    }

    // 子类重写方法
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
            // 子类未重写时忽略
        }
    }
}
