/*
 * Supplies the rows of the help list. Each row pairs the text and the drawable icon found at the
 * same index in two fixed arrays. A row is inflated from the cell layout once. Its two child views
 * are kept in a holder stored as the view's tag, so a recycled row only gets new text and a new
 * icon.
 */
package me.zenvinor.e459j0;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class HelpAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
	/**
	 * getCount takes the row count from this array, so helpIcon needs at least as many entries or
	 * getView indexes past its end. The last entry is the row that the help dialog in
	 * LearnWritting makes clickable.
	 */
	private static final String[] helpText = {
	    	"清除所有对象",
	    	"删除最后一个创建的对象",
	    	"添加文字或者图片",
	    	"显示该帮助信息",
	    	"保存当前绘制内容或者读取以前的绘制内容",	    	
	    	"使用模糊或清晰的画笔",
	    	"更改创建或修改模式",
	    	"更改当前对象的颜色",
    	    "感谢您的使用"
	};

	private static final int[] helpIcon = {
	    		R.drawable.refresh, 
	    		R.drawable.undo,
	    		R.drawable.pictures,
	    		R.drawable.help,
	    		R.drawable.save,	    		
	    		R.drawable.blurpen, 
	    		R.drawable.draw,
	    		R.drawable.color,
	    		R.drawable.web,
	   };
    
	/**
	 * Keeps the two child views of a row so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView text;
		ImageView icon;
	}
    
	public HelpAdapter(Context context) {
    	mInflater = LayoutInflater.from(context);
	}
 
	@Override
	public int getCount() {
		return helpText.length;
	}

	@Override
	public Object getItem(int position) {
        // Returns the position itself, not the text, so callers only ever get the index back.
        return position;
	}

	@Override
	public long getItemId(int position) {
        return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;
		// A null convertView means there is no row to reuse: inflate one and attach a new holder;
		// otherwise reuse the holder stored earlier.
		if (convertView == null) {
	        convertView = mInflater.inflate(R.layout.helplistcell, null);
	        holder = new ViewHolder();
	        holder.text = (TextView) convertView.findViewById(R.id.text);
	        holder.icon = (ImageView) convertView.findViewById(R.id.icon);
	        convertView.setTag(holder);
	    } else {
	        holder = (ViewHolder) convertView.getTag();
	    }
		
		holder.text.setText(helpText[position]);
		holder.icon.setImageResource(helpIcon[position]);
	    
		return convertView;
	}
}
