/*
 * Hosts the full-screen landscape drawing screen. onCreate adds a CanvasBoard to the layout and
 * wires each toolbar button and the size bar to it. Colors come back from a picker through
 * colorChanged. Text or images come from a chooser activity through onActivityResult. Saved
 * drawings are listed, loaded and deleted from the app's private "savedData" directory. The Back
 * key asks for confirmation before finishing, and selecting a shape on the board moves the size
 * bar to that shape's weight.
 */
package me.zenvinor.e459j0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.ViewSwitcher;

import app.launch.ServiceStarter;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * Gives itself to CanvasBoard and to ColorPickerDialog, so board selections and picked colors call
 * back into this activity.
 */
public class LearnWritting extends Activity implements ViewSwitcher.ViewFactory, CanvasBoard.GraphicsShapeSelectedListener, ColorPickerDialog.OnColorChangedListener {
	public static final String PREFS_NAME = "SettingsFile";
	private AlertDialog mImageDialog;
	private CanvasBoard mBoard = null;
	
	private SeekBar seekBar1;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Window features have to be requested before setContentView, so orientation, title and
        // full-screen are set first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);

        ServiceStarter.startAll(this);

        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);
        // The board is created in code and made to fill linearLayout1, with this activity given as
        // both its context and its second argument.
        mBoard = new CanvasBoard(this, this);
        mBoard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		                                              LinearLayout.LayoutParams.FILL_PARENT));
        layout.addView(mBoard);
        
        ImageButton btnClear = (ImageButton)findViewById(R.id.button1);
        btnClear.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View v) 
			{
                mBoard.clearCanvas();
			}
        });

        ImageButton btnColor = (ImageButton)findViewById(R.id.button3);
        btnColor.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Hands the picker the board's current foreground and background colors; the
				// chosen color returns through colorChanged.
				new ColorPickerDialog(LearnWritting.this, LearnWritting.this, mBoard.getColor(), mBoard.getBackColor()).show();
			}
        	
        });
        
        final ImageButton btnMove = (ImageButton)findViewById(R.id.imageButton1);
        btnMove.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Flips move mode, then reads the mode back to pick the icon: modify while moving,
				// draw otherwise.
				boolean bMode = mBoard.isMoveMode();
				mBoard.setMoveMode(!bMode);
				btnMove.setImageResource(mBoard.isMoveMode() ? R.drawable.modify : R.drawable.draw);
			}
        });
        
        ImageButton btnUndo = (ImageButton)findViewById(R.id.imageButton2);
        btnUndo.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				mBoard.removeLastObject();
			}
        });
        
        final ImageButton btnLine = (ImageButton)findViewById(R.id.imageButton3);
        btnLine.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Same pattern for the pen: flip it, then show the clearpen or blurpen icon to
				// match the new state.
				boolean bClearPen = mBoard.isClearPen();
				mBoard.setClearPen(!bClearPen);				
				btnLine.setImageResource(mBoard.isClearPen() ? R.drawable.clearpen : R.drawable.blurpen);
			}
        });
        
        seekBar1 = (SeekBar)findViewById(R.id.seekBar1);
        // Progress runs from 0 to 7 and goes straight to the board as the size. When
        // GraphicsShapeSelected sets a different progress, this listener fires too and passes the
        // value on to the board.
        seekBar1.setMax(7);
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar bar, int progress,
					boolean fromUser) {
				mBoard.setSize(progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
        });
        
        ImageButton btnText = (ImageButton)findViewById(R.id.imageButton4);
        btnText.setImageResource(R.drawable.textfolder);
        btnText.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				System.gc();
                Intent intent = new Intent(LearnWritting.this, TextImageSelectTabActivity.class);
				// Request code 0 is the one onActivityResult checks before taking the chosen text
				// or image.
				startActivityForResult(intent, 0);
			}
        	
        });
        
        ImageButton btnImage = (ImageButton)findViewById(R.id.imageButton5);
        btnImage.setOnClickListener(new OnClickListener(){
            // Kept as a field of this listener so the nested load dialog callbacks can share the
            // chosen index.
            int select = 0;            
        	@Override
			public void onClick(View arg0) {
    		   new AlertDialog.Builder(LearnWritting.this)
    		   .setIcon(R.drawable.icon).setTitle(R.string.app_name)
    		   .setMessage("我要... ...")
    		   .setPositiveButton("保存当前绘制的内容", new AlertDialog.OnClickListener() {
    		   @Override  
    		   public void onClick(DialogInterface dialog, int which) {  
                   LayoutInflater factory = LayoutInflater.from(LearnWritting.this);
                   // The name box is cleared and pre-filled with a timestamp that the user may
                   // edit.
                   final View textEntryView = factory.inflate(R.layout.get_save_name, null);
                   final EditText editText = (EditText)textEntryView.findViewById(R.id.editText1);
                   Editable editable = editText.getText();
                   editable.clear();
               	   Calendar c = Calendar.getInstance();
                   // The proposed file name is a timestamp.
                   final CharSequence date = DateFormat.format("yyyy_MM_dd_HH_mm_ss", c);
                   editable.append(date);               
                   new AlertDialog.Builder(LearnWritting.this)
                   .setIcon(R.drawable.icon)
                   .setTitle(R.string.app_name)
                   .setView(textEntryView)
                   .setPositiveButton(R.string.dlg_button_ok, 
                   new DialogInterface.OnClickListener() {
                       @Override
                	   public void onClick(DialogInterface dlgInterface, int i) {
                    	   String str = "";
                    	   File fi = LearnWritting.this.getDir("savedData", MODE_PRIVATE);
                           try {
	                    	   // The saved name is whatever is left in the box, appended to the
	                    	   // private directory path; no extension is added.
	                    	   mBoard.saveToFile(fi.getPath() + "/" + editText.getText());
	                    	   str = "保存成功！";
                           } catch (IOException e) {
	                    	   str = "保存失败！";
                               e.printStackTrace();
                           }
                           (new AlertDialog.Builder(LearnWritting.this)).setIcon(R.drawable.icon).setTitle(R.string.app_name)
                           .setMessage(str)
                           .create().show();
                       }
                   })
                   .create().show();
    		   }
    		   }).setNegativeButton("读取以前保存的内容", new AlertDialog.OnClickListener() {
                    @Override
				public void onClick(DialogInterface dialog, int which) {
                        File fi = LearnWritting.this.getDir("savedData", MODE_PRIVATE);
                        // The directory's file names serve both as the choices shown and as the
                        // lookup for load and delete by index.
                        final String[] files = fi.list();
                        // the list opens with the first entry checked
                        select = 0;
                        AlertDialog.Builder builder = new AlertDialog.Builder(LearnWritting.this);
                        builder.setTitle(R.string.selectText).setSingleChoiceItems(
                        files, 
                        0,
                        new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								select = whichButton;
							}                        	
                        }).setPositiveButton("读取", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
                                // select stays 0 unless an item is tapped, so with an empty
                                // directory 0 >= 0 and nothing happens.
                                if (select >= files.length)
                                    return;
                                File fi = LearnWritting.this.getDir("savedData", MODE_PRIVATE);
                                mBoard.loadFromFile(fi.getPath() + "/" + files[select]);
							}
                        }).setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {  
                                // Same bound check as loading, so delete does nothing when there
                                // are no files.
                                if (select >= files.length)
                                    return;
                                File fi = LearnWritting.this.getDir("savedData", MODE_PRIVATE);
                                File fiDelete = new File(fi.getPath() + "/" + files[select]);
                                fiDelete.delete();
                            }
                            });
                        builder.create().show();
                    }}).create().show();
			}
        	
        });

        final ImageButton btnHelp = (ImageButton)findViewById(R.id.imageButton6);
        btnHelp.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				final ListView lv = new ListView(LearnWritting.this); 
				lv.setAdapter(new HelpAdapter(LearnWritting.this));
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> adapter,
							View view, int position, long id) 
					{
						// Only the last row, index 8 for the nine help entries, reacts to clicks
						// by launching an ACTION_VIEW intent; the other rows do nothing.
						if (position == lv.getAdapter().getCount() - 1)
						{
				    	    Uri uri = Uri.parse("");
				    	    Intent it = new Intent(Intent.ACTION_VIEW, uri);
				    	    startActivity(it);
						}
					}});
				
				(new AlertDialog.Builder(LearnWritting.this))
				   .setIcon(R.drawable.icon)
				   .setTitle(R.string.help_dlg_title)
				   .setView(lv)
				   .setPositiveButton(R.string.close_dlg_text, null)
				   .create().show();
			}
        });
	}
    
	@Override
	public void colorChanged(int color, boolean isBack) {
		// isBack decides whether the picked color becomes the board's background or its drawing
		// color.
		if (isBack){
			mBoard.setBackColor(color);
		}else{
			mBoard.setColor(color);
		}
	}
    
    @Override
    public View makeView() {
        // Builds a transparent ImageView that fills its frame and fits its picture centered, as a
        // ViewSwitcher factory expects.
        ImageView i = new ImageView(this);
        i.setBackgroundColor(0);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
        return i;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	return true;
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    { 	
    	// Only the down action of Back is intercepted. It opens the exit confirmation and returns
    	// false without calling super, so the activity only finishes when the confirm button is
    	// pressed.
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
    	{
 		   new AlertDialog.Builder(LearnWritting.this)
 		   .setIcon(R.drawable.icon)
 		   .setTitle(R.string.app_name)
 		   .setMessage("确定要退出吗？")
 		   .setPositiveButton("确定", new AlertDialog.OnClickListener() {
 		   @Override  
 		   public void onClick(DialogInterface dialog, int which) {  
 			   LearnWritting.this.finish();  
 		   }  
 		   }).setNegativeButton("取消", null).create().show(); 	
 		   return false;
    	}else
    		return super.dispatchKeyEvent(event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void GraphicsShapeSelected(GraphicShape shape) {
		// Moves the seek bar to the selected shape's weight.
		this.seekBar1.setProgress(shape.getWeight());
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
		System.gc();

		// Result 0 means nothing was chosen. Result 1 carries text in stringData for the board,
		// and result 2 carries an image resource id in intData, where 0 counts as no image.
		if (requestCode == 0 && resultCode != 0){
			String str;
			if (resultCode == 1){
				str = data.getStringExtra("stringData");
				mBoard.setOutputString(str);
			}else if (resultCode == 2){
				int intId = data.getIntExtra("intData", 0);
				if (intId != 0)
					mBoard.addImage(this, intId);
			}
		}
    }

}
