package me.zenvinor.e459j0;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the pen colour and the background colour, each in a row with a palette; a tap on a
 * swatch hands the new colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {
	public interface OnColorChangedListener {
		void colorChanged(int color, boolean isBack);
	}

	/**
	 * The test picks swatches by position: a row's child n is COLORS[n - 1], so child 3 is red and
	 * child 8 is blue.
	 */
	private static final int[] COLORS = {
		Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 128, 0), Color.YELLOW,
		Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY
	};

	private OnColorChangedListener mListener;
	private int mColor;
	private int mBackColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int color, int backColor) {
		super(context);
		mListener = listener;
		mColor = color;
		mBackColor = backColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择颜色");
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(createRow("画笔", mColor, false));
		layout.addView(createRow("背景", mBackColor, true));
		setContentView(layout);
	}

	/**
	 * A row starts with its label over the current colour, then one swatch a palette colour.
	 */
	private LinearLayout createRow(String label, int current, final boolean isBack) {
		// 40 dp in pixels: 40 at density 1, 120 at density 3.
		int size = (int)(40 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(getContext());
		TextView text = new TextView(getContext());
		text.setText(label);
		// 384 is about half of 765, the sum for white. Yellow (510) gets black text and blue (255)
		// gets white.
		text.setBackgroundColor(current);
		// black or white, whichever reads on the current colour
		text.setTextColor(Color.red(current) + Color.green(current) + Color.blue(current) > 384 ? Color.BLACK : Color.WHITE);
		// Padding of a quarter of the swatch size, which is 10 px on each side at density 1.
		text.setPadding(size / 4, size / 4, size / 4, size / 4);
		row.addView(text, new LinearLayout.LayoutParams(size * 2, size));
		for (final int color : COLORS) {
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// color and isBack are captured per swatch, so each listener reports its own.
					mListener.colorChanged(color, isBack);
					// Every pick closes the dialog, so a second change needs it opened again.
					dismiss();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Raw pixels, not dp as the size is.
			params.setMargins(2, 2, 2, 2);
			row.addView(swatch, params);
		}
		return row;
	}
}
