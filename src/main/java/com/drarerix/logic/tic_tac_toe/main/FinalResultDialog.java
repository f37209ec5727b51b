/*
 * A title-less dialog that shows text prepared by the caller with a drawable above it, and reports
 * Try again to a listener after closing itself. setParameters has to be called before the view is
 * created, because onCreateView reads both fields only once.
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
 * Shows the result of a game with the robot's portrait and the mode's counts; Try again starts a
 * new game.
 */
public class FinalResultDialog extends DialogFragment {
	public interface Listener {
		void onTryAgain();
	}

	private Listener mListener;
	private String mContent = "";
	/**
	 * Zero means no drawable to setCompoundDrawablesWithIntrinsicBounds, so a dialog shown without
	 * setParameters has empty text and no image.
	 */
	private int mDrawable = 0;

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public void setParameters(String content, int drawable) {
		mContent = content;
		mDrawable = drawable;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.diag_final_result, container, false);

		TextView result = (TextView) view.findViewById(R.id.result_txt);
		result.setText(mContent);
		// The arguments go left, top, right, bottom, so the drawable sits above the text.
		result.setCompoundDrawablesWithIntrinsicBounds(0, mDrawable, 0, 0);

		Button tryAgain = (Button) view.findViewById(R.id.try_again_button);
		tryAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed first, and only then does the listener start its new game.
				dismiss();
				mListener.onTryAgain();
			}
		});
		return view;
	}
}
