/*
 * Runs LearnWritting under Robolectric in landscape with native graphics and drives its
 * CanvasBoard through synthetic touches and through the activity's buttons, seek bar and dialogs.
 * Results are checked by rendering the board into a bitmap and reading single pixels, so the
 * coordinates in each test follow from the stroke widths, frames and offsets that CanvasBoard and
 * GraphicShape compute. Button clicks and dialog presses idle the main looper afterwards, so
 * posted work and newly shown dialogs are in place before the next step.
 */
package me.zenvinor.e459j0;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.File;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drawing board's jobs, each driven through LearnWritting's own controls and dialogs; the
 * board's pixels are read back in native graphics mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class LearnWrittingTest {
    private LearnWritting activity;
    private CanvasBoard board;
    private SeekBar seekBar;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LearnWritting.class).setup().get();
        // The activity adds the board as the first child of linearLayout1; moving seekBar1 changes
        // the board's size value.
        board = (CanvasBoard) ((LinearLayout) activity.findViewById(R.id.linearLayout1)).getChildAt(0);
        seekBar = activity.findViewById(R.id.seekBar1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y) {
        // Each event reaches CanvasBoard.onTouchEvent through dispatchTouchEvent; the times are 0
        // because the board reads only the action and the position.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        // In draw mode a tap leaves a one-point stroke; in move mode it picks the object under the
        // point and moves it by 0.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void stroke(float x1, float y1, float x2, float y2) {
        // Three events make a stroke of three points, the midpoint included; in move mode the same
        // events drag the picked object by the move offset and then by the up offset.
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    private Bitmap pixels() {
        // draw() runs the board's onDraw, so the bitmap holds the background colour and every
        // object in the order added.
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        return bitmap;
    }

    private AlertDialog alert() {
        // A press that opens a dialog makes it the latest one, so alert() right after a press
        // returns the dialog that press opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawsInPenColourSizeAndBlur() {
        stroke(20, 30, 200, 30);
        seekBar.setProgress(7);
        stroke(20, 100, 200, 100);
        // The pen goes back to size 0 before the blurred stroke, so any tint 6 px off that line
        // comes from the blur and not from the width.
        seekBar.setProgress(0);
        // imageButton3 turns the clear pen off and shows the blurpen icon.
        click(R.id.imageButton3);
        assertEquals(R.drawable.blurpen, shadowOf(((ImageButton) activity.findViewById(R.id.imageButton3)).getDrawable()).getCreatedFromResId());
        stroke(20, 170, 200, 170);
        Bitmap b = pixels();
        // At size 0 the pen is 4 px wide and covers y 28 to 32, so y 30 is black and y 40, 10 px
        // off the line, stays white.
        assertEquals(Color.BLACK, b.getPixel(100, 30));
        assertEquals(Color.WHITE, b.getPixel(100, 40));
        // size 7 draws 32 px wide
        assertEquals(Color.BLACK, b.getPixel(100, 112));
        // the blurred pen tints what the clear one leaves white
        assertNotEquals(Color.WHITE, b.getPixel(100, 176));
    }

    @Test
    public void undoRemovesTheLastObjectAndClearRemovesAll() {
        // Undo on an empty board removes nothing and leaves the board usable.
        click(R.id.imageButton2);
        stroke(20, 30, 200, 30);
        stroke(20, 100, 200, 100);
        // The second undo takes only the later stroke at y 100, leaving the one at y 30.
        click(R.id.imageButton2);
        assertEquals(Color.BLACK, pixels().getPixel(100, 30));
        assertEquals(Color.WHITE, pixels().getPixel(100, 100));
        stroke(20, 100, 200, 100);
        // button1 removes every object, both strokes included.
        click(R.id.button1);
        assertEquals(Color.WHITE, pixels().getPixel(100, 30));
        assertEquals(Color.WHITE, pixels().getPixel(100, 100));
    }

    @Test
    public void colourDialogSetsBackgroundAndPen() {
        click(R.id.button3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog);
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // each row: its label, then black, white, red, orange, yellow, green, cyan, blue, ...
        ((ViewGroup) rows.getChildAt(1)).getChildAt(3).performClick();
        // Tapping a swatch hands the colour over and closes the dialog, so setting the pen colour
        // needs the dialog opened a second time.
        assertFalse(dialog.isShowing());
        click(R.id.button3);
        rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(8).performClick();
        stroke(20, 30, 200, 30);
        // Pen index 8 is blue and background index 3 was red, counting the label as index 0, so a
        // blue line lies on red.
        assertEquals(Color.BLUE, pixels().getPixel(100, 30));
        assertEquals(Color.RED, pixels().getPixel(100, 100));
    }

    @Test
    public void moveModeDragsTheObjectUnderTheFinger() {
        stroke(20, 30, 200, 30);
        // imageButton1 switches to move mode and shows the modify icon; a second click goes back
        // to draw mode and the draw icon.
        click(R.id.imageButton1);
        ImageButton move = activity.findViewById(R.id.imageButton1);
        assertEquals(R.drawable.modify, shadowOf(move.getDrawable()).getCreatedFromResId());
        // The stroke's frame runs x 16 to 204 and y 26 to 34, its points widened by the 4 px
        // stroke, so the down at (100, 30) picks it.
        touch(MotionEvent.ACTION_DOWN, 100, 30);
        touch(MotionEvent.ACTION_MOVE, 120, 60);
        touch(MotionEvent.ACTION_UP, 150, 110);
        // The line moved by (20, 30) and then by (30, 50), (50, 80) in all, so it now lies at y
        // 110 and its old spot is white.
        assertEquals(Color.WHITE, pixels().getPixel(100, 30));
        assertEquals(Color.BLACK, pixels().getPixel(100, 110));
        click(R.id.imageButton1);
        assertEquals(R.drawable.draw, shadowOf(move.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickingTakesTheTopmostAndTheSeekBarResizesItNotThePen() {
        // Setting ImageShape's static mStart before the picture is added fixes where the picture
        // lands for the coordinates used below.
        ImageShape.mStart = 10;
        board.addImage(activity, R.drawable.ld12);
        // With nothing picked the seek bar sets the pen size, so the stroke is drawn at size 5, 24
        // px wide, with a frame reaching 24 px around its points.
        seekBar.setProgress(5);
        stroke(10, 42, 160, 42);
        click(R.id.imageButton1);
        // The stroke's frame spans y 18 to 66 and misses (42, 70), so the picture is picked and
        // the seek bar shows its size 0.
        tap(42, 70);
        assertEquals(0, seekBar.getProgress());
        // the stroke lies over the picture here, and under the finger it is the one picked
        tap(42, 42);
        assertEquals(5, seekBar.getProgress());
        tap(42, 70);
        assertEquals(0, seekBar.getProgress());
        // At size 0 the picture does not reach (110, 110); after the seek bar resizes it to 2,
        // that pixel shows the picture's (32, 32) pixel while the pen keeps size 5.
        assertEquals(Color.WHITE, pixels().getPixel(110, 110));
        seekBar.setProgress(2);
        Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ld12);
        assertEquals(picture.getPixel(32, 32), pixels().getPixel(110, 110));
        click(R.id.imageButton1);
        stroke(20, 200, 200, 200);
        // y 210 lies 10 px off the new line and is inked only because the pen is still size 5, 24
        // px wide; size 2 would give 12 px and leave it white.
        assertEquals(Color.BLACK, pixels().getPixel(100, 210));
    }

    @Test
    public void textAndPicturesComeBackFromTheTabs() {
        // imageButton4 starts TextImageSelectTabActivity for a result; the test builds that
        // activity from the same intent and hands its result back by hand.
        click(R.id.imageButton4);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextImageSelectTabActivity.class.getName(), request.getComponent().getClassName());
        TextImageSelectTabActivity tabs = Robolectric.buildActivity(TextImageSelectTabActivity.class, request).setup().get();
        tabs.getTabHost().setCurrentTab(0);
        ListView texts = (ListView) tabs.getTabHost().getCurrentView();
        String template = (String) texts.getAdapter().getItem(0);
        // A text row click ends with result code 1; delivered back, the board lays the text out
        // from (10, 10) at text size 40, since pen size 0 gives 0 * 10 + 40, which is why the box
        // scanned for ink is 40 px high and 40 px wide a character.
        texts.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(tabs).getResultCode());
        shadowOf(activity).receiveResult(request, 1, shadowOf(tabs).getResultIntent());
        Bitmap b = pixels();
        int inked = 0;
        for (int x = 10; x < 10 + 40 * template.length(); x++)
            for (int y = 10; y < 50; y++)
                if (b.getPixel(x, y) != Color.WHITE)
                    inked++;
        assertTrue(inked > 0);

        tabs = Robolectric.buildActivity(TextImageSelectTabActivity.class, request).setup().get();
        tabs.getTabHost().setCurrentTab(1);
        GridView grid = (GridView) tabs.getTabHost().getCurrentView();
        // The picture tab's grid covers ld12 to ldtwitter, so its count is the id span plus one
        // and the item id passed on a click is the drawable id itself.
        assertEquals(R.drawable.ldtwitter - R.drawable.ld12 + 1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        assertEquals(R.drawable.ld12, shadowOf(tabs).getResultIntent().getIntExtra("intData", 0));
        // start is read before the picture is added because the picture's top left lands at
        // (start, start), so its (32, 32) pixel shows at start + 32.
        int start = ImageShape.mStart;
        // The board is cleared first so the pixel read comes from the picture alone; result code 2
        // marks the picture.
        click(R.id.button1);
        shadowOf(activity).receiveResult(request, 2, shadowOf(tabs).getResultIntent());
        Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ld12);
        assertEquals(picture.getPixel(32, 32), pixels().getPixel(start + 32, start + 32));
    }

    @Test
    public void saveLoadAndDelete() throws Exception {
        stroke(20, 30, 200, 30);
        Bitmap drawn = pixels();
        click(R.id.imageButton5);
        // Positive in the first dialog chooses saving and opens a naming dialog holding editText1.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog naming = alert();
        EditText name = naming.findViewById(R.id.editText1);
        // the proposed name is the time on the 24-hour clock
        assertTrue(name.getText().toString().startsWith(android.text.format.DateFormat.format("yyyy_MM_dd_HH_", Calendar.getInstance()).toString()));
        name.setText("pic");
        press(naming, DialogInterface.BUTTON_POSITIVE);
        File saved = new File(activity.getDir("savedData", 0), "pic");
        // The file holds raw ARGB_8888 pixels with no header, 4 bytes a pixel, so its length is
        // width x height x 4.
        assertEquals(board.getWidth() * board.getHeight() * 4, saved.length());

        click(R.id.button1);
        click(R.id.imageButton5);
        // Negative in the first dialog leads to a second one, where positive loads the file and
        // negative deletes it.
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // Loading onto the cleared board puts the saved picture back, so the board renders the
        // same pixels as before.
        assertTrue(drawn.sameAs(pixels()));

        click(R.id.imageButton5);
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(saved.exists());
    }

    @Test
    public void loadAndDeleteWithNothingSavedDoNothing() {
        stroke(20, 30, 200, 30);
        Bitmap drawn = pixels();
        // With no file saved, neither the load nor the delete choice changes what the board shows.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            click(R.id.imageButton5);
            press(alert(), DialogInterface.BUTTON_NEGATIVE);
            press(alert(), button);
        }
        assertTrue(drawn.sameAs(pixels()));
    }

    @Test
    public void helpListsNineRowsAndItsLastOpensTheViewIntent() {
        // imageButton6 opens help as an AlertDialog whose custom view holds the list.
        click(R.id.imageButton6);
        ListView list = (ListView) ((ViewGroup) alert().findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals(9, list.getAdapter().getCount());
        // Row 7 starts nothing; only the last row starts a VIEW intent.
        list.performItemClick(null, 7, 7);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 8, 8);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backAsksAndFinishesOnConfirm() {
        // Back does not finish at once: the dispatch returns false, the activity keeps running,
        // and only the positive button of the dialog then shown finishes it.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
