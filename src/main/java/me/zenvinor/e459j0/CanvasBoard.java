package me.zenvinor.e459j0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The board: paints its background colour, then every object in the order added. In draw mode a
 * finger stroke adds a pen line; in move mode a touch picks the topmost object under the finger
 * and drags it.
 */
public class CanvasBoard extends View {
	public interface GraphicsShapeSelectedListener {
		void GraphicsShapeSelected(GraphicShape shape);
	}

	private ArrayList<GraphicShape> mObjects = new ArrayList<GraphicShape>();
	private GraphicsShapeSelectedListener mListener;
	private Paint mPaint = new Paint();
	/**
	 * One blur filter, radius 8 px, shared by every blurred shape.
	 */
	private MaskFilter mBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
	private int mColor = Color.BLACK;
	private int mBackColor = Color.WHITE;
	private int mSize = 0;
	private boolean mMoveMode = false;
	/**
	 * A clear pen draws sharp; new shapes get blur set to the opposite of this.
	 */
	private boolean mClearPen = true;
	/** The stroke being drawn, or in move mode the object picked; null when there is none. */
	private GraphicShape mCurrent = null;
	private float mLastX, mLastY;

	public CanvasBoard(Context context, GraphicsShapeSelectedListener listener) {
		super(context);
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(mBackColor);
		for (GraphicShape shape : mObjects) {
			// Reset for each shape, so one shape's style or mask filter never carries into the
			// next.
			mPaint.reset();
			mPaint.setAntiAlias(true);
			shape.drawOnCanvas(canvas, mPaint, mBlur);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mMoveMode) {
				mCurrent = null;
				// the last added is drawn on top, so it is asked first
				for (int i = mObjects.size() - 1; i >= 0; i--) {
					if (mObjects.get(i).pointInShape(x, y)) {
						mCurrent = mObjects.get(i);
						mListener.GraphicsShapeSelected(mCurrent);
						break;
					}
				}
			} else {
				mCurrent = new GraphicShape(mColor, mSize, !mClearPen);
				mCurrent.addPoint(x, y);
				// Added on the down event, so the stroke shows while it is drawn and undo can
				// remove it.
				mObjects.add(mCurrent);
			}
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// A down in move mode that hit nothing leaves this null, so the drag does nothing.
			if (mCurrent == null)
				break;
			if (mMoveMode) {
				// Moves are in whole pixels. If the finger goes from 100.0 to 100.6, the shape
				// moves 0 and the last point stays at 100.0, so slow drags still add up.
				mCurrent.move((int)(x - mLastX), (int)(y - mLastY));
				// keeps the part of a move that was cut off, so the object follows the finger
				x = mLastX + (int)(x - mLastX);
				y = mLastY + (int)(y - mLastY);
			} else {
				mCurrent.addPoint(x, y);
				// The stroke ends here; moves that come before the next down add nothing.
				if (event.getAction() == MotionEvent.ACTION_UP)
					mCurrent = null;
			}
			break;
		}
		// Saved on every event, down included, as the base for the next move's delta.
		mLastX = x;
		mLastY = y;
		invalidate();
		// Returning true claims the gesture, so the move and up events keep coming to this view.
		return true;
	}

	public void clearCanvas() {
		mObjects.clear();
		mCurrent = null;
		invalidate();
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		mColor = color;
	}

	public int getBackColor() {
		return mBackColor;
	}

	public void setBackColor(int color) {
		mBackColor = color;
		invalidate();
	}

	public boolean isMoveMode() {
		return mMoveMode;
	}

	public void setMoveMode(boolean moveMode) {
		mMoveMode = moveMode;
		// Cleared so that a mode switch never drags or resizes the last stroke.
		mCurrent = null;
	}

	public void removeLastObject() {
		if (mObjects.isEmpty())
			return;
		// The removed object may be the one picked; keeping it would let setSize change an object
		// that is no longer drawn.
		if (mObjects.remove(mObjects.size() - 1) == mCurrent)
			mCurrent = null;
		invalidate();
	}

	public boolean isClearPen() {
		return mClearPen;
	}

	public void setClearPen(boolean clearPen) {
		mClearPen = clearPen;
	}

	/**
	 * Resizes the object picked in move mode; with nothing picked it sets the pen size.
	 */
	public void setSize(int size) {
		if (mMoveMode && mCurrent != null) {
			mCurrent.setSize(size, mPaint);
			invalidate();
		} else {
			mSize = size;
		}
	}

	/**
	 * Writes the board as it shows as raw ARGB_8888 pixels, width x height, with no header: what
	 * ImageFileShape.fromFile reads.
	 */
	public void saveToFile(String strFn) throws IOException {
		// The view must be laid out first: with a width or height of 0, createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		// onDraw rather than draw, so only the background and the objects go in.
		onDraw(new Canvas(bitmap));
		// At 4 bytes a pixel, a 200 x 100 board writes 80000 bytes.
		ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
		bitmap.copyPixelsToBuffer(buffer);
		FileOutputStream fos = new FileOutputStream(strFn);
		try {
			// The file records no size, so it can only be read back at the same width and height.
			fos.write(buffer.array());
		} finally {
			fos.close();
		}
	}

	/**
	 * Puts a saved picture back on the board; a file that can't be read changes nothing.
	 */
	public void loadFromFile(String strFn) {
		ImageFileShape shape = new ImageFileShape();
		try {
			// Read at the board's current size, because the file carries none of its own.
			shape.fromFile(strFn, getWidth(), getHeight());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		mObjects.add(shape);
		invalidate();
	}

	/**
	 * Lays the text out in a row, one TextShape a character, in the pen colour and size.
	 */
	public void setOutputString(String str) {
		float x = 10;
		mPaint.reset();
		// Size 0 gives 40 px text and each step adds 10, so size 7 gives 110 px.
		mPaint.setTextSize(mSize * 10 + 40);
		for (char symbol : str.toCharArray()) {
			// Each character's advance, so the next one starts where this one ends.
			float width = mPaint.measureText(String.valueOf(symbol));
			TextShape shape = new TextShape(mColor, mSize, !mClearPen);
			shape.setParam(x, 10, width, 0, symbol);
			mObjects.add(shape);
			x += width;
		}
		invalidate();
	}

	public void addImage(Context context, int id) {
		mObjects.add(new ImageShape(mColor, mSize, !mClearPen).setImageId(context, id));
		invalidate();
	}
}
