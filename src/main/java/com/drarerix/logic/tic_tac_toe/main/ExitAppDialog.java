/*
 * A title-less dialog fragment that turns three button taps into calls on a listener: rate, share
 * or exit. It acts on none of the choices itself, so the host decides what each one does,
 * including whether the dialog closes.
 */
package com.drarerix.logic.tic_tac_toe.main;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarerix.logic.tic_tac_toe.R;

/**
 * Shown when leaving the app: rate it, share it, or exit.
 */
public class ExitAppDialog extends DialogFragment {
	public interface Listener {
		void onRate();

		void onShare();

		void onExit();
	}

	/**
	 * Must be set through setListener before any button is tapped, since each click handler calls
	 * it directly.
	 */
	private Listener mListener;

	public void setListener(Listener listener) {
		mListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_TITLE removes the window's title bar, and theme 0 lets that style choose its
		// default theme.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.diag_exit_app, container, false);

		view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRate();
			}
		});
		view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onShare();
			}
		});
		// The cancel_button id leads to onExit. The dialog does not dismiss itself here, which is
		// left to the listener.
		view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onExit();
			}
		});
		return view;
	}
}
