/*
 * Builds a fixed image shape from a file of raw pixels. fromFile reads w*h*4 bytes into a buffer
 * and copies them into a new ARGB_8888 bitmap. It then sets the frame to the bitmap's size at the
 * origin. Resizing, moving and hit testing are turned off, so the shape stays where it was loaded.
 */
package me.zenvinor.e459j0;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageFileShape extends ImageShape {
	public ImageFileShape(){
		super();
	}
	public ImageFileShape(int color, int weight, Boolean blur){
		super(color, weight, blur);
	}
	
	public void fromFile(String strFn, int w, int h) throws IOException
    {
		FileInputStream fis = new FileInputStream(strFn);
        // Four bytes per pixel to match ARGB_8888; for w=100 and h=50 the buffer is 20000 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(w * h * 4);
        // This is a single read, and any bytes it does not fill stay zero in the buffer.
        fis.read(byteBuffer.array());
        fis.close();

    	mImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    	mImage.copyPixelsFromBuffer(byteBuffer);     
        
		mFrameRect.left = 0;
		mFrameRect.top = 0;
		mFrameRect.right = mFrameRect.left + mImage.getWidth();    
        mFrameRect.bottom = mFrameRect.top + mImage.getHeight();
    }	
	
	@Override
	public void setSize(int size, Paint paint)
	{
		//not allowed
	}
	
	@Override
	public void move(float cx, float cy)
	{
		//moving is ignored
	}
	
	@Override
	public boolean pointInShape(float fX, float fY)
	{
		//not allowed
		return false;
	}
}
