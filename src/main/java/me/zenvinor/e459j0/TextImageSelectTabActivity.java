package me.zenvinor.e459j0;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

/**
 * Serves as its own TabContentFactory, so each tab's view is built in createTabContent from the
 * tab tag. Results go back to the caller with code 1 and extra "stringData" for text, or code 2
 * and extra "intData" for an image.
 */
public class TextImageSelectTabActivity extends TabActivity implements TabHost.TabContentFactory
{
	/**
	 * Static, so it outlives this activity. The next launch opens on the image tab whose content
	 * was built last, until a text pick resets it to 0.
	 */
	private static int order = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must run before getTabHost, which sets the content view.
		super.onCreate(savedInstanceState);

		// Set screen orientation as landscape
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Set whole screen mode, i.e. no title bar and notification bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Get the TabHost of this TabActivity
		TabHost tabHost = getTabHost();

		// Create tab spec, set attributes, and add tab spec to TabHost
		TabHost.TabSpec tSpec1 = tabHost.newTabSpec("tabText");
		// Tab index 0; the tag strings must match the ones tested in createTabContent.
		tSpec1.setIndicator("\u6587\u5b57");
		tSpec1.setContent(this); // Where createTabContent(String) is called
		tabHost.addTab(tSpec1);

		// Create tab spec, set attributes, and add tab spec to TabHost
		TabHost.TabSpec tSpec2 = tabHost.newTabSpec("tabImage1");
		// Tab index 1, "tabImage1"; its content sets order to 1.
		tSpec2.setIndicator("\u52a8\u7269\u56fe\u7247", getResources().getDrawable(R.drawable.ldc));
		tSpec2.setContent(this);
		tabHost.addTab(tSpec2);

		// Create tab spec, set attributes, and add tab spec to TabHost
		TabHost.TabSpec tSpec3 = tabHost.newTabSpec("tabImage2");
		// Tab index 2, "tabImage2"; its content sets order to 2.
		tSpec3.setIndicator("\u4eba\u7269\u56fe\u7247",
				getResources().getDrawable(R.drawable.lrangel));
		tSpec3.setContent(this);
		tabHost.addTab(tSpec3);

		// Create tab spec, set attributes, and add tab spec to TabHost
		TabHost.TabSpec tSpec4 = tabHost.newTabSpec("tabImage3");
		// Tab index 3, "tabImage3"; its content sets order to 3.
		tSpec4.setIndicator("\u690d\u7269\u56fe\u7247",
			getResources().getDrawable(R.drawable.lzbanana));
		tSpec4.setContent(this);
		tabHost.addTab(tSpec4);

		// Create tab spec, set attributes, and add tab spec to TabHost
		TabHost.TabSpec tSpec5 = tabHost.newTabSpec("tabImage4");
		// Tab index 4, "tabImage4"; its content sets order to 4.
		tSpec5.setIndicator("\u5176\u5b83\u56fe\u7247");
		tSpec5.setContent(this);
		tabHost.addTab(tSpec5);

		// Set current tab to show with 'order'
		tabHost.setCurrentTab(order);
	}

	/**
	 * Builds a list of text templates for "tabText" and an image grid for every other tag.
	 */
	@Override
	public View createTabContent(String tag)
	{
		View view = null;

		if (tag == "tabText")
		{
			// Create a ListView to display text templates
			final ListView lv = new ListView(this);

			final String items[];
			items = getResources().getStringArray(R.array.textTemplateArray);
			
			// Bind to our new adapter
			lv.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, items));
			
			// Set OnItemClickListener for the ListView
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					// Create an Intent to carry result code
					Intent i = new Intent();

					// Set string for result Intent to carry
					i.putExtra("stringData", items[position]);
					
					// Set result code for result Intent to carry
					setResult(1, i);

					// Reset 'order' to zero
					order = 0;
					// Close this TabActivity
					finish();
				}
			});

			view = lv;
		} else
		{
			// Define the range to get corresponding images
			// i.e. start from the 'start'th images, end with the 'end'th images
			int start = 0;
			// start and end are drawable resource ids that bound the images shown by
			// ImageGridAdapter.
			int end = 0;
			if (tag == "tabImage1")
			{
				start = R.drawable.ld12; // First one
				end = R.drawable.ldtwitter; // Last one
				order = 1;
			} 
			else if (tag == "tabImage2")
			{
				start = R.drawable.lrangel; // First one
				end = R.drawable.lrzombie; // Last one
				order = 2;
			}
			else if (tag == "tabImage3")
			{
				start = R.drawable.lzbanana; // First one
				end = R.drawable.lzxtree; // Last one
				order = 3;
			}
			else if (tag == "tabImage4")
			{
				start = R.drawable.locar; // First one
				end = R.drawable.lothunder; // Last one
				order = 4;
			}
			
			// Inflate a grid layout and get its view
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.imagegrid, null);
			final GridView gridView = (GridView) v;

			// Bind to our new adapter
			gridView.setAdapter(new ImageGridAdapter(this, start, end));

			// Set OnItemClickListener for the GridView
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					// Get resource Id of the selected image
					int itemID = (int) gridView.getAdapter().getItemId(position);

					// Create an Intent to also carry result code
					Intent i = new Intent();

					// Set image resource Id for the Intent to carry
					i.putExtra("intData", itemID);
					
					// Set result code for the Intent to carry
					setResult(2, i);

					// Close this TabActivity
					finish();
				}
			});

			view = gridView;
		}

		return (view);
	}
}
