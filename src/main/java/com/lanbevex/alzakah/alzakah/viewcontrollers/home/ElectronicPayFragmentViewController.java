/*
 * Shows the electronic payment screen by inflating its layout unattached, because the fragment
 * manager adds the returned view itself. The fragment keeps no state of its own.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanbevex.alzakah.alzakah.R;

public class ElectronicPayFragmentViewController extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_electronic_pay_fragment_view_controller, container, false);
    }
}
