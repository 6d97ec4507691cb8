package me.zenvinor.e459j0;

import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * One object on the board. The base itself is a pen line: one stroke, from the finger going down
 * to it going up. It is picked inside its frame and moved with it.
 */
public class GraphicShape {
	public enum ShapeType { Line, Image, Text }

	protected int mColor;
	protected int mWeight;
	protected Boolean mBlur = false;
	protected ShapeType mShapeType = ShapeType.Line;
	/** Never null: subclasses set its sides at once. */
	protected Rect mFrameRect = new Rect();
	private Path mPath = new Path();

	public GraphicShape(){
	}
	public GraphicShape(int color, int weight, Boolean blur){
		mColor = color;
		mWeight = weight;
		mBlur = blur;
	}

	public int getWeight()
	{
		return mWeight;
	}

	/**
	 * Sizes 0 to 7 give strokes 4 to 32 px wide.
	 */
	private float strokeWidth()
	{
		return mWeight * 4 + 4;
	}

	/**
	 * Extends the stroke to (x, y); the frame grows to hold the point with the stroke around it.
	 */
	public void addPoint(float x, float y)
	{
		// The frame is padded by the whole stroke width, wider than the ink, which makes picking
		// easier; size 0 pads 4 px on each side.
		int r = (int)strokeWidth();
		// An empty frame marks the first point, so the path starts here.
		if (mFrameRect.isEmpty()){
			mPath.moveTo(x, y);
			mFrameRect.set((int)x - r, (int)y - r, (int)x + r, (int)y + r);
		}
		mPath.lineTo(x, y);
		// The frame is kept in whole pixels: a point at 10.7 counts as 10.
		mFrameRect.union((int)x - r, (int)y - r, (int)x + r, (int)y + r);
	}

	public void drawOnCanvas(Canvas canvas, Paint paint, MaskFilter f)
	{
		paint.setColor(mColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(strokeWidth());
		paint.setMaskFilter(mBlur ? f : null);
		canvas.drawPath(mPath, paint);
	}

	public void setSize(int size, Paint paint)
	{
		// Only the width changes; the frame keeps its old padding until more points are added.
		mWeight = size;
	}

	/**
	 * Moves the shape by cx, cy.
	 */
	public void move(float cx, float cy)
	{
		// The frame and the path shift by the same whole pixels, so picking stays in step with the
		// drawing.
		mFrameRect.offset((int)cx, (int)cy);
		mPath.offset((int)cx, (int)cy);
	}

	public boolean pointInShape(float fX, float fY)
	{
		// Tests the frame, not the ink: a touch in the empty corner of a diagonal stroke still
		// picks it.
		return mFrameRect.contains((int)fX, (int)fY);
	}
}
