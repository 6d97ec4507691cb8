package me.zenvinor.e459j0;

import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;

public class TextShape extends GraphicShape
{
	/**
	 * Only text[0] is set, by setParam, and only text[0] is drawn.
	 */
	protected char[] text = new char[2];

	public TextShape()
	{
	}

	public TextShape(int color, int weight, Boolean blurred)
	{
		super(color, weight, blurred);
		mShapeType=ShapeType.Text;
	}

	/**
	 * ex is a width added to sx, not an end x; ey is unused. For weight 2, the frame is 10*2+40 =
	 * 60 px tall.
	 */
	public void setParam(float sx, float sy, float ex, float ey, char symbol)
	{
		// Frame holds one character; its height follows the text size
		text[0]=symbol;
		mFrameRect.left=(int)sx;
		mFrameRect.top=(int)sy;
		mFrameRect.right=mFrameRect.left + (int)ex;
		mFrameRect.bottom=mFrameRect.top + mWeight*10+40;
	}
	
	@Override
	public void drawOnCanvas(Canvas canvas, Paint paint, MaskFilter mf)
	{
		paint.setColor(mColor);
		paint.setTextSize(mWeight*10+40);
		// The baseline sits 10 px above the frame bottom.
		canvas.drawText(text, 0, 1, mFrameRect.left, mFrameRect.bottom-10, paint);
	}

	@Override
	public void setSize(int size, Paint paint)
	{
		// Resize the frame to fit the character at the new text size
		mWeight=size;
		float[] w=new float[2];
		paint.setTextSize(mWeight*10+40);
		paint.getTextWidths(new String(text), w);
		
		// The frame width is the measured width of the first character only.
		mFrameRect.right=mFrameRect.left + (int)w[0];
		mFrameRect.bottom=mFrameRect.top + mWeight*10+40;		
	}
}
