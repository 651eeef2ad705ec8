/*
 * Shows one TextView that follows the text value of ShareViewModel: onCreateView gets the view
 * model, inflates fragment_share and registers an observer that copies each new string into that
 * TextView.
 */
package com.garnero.data_structures_concise_notes.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.data_structures_concise_notes.R;

import sharemodel.ShareViewModel;

public class ShareFragment extends Fragment
{
	/**
	 * Assigned on every onCreateView call and null before the first one.
	 */
	public ShareViewModel viewModel;

	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle)
	{
		this.viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
		final View inflate = layoutInflater.inflate(R.layout.fragment_share, viewGroup, false);
		final TextView textView = inflate.findViewById(R.id.text_share);
		// Bound to the view lifecycle owner, so updates stop once this view is destroyed.
		this.viewModel.text.observe(getViewLifecycleOwner(), new Observer<String>() {
			@Override
			public void onChanged(final String s) {
				textView.setText(s);
			}
		});
		return inflate;
	}
}
