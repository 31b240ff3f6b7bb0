/*
 * Inflates the truck layout without attaching it to the container and adds no state or behaviour
 * of its own, so the layout is all this screen has.
 */
package com.drarotra.passenger.fragments.taxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarotra.passenger.R;

public class TrucksFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trucks,  container, false);
    }
}
