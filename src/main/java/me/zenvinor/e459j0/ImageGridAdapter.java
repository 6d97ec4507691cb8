/*
 * Adapts a consecutive range of drawable resource ids, start to end with both ends included, to a
 * grid: position p shows the drawable whose id is start + p, and that same id is returned as the
 * item and as the item id, so a click listener can take the drawable id straight from its id
 * argument.
 */
package me.zenvinor.e459j0;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Shows every drawable whose id runs from start to end; an item's id is its drawable's id.
 */
public class ImageGridAdapter extends BaseAdapter {
	private Context mContext;
	private int mStart;
	private int mEnd;

	public ImageGridAdapter(Context context, int start, int end) {
		mContext = context;
		mStart = start;
		mEnd = end;
	}

	@Override
	public int getCount() {
		return mEnd - mStart + 1;
	}

	@Override
	public Object getItem(int position) {
		return mStart + position;
	}

	@Override
	public long getItemId(int position) {
		return mStart + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			// Cells are 72 dp square in pixels, 144 px at density 2; a recycled cell keeps its
			// size and only gets the new image.
			int size = (int)(72 * mContext.getResources().getDisplayMetrics().density);
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(mStart + position);
		return imageView;
	}
}
