/*
 * Fragment that only inflates its fixed layout and adds no behaviour. attachToRoot is false
 * because the fragment manager adds the returned view to the container itself.
 */
package com.torreza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.res.LayoutIds

class Fragment1 : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.fragment1, container, false)
    }
}
