/*
 * Sends a tap on the view to the create screen by destination id, using the navigation controller
 * found from the tapped view itself.
 */
package com.garnero.data_structures_concise_notes.mock_tests;

import android.view.View;

import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.R;

/**
 * The empty saved list's "Create Mock Test" button: opens the create screen.
 */
public class CreateMockTestClickListener implements View.OnClickListener {
    public final MockTestsFragment fragment;

    public CreateMockTestClickListener(MockTestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No argument bundle is passed, so the create screen gets no mock_test_title here, unlike
        // the random-test paths.
        Navigation.findNavController(v).navigate(R.id.createMockTestFragment);
    }
}
