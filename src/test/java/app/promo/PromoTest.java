/*
 * Drives the promotion library from a Robolectric activity against an AdServer that serves the
 * files under stubs/data, and compares what appears with the items parsed from list.json. Server
 * answers are handled off the main thread, so tests wait through await, which sleeps and idles the
 * main looper until a condition holds; layered and shownDialog build on it to wait for the
 * library's views and dialogs. Views are found by resource name through AppUtils, while downloaded
 * and opened read back what DownloadManager and startActivity were given, so a test can tell which
 * action a tap chose.
 */
package app.promo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.download.AppBean;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stub.AdServer;

/**
 * The promotion library's jobs, through PromoLauncher as ServiceStarter joins it, against the ad
 * server stand-in and its sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    @Rule
    public TemporaryFolder empty = new TemporaryFolder();
    private AdServer server;
    private Activity activity;
    private List<AppBean> items;

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test and stopped in tearDown, so its requests list
        // holds only the calls made by the current test.
        server = new AdServer(new File("stubs/data"));
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // items mirrors what the server sends for the list request; tests name items by their
        // index in this file, so its order matters to every assertion below.
        items = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/data/list.json").toPath()), "UTF-8"),
                new TypeToken<List<AppBean>>() {}.getType());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Polls up to 200 times 50 ms apart, about 10 s in all, idling the main looper after each
     * sleep so callbacks posted by background work get to run; a condition that never holds ends
     * in the final assertTrue failing rather than the test hanging.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private View find(View root, String name) {
        // The library's views carry ids that are looked up by name at run time, so they are found
        // by name and not by R constants.
        return root.findViewById(AppUtils.getResourceId(name, "id", activity));
    }

    private View find(Dialog dialog, String name) {
        return find(dialog.getWindow().getDecorView(), name);
    }

    /**
     * Configured as ServiceStarter.startAll does, but with the position and margin chosen per
     * test; register or sendStatus is left to the caller.
     */
    private PromoLauncher launcher(int position, int margin) {
        PromoLauncher launcher = new PromoLauncher();
        launcher.setDebugFlag("n");
        launcher.setPosition(position);
        launcher.setMargin(margin);
        return launcher;
    }

    /**
     * The banner or page joins the window only after the list request is answered, so this waits
     * until a view with that name shows up under the decor view.
     */
    private View layered(String name) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        await(() -> find(decor, name) != null);
        return find(decor, name);
    }

    private Dialog shownDialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private String downloaded() {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        int count = shadowOf(manager).getRequestCount();
        // Only the newest enqueued request is read, so a test sees the URI of the latest download;
        // null means nothing has been enqueued.
        return count == 0 ? null : shadowOf(shadowOf(manager).getRequest(count - 1)).getUri().toString();
    }

    private String opened() {
        // getNextStartedActivity hands each started intent over once, so a later call returns null
        // unless another activity was started in between.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void registerLayersABannerThatSlidesActsByTypeAndCloses() throws Exception {
        // a second view in the window, as system bar backgrounds are, moves with the content
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The checks below show the regrouping: the decor ends with a single child, and the extra
        // view's grandparent is the banner's parent.
        View other = new View(activity);
        decor.addView(other);
        launcher(88, 10).register(activity);
        View banner = (View) layered("bclose").getParent();
        assertEquals(1, decor.getChildCount());
        assertSame(banner.getParent(), other.getParent().getParent());
        // The first request asks for the list, method 100, with channel A1, the app's package and
        // the device id AppUtils gives.
        String request = server.requests.get(0);
        assertTrue(request, request.startsWith("{\"method\":100,") && request.contains("\"channel\":\"A1\"")
                && request.contains("\"pack\":\"" + activity.getPackageName() + "\"")
                && request.contains("\"xid\":\"" + AppUtils.getDeviceId(activity) + "\""));
        // placed by position 88 in portrait: the whole width, at the bottom, above the margin
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(AppUtils.dpToPx(activity, 10), params.bottomMargin);

        // The banner starts on the first item, and a tap on it opens a dialog titled with that
        // item instead of acting at once.
        View image = find(banner, "image");
        image.performClick();
        assertEquals(items.get(0).getTitle(), ((TextView) find(shownDialog(), "title")).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // 4.5 s on, the banner shows the second item, a web page
        await(() -> {
            // Taps on the first item start no activity, so opened() stays null and the loop keeps
            // tapping until a tap starts the VIEW intent for the second item's URL.
            image.performClick();
            return ("android.intent.action.VIEW " + items.get(1).getUrl()).equals(opened());
        });

        find(banner, "bclose").performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void pageSitsByPositionAndItsTapListsEveryItem() throws Exception {
        // Position 91 gives a wrap-content page pinned top right, with the margin used as a top
        // margin, unlike the full-width bottom banner of position 88.
        launcher(91, 10).register(activity);
        View page = (View) layered("image").getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) page.getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        assertEquals(AppUtils.dpToPx(activity, 10), params.topMargin);

        // Tapping the page opens the list dialog, with one row for each item the server sent.
        find(page, "image").performClick();
        ListView list = (ListView) find(shownDialog(), "appcenterlist");
        assertEquals(items.size(), list.getAdapter().getCount());
    }

    @Test
    public void listRowsActByTypeAndARecycledRowsButtonIsEnabledAgain() throws Exception {
        // the list dialog is the first to ask for the image loader
        if (ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().destroy();
        // PromoDialog takes the parsed items directly, so the list shows without any request to
        // the server.
        new PromoDialog(activity, items).show();
        Dialog dialog = shownDialog();
        ListView list = (ListView) find(dialog, "appcenterlist");
        // populateItems lays the rows out so getChildAt can reach them without a real layout pass.
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        Button download = (Button) find(first, "downbtn");
        // The first row's button has the d5il4 background and the second row's has zq5t, so the
        // drawable shows which action each button takes.
        assertEquals(AppUtils.getResourceId("d5il4", "drawable", activity), shadowOf(download.getBackground()).getCreatedFromResId());
        download.performClick();
        assertEquals(items.get(0).getUrl(), downloaded());
        // Once tapped, the download button is disabled; the recycling check below starts from that
        // state.
        assertFalse(download.isEnabled());
        Button web = (Button) find(list.getChildAt(1), "downbtn");
        assertEquals(AppUtils.getResourceId("zq5t", "drawable", activity), shadowOf(web.getBackground()).getCreatedFromResId());
        web.performClick();
        assertEquals("android.intent.action.VIEW " + items.get(1).getUrl(), opened());

        // the disabled row, recycled for the download item
        assertSame(first, list.getAdapter().getView(2, first, list));
        // Handing the disabled row back to getView for position 2 reuses the same view and enables
        // its button again, so a disabled state from one item does not carry into another item's
        // row.
        assertTrue(download.isEnabled());

        // Row taps act by item: row 2 downloads at once, row 1 opens the page, and row 0 opens a
        // further dialog, seen as the latest dialog no longer being the list.
        list.performItemClick(null, 2, 2);
        assertEquals(items.get(2).getUrl(), downloaded());
        list.performItemClick(null, 1, 1);
        assertEquals("android.intent.action.VIEW " + items.get(1).getUrl(), opened());
        list.performItemClick(null, 0, 0);
        assertNotSame(dialog, shownDialog());
        find(dialog, "rwj3ax").performClick();
        assertFalse(dialog.isShowing());
    }

    private boolean selected(Dialog dialog, int index) {
        // A page counts as current when its dot in dotlayout was created from the hnt43 drawable.
        ImageView dot = (ImageView) ((LinearLayout) find(dialog, "dotlayout")).getChildAt(index);
        return shadowOf(dot.getDrawable()).getCreatedFromResId() == AppUtils.getResourceId("hnt43", "drawable", activity);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapePopupPagesByButtonsAndStopsAtBothEnds() throws Exception {
        // In landscape the popup pages by its left and right buttons and hides the dot row, yet
        // selected() still reads those dots, which keep following the page.
        new PromoPopup(activity, items.get(0)).show();
        Dialog dialog = shownDialog();
        assertEquals(items.get(0).getTitle(), ((TextView) find(dialog, "title")).getText().toString());
        assertEquals(View.VISIBLE, find(dialog, "right").getVisibility());
        assertEquals(View.GONE, find(dialog, "dotlayout").getVisibility());
        // Three taps right from page 0 end on page 2, which is the last page for this item, so the
        // third tap leaves it there.
        for (int i = 0; i < 3; i++)
            find(dialog, "right").performClick();
        assertTrue(selected(dialog, 2));
        find(dialog, "left").performClick();
        assertTrue(selected(dialog, 1));
        // From page 1 three taps left end on page 0, so the popup also stops at the first page.
        for (int i = 0; i < 3; i++)
            find(dialog, "left").performClick();
        assertTrue(selected(dialog, 0));
        // The popup's download button enqueues the item's URL and closes the popup.
        find(dialog, "dowb").performClick();
        assertEquals(items.get(0).getUrl(), downloaded());
        assertFalse(dialog.isShowing());

        // A type 2 item parsed inline checks that the same button opens the page instead of
        // downloading.
        AppBean web = new Gson().fromJson("{\"type\":2,\"title\":\"w\",\"imgs\":[\"http://127.0.0.100:8091/img/shot1.png\"],\"url\":\"http://127.0.0.100:8091/w.html\"}", AppBean.class);
        new PromoPopup(activity, web).show();
        find(shownDialog(), "dowb").performClick();
        assertEquals("android.intent.action.VIEW " + web.getUrl(), opened());
        new PromoPopup(activity, items.get(0)).show();
        dialog = shownDialog();
        find(dialog, "dclose").performClick();
        assertFalse(dialog.isShowing());
    }

    private void swipe(View view, float fromX, float toX, float dy) {
        // Events go straight to the view at y 100, with dy shifting the move and up points
        // downward.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100 + dy, 0));
    }

    @Test
    public void portraitPopupPagesBySwipesAndDots() throws Exception {
        new PromoPopup(activity, items.get(0)).show();
        Dialog dialog = shownDialog();
        View image = find(dialog, "image");
        assertEquals(View.GONE, find(dialog, "right").getVisibility());
        assertEquals(items.get(0).getImgs().size(), ((LinearLayout) find(dialog, "dotlayout")).getChildCount());
        assertTrue(selected(dialog, 0));
        // the finger moving left shows the next image, moving right the previous one
        swipe(image, 200, 50, 0);
        assertTrue(selected(dialog, 1));
        swipe(image, 50, 200, 0);
        assertTrue(selected(dialog, 0));
        // The same leftward swipe with a 200 px vertical drift, larger than its 150 px sideways
        // travel, leaves page 0 selected.
        swipe(image, 200, 50, 200);
        assertTrue(selected(dialog, 0));
    }

    @Test
    public void typeZeroSavesItsImagesUnderExternalStorageInsteadOfAPopup() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new PromoPopup(activity, items.get(3)).show();
        // A type 0 item shows no dialog; its images go to a folder named by its url under external
        // storage, each file named after the last segment of the image path, whose leading slash
        // File joins below the folder.
        assertNull(ShadowDialog.getLatestDialog());
        File folder = new File(Environment.getExternalStorageDirectory(), items.get(3).getUrl());
        for (String img : items.get(3).getImgs()) {
            File saved = new File(folder, img.substring(img.lastIndexOf('/')));
            File served = new File("stubs/data/img", saved.getName());
            // Saving runs in the background, so each file is awaited until its length matches the
            // served copy in stubs/data/img.
            await(() -> saved.length() == served.length());
        }
    }

    @Test
    public void sendStatusShowsOneItemWithoutMarginsAndNoneShowsNothing() throws Exception {
        // sendStatus asks for one item with method 200 and shows it in a dialog whose layout has
        // no margins, even though this launcher was given margin 10.
        launcher(88, 10).sendStatus(activity);
        Dialog dialog = shownDialog();
        assertEquals(200, new Gson().fromJson(server.requests.get(0), JsonObject.class).get("method").getAsInt());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) find(dialog, "layout").getLayoutParams();
        assertEquals(0, params.leftMargin + params.topMargin + params.rightMargin + params.bottomMargin);
        dialog.dismiss();

        // With the server now answering from an empty folder, neither register nor sendStatus
        // finds anything to show: no new dialog opens and no banner close button appears.
        server.stop();
        server = new AdServer(empty.getRoot());
        server.start();
        launcher(88, 10).register(activity);
        launcher(88, 10).sendStatus(activity);
        await(() -> server.requests.size() == 2);
        // Both requests have reached the server, but their answers are handled later, so this
        // extra second of idling gives any view that would be shown time to appear before the
        // checks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(find(activity.getWindow().getDecorView(), "bclose"));
    }

    @Test
    public void deviceIdIsTheSameOnEveryCall() {
        // Mounted storage lets the id be kept outside the preferences as well, which the last
        // check relies on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String id = AppUtils.getDeviceId(activity);
        assertEquals(32, id.length());
        assertEquals(id, AppUtils.getDeviceId(activity));
        // with the preferences gone, the copy on external storage gives it back
        activity.getSharedPreferences("x", 0).edit().clear().commit();
        assertEquals(id, AppUtils.getDeviceId(activity));
    }
}
