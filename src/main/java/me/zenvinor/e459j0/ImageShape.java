/*
 * Draws a bitmap as a shape. setImageId decodes a raw resource and places its frame at an offset
 * taken from a static counter shared by all instances. drawOnCanvas stretches the whole bitmap
 * into the frame. setSize grows the frame in half-bitmap steps. setImageId, or a subclass loader,
 * must set mImage before drawing or sizing, because both read it.
 */
package me.zenvinor.e459j0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

public class ImageShape extends GraphicShape {
	private static final long serialVersionUID = 3383311575823018808L;
	Bitmap mImage;
	/**
	 * Shared across instances: each setImageId moves it 10 further and wraps it back to 10 once it
	 * passes 200, so successive images start 10 pixels apart diagonally.
	 */
	static int mStart = 10;
	public ImageShape(){
		super();
	}
	public ImageShape(int color, int weight, Boolean blur){
		super(color, weight, blur);
		// Image shapes start at weight 0, which leaves the frame at the bitmap's natural size.
		mWeight = 0;
		mShapeType = ShapeType.Image;
	}
	
	public ImageShape setImageId(Context context, int resId)
	{
		mFrameRect.left = mStart;
		mFrameRect.top = mStart;
		try (InputStream is = context.getResources().openRawResource(resId)) {
			mImage = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mFrameRect.right = mFrameRect.left + mImage.getWidth();    
        mFrameRect.bottom = mFrameRect.top + mImage.getHeight();
        mStart += 10;
        if (mStart > 200)
        	mStart = 10;
        
        return this;
	}
	
	@Override
	public void drawOnCanvas(Canvas canvas, Paint paint, MaskFilter f)
	{
		canvas.drawBitmap(mImage, 
				          new Rect(0, 0, mImage.getWidth(), mImage.getHeight()), 
				          new RectF(mFrameRect),
				          paint);
	}
	
	@Override
	public void setSize(int size, Paint paint)
	{
		mWeight = size;
		int nW = (mImage.getWidth() / 2);
		int nH = (mImage.getHeight() / 2);
		// Each size step adds half the bitmap's width and height. For an 80x60 bitmap at size 2,
		// right = left + 2*40 + 80 = left + 160 and bottom = top + 2*30 + 60 = top + 120.
		mFrameRect.right = mFrameRect.left + mWeight * nW + mImage.getWidth();
		mFrameRect.bottom = mFrameRect.top + mWeight * nH + mImage.getHeight();
	}
}
