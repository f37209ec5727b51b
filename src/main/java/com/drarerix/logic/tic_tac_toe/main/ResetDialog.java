/*
 * A title-less confirm dialog that shows the text given through setResetText. Only OK calls the
 * listener, which does the reset; leaving by back just closes the dialog and calls nothing.
 */
package com.drarerix.logic.tic_tac_toe.main;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarerix.logic.tic_tac_toe.R;

/**
 * Asks before a robot forgets what it has learned; OK resets, back leaves everything as it was.
 */
public class ResetDialog extends DialogFragment {
	public interface Listener {
		void onReset();
	}

	private Listener mListener;
	/**
	 * Stays empty unless setResetText is called before the view is inflated.
	 */
	private String mResetText = "";

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public void setResetText(String text) {
		mResetText = text;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.diag_reset, container, false);

		((TextView) view.findViewById(R.id.reset_txt)).setText(mResetText);

		Button ok = (Button) view.findViewById(R.id.ok_button);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs while the dialog is still showing and is dismissed only
				// afterwards, the reverse of FinalResultDialog's order.
				mListener.onReset();
				dismiss();
			}
		});
		return view;
	}
}
