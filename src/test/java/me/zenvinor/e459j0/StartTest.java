/*
 * Launches the app under Robolectric through its launcher intent while the ad server stub runs,
 * then checks the drawing board, the click listeners, the seek bar range and the resource names,
 * and waits for the promotions to appear. The server is started before the activity is built and
 * stopped in finally. await lets background work post its results by idling the main looper
 * between polls.
 */
package me.zenvinor.e459j0;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.AdServer;

/**
 * The app's start, as the README's start command runs it: LearnWritting launched through the
 * manifest's launcher intent, with the ad server stand-in serving its sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Polls up to 200 times with 50 ms sleeps, about ten seconds in all, idling the main looper
     * each round so posted callbacks run. It then asserts the condition once more, so a condition
     * that never holds fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void launcherIntentStartsTheBoardWithItsToolbarAndPromotions() throws Exception {
        // The server must be listening before setup builds the activity, because the promotion
        // requests go out while the activity starts; stopping it in finally frees both ports even
        // when an assertion fails.
        AdServer server = new AdServer(new File("stubs/data"));
        server.start();
        try {
            // The activity class is taken from the manifest's launcher entry rather than named
            // directly, and setup() runs it through create, start and resume.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("me.zenvinor.e459j0");
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
            assertTrue(activity instanceof LearnWritting);

            assertTrue(((LinearLayout) activity.findViewById(R.id.linearLayout1)).getChildAt(0) instanceof CanvasBoard);
            for (int id : new int[] {R.id.button1, R.id.button3, R.id.imageButton1, R.id.imageButton2,
                    R.id.imageButton3, R.id.imageButton4, R.id.imageButton5, R.id.imageButton6})
                assertTrue(activity.findViewById(id).hasOnClickListeners());
            assertEquals(7, ((SeekBar) activity.findViewById(R.id.seekBar1)).getMax());
            assertResourcesResolveToTheirNames(activity.getResources());

            // the promotions: a banner layered over the window, and the single promotion's popup
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The banner's close view is looked up by name with getIdentifier and searched from
            // the decor view, since the banner sits over the window rather than inside the content
            // layout.
            await(() -> decor.findViewById(activity.getResources().getIdentifier("bclose", "id", activity.getPackageName())) != null);
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    /** Each R.java id that the code names, and every id of the picture ranges, is its own name. */
    private static void assertResourcesResolveToTheirNames(Resources resources) throws Exception {
        Map<Integer, String> drawables = new HashMap<>();
        for (Field field : R.drawable.class.getFields())
            drawables.put(field.getInt(null), field.getName());
        // Each pair bounds a run of ids; an id between the bounds with no R.drawable field maps to
        // null here and fails the comparison.
        int[][] ranges = {{R.drawable.ld12, R.drawable.ldtwitter}, {R.drawable.lrangel, R.drawable.lrzombie},
                {R.drawable.lzbanana, R.drawable.lzxtree}, {R.drawable.locar, R.drawable.lothunder}};
        for (int[] range : ranges)
            for (int id = range[0]; id <= range[1]; id++)
                assertEquals(drawables.get(id), resources.getResourceEntryName(id));

        // The lookbehind skips qualified uses such as android.R.id.x. For example, "R.id.button1"
        // yields groups "id" and "button1", and the expected result is "id/button1".
        Pattern use = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher m = use.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (m.find()) {
                    // The nested class, such as R$id, is loaded by name; an unknown type or field
                    // throws and fails the test.
                    int id = Class.forName(R.class.getName() + "$" + m.group(1)).getField(m.group(2)).getInt(null);
                    assertEquals(m.group(0), m.group(1) + "/" + m.group(2), resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
                }
            }
        }
    }
}
