/*
 * Drives MapOfKenyaOfflineActivity under Robolectric through its storage permission request, intro
 * screen, menu, map screen and routing, and checks views, toasts, dialogs, started intents and the
 * files it copies to emulated external storage. Each test builds a fresh activity with launch.
 * setUp queues AsyncTask work instead of running it, so a test chooses when the graph load or a
 * route calculation runs by calling finishBackgroundWork, and it can act while that work is still
 * pending. Helpers reach into the vtm MapView for layers, marker colours and screen points, and
 * assertRoute compares the drawn path's length with the distance shown in the result dialog.
 */
package com.apps.mesfin.mapofkenyaoffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.graphhopper.util.DistanceCalcEarth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.core.Point;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerInterface;
import org.oscim.layers.vector.PathLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MapOfKenyaOfflineActivityTest {

    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The activity's centre for the whole-country view; tests expect the first marker exactly here
     * and the Google Maps address to carry these digits.
     */
    private static final GeoPoint NAIROBI = new GeoPoint(-1.274452, 36.812187);
    /**
     * Written with a trailing zero, which Java's double printing drops, so the Google Maps address
     * expects -1.04562.
     */
    private static final GeoPoint THIKA = new GeoPoint(-1.045620, 37.075142);

    // AsyncTask work waits here until finishBackgroundWork runs it
    private final List<Runnable> backgroundWork = new ArrayList<>();

    @Before
    public void setUp() {
        // Every AsyncTask's work lands in the list instead of running; its onPostExecute only
        // follows once finishBackgroundWork runs the work and idles the main looper.
        ShadowPausedAsyncTask.overrideExecutor(backgroundWork::add);
        // Mounted by default; unmountedStorageGivesItsToast sets another state before it launches.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // Removes the queuing executor so it does not reach into later tests.
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    /**
     * Grants the permission before the activity is built, so the first checkSelfPermission inside
     * setup (create, start, resume) already sees it; without a grant the activity asks for it.
     */
    private MapOfKenyaOfflineActivity launch(boolean granted) {
        if (granted)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        return Robolectric.buildActivity(MapOfKenyaOfflineActivity.class).setup().get();
    }

    private void finishBackgroundWork() {
        // Checks the list on every pass, so work that a finished task's code queues while running
        // is run in the same call.
        while (!backgroundWork.isEmpty())
            backgroundWork.remove(0).run();
        // Delivers the onPostExecute calls and anything else the finished work posted to the main
        // thread.
        ShadowLooper.idleMainLooper();
    }

    private static File kenyaGh() {
        // The folder in the public Downloads directory that the tests expect the app to copy its
        // bundled map and graph into.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "kenya/maps/kenya-gh");
    }

    // a click, then the next frames, which lay out what it shows
    private static void click(MapOfKenyaOfflineActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void select(MapOfKenyaOfflineActivity activity, int spinnerId, String city) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Picks the last item equal to city; a name not in the spinner leaves the selection
        // unchanged.
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(city))
                spinner.setSelection(i);
        // Delivers any selection callback posted to the main thread before the caller acts on the
        // selection.
        ShadowLooper.idleMainLooper();
    }

    private static void route(MapOfKenyaOfflineActivity activity, String from, String to) {
        select(activity, R.id.city_area_spinner_from, from);
        select(activity, R.id.city_area_spinner_to, to);
        // The show button uses whatever both spinners hold at this point.
        click(activity, R.id.show_from_to_button);
    }

    private static boolean shown(MapOfKenyaOfflineActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String title(MapOfKenyaOfflineActivity activity) {
        return ((TextView) activity.findViewById(R.id.titleMap)).getText().toString();
    }

    private static MapView mapView(MapOfKenyaOfflineActivity activity) {
        return activity.findViewById(R.id.thisMapview);
    }

    /**
     * Returns the last layer of that type in the map's layer list, or null when there is none;
     * tests rely on the null to see that a path layer was removed.
     */
    private static <T extends Layer> T layer(MapOfKenyaOfflineActivity activity, Class<T> type) {
        T found = null;
        for (Layer layer : mapView(activity).map().layers())
            if (type.isInstance(layer))
                found = type.cast(layer);
        return found;
    }

    private static List<MarkerInterface> markers(MapOfKenyaOfflineActivity activity) {
        // Assumes the map holds a marker layer; with none, layer returns null and this call
        // throws.
        return layer(activity, ItemizedLayer.class).getItemList();
    }

    // the colour at the middle of a marker's picture
    private static int color(MarkerInterface marker) {
        org.oscim.backend.canvas.Bitmap bitmap = marker.getMarker().getBitmap();
        // Pixels are row-major, so the centre of a 20 wide by 30 high bitmap is index 15 * 20 + 10
        // = 310; masking away the alpha lets it match plain RGB values such as 0x00A000.
        return bitmap.getPixels()[bitmap.getHeight() / 2 * bitmap.getWidth() + bitmap.getWidth() / 2] & 0xFFFFFF;
    }

    private static void assertPosition(MapPosition position, double lat, double lon, int scale) {
        // A tolerance of 1e-4 degrees is roughly 11 m of latitude; the scale, unlike the position,
        // must match almost exactly.
        assertEquals(lat, position.getLatitude(), 1e-4);
        assertEquals(lon, position.getLongitude(), 1e-4);
        assertEquals(scale, position.getScale(), 1e-6);
    }

    // a touch held on the map view until it is a long press, as a finger does
    private static void longPress(MapOfKenyaOfflineActivity activity, GeoPoint p) {
        MapView view = mapView(activity);
        Point screen = new Point();
        // false asks vtm for a point measured from the view's top-left corner, the same frame
        // MotionEvent coordinates use, rather than from its centre.
        view.map().viewport().toScreenPoint(p, false, screen);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, (float) screen.x, (float) screen.y, 0));
        // Moves the main looper past the long-press timeout, with 100 ms to spare, so the posted
        // long-press check fires while the finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // Sharing the down time ties the up event to the same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) screen.x, (float) screen.y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // a green marker at the start and a red one at the end; once routed, the path between them,
    // whose length the dialog's message gives
    private void assertRoute(MapOfKenyaOfflineActivity activity, GeoPoint from, GeoPoint to, double km, String message) {
        // Checked before the background work runs, when placing the markers has already happened
        // but routing has not.
        List<MarkerInterface> markers = markers(activity);
        assertEquals(2, markers.size());
        // Marker order matters: the start is first in the layer's list and the end is second.
        assertEquals(0x00A000, color(markers.get(0)));
        assertEquals(0xD20000, color(markers.get(1)));

        // Runs the routing work, whose result draws the path and opens the dialog read below.
        finishBackgroundWork();
        List<GeoPoint> points = layer(activity, PathLayer.class).getPoints();
        // The path's ends need only lie within km of the requested points, not on them.
        assertNear(from, points.get(0), km);
        assertNear(to, points.get(points.size() - 1), km);
        // Sums great-circle segment lengths in metres with GraphHopper's DistanceCalcEarth, as an
        // independent figure to compare with the dialog.
        double metres = 0;
        for (int i = 1; i < points.size(); i++)
            metres += new DistanceCalcEarth().calcDist(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude(),
                    points.get(i).getLatitude(), points.get(i).getLongitude());
        // message must match the whole dialog text, and its group 1 must capture the distance with
        // one decimal.
        Matcher m = Pattern.compile(message).matcher(dialogMessage());
        assertTrue(dialogMessage(), m.matches());
        // The 0.2 km tolerance allows rounding and small differences: a path summing 487.43 km
        // passes with 487.4 or 487.6 printed, but not 487.7.
        assertEquals(metres / 1000, Double.parseDouble(m.group(1)), 0.2);
    }

    // the files of this run's road graph (not its map file) that the process holds open
    private static int openGraphFiles() throws java.io.IOException {
        int open = 0;
        // Each entry of /proc/self/fd is a link to a file the process holds open, and
        // getCanonicalPath resolves it to that file, so this count needs a Linux-style procfs.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            String path = fd.getCanonicalPath();
            if (path.startsWith(kenyaGh().getCanonicalPath()) && !path.endsWith(".map"))
                open++;
        }
        return open;
    }

    private static void assertNear(GeoPoint expected, GeoPoint actual, double km) {
        assertTrue(actual + " not near " + expected, expected.sphericalDistance(actual) < km * 1000);
    }

    /**
     * Without the permission nothing past the intro is set up, even after the answer arrives.
     */
    @Test
    public void launchWithoutPermissionAsksForItAndWiresNoButtonUntilGranted() {
        MapOfKenyaOfflineActivity activity = launch(false);
        // The request is made during setup, before the test answers it.
        assertArrayEquals(new String[]{PERMISSION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(shown(activity, R.id.introLayOut));
        assertFalse(shown(activity, R.id.mapLayout));
        assertFalse(shown(activity, R.id.frameLayout_Apps));
        // The action bar shows the logo from the start, whatever the answer will be.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_USE_LOGO) != 0);

        // A denial leaves the whole-country button without a listener and the city spinner without
        // an adapter, so the set-up only runs on a grant.
        activity.onRequestPermissionsResult(MapOfKenyaOfflineActivity.STORAGE_PERMISSION_REQUEST_CODE,
                new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.findViewById(R.id.show_whole_country_button).hasOnClickListeners());
        assertNull(((Spinner) activity.findViewById(R.id.city_area_spinner)).getAdapter());
    }

    /**
     * The permission is granted on the shadow first, as a real grant would also change what later
     * permission checks return.
     */
    @Test
    public void grantAnswerRunsTheSetUpAndFillsTheSpinners() {
        MapOfKenyaOfflineActivity activity = launch(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        activity.onRequestPermissionsResult(MapOfKenyaOfflineActivity.STORAGE_PERMISSION_REQUEST_CODE,
                new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});

        Spinner city = activity.findViewById(R.id.city_area_spinner);
        Spinner from = activity.findViewById(R.id.city_area_spinner_from);
        Spinner to = activity.findViewById(R.id.city_area_spinner_to);
        // Forty cities in the city spinner, with Nairobi chosen first.
        assertEquals(40, city.getCount());
        assertEquals("Nairobi", city.getSelectedItem());
        // The from and to spinners hold the same forty names with their ends swapped, so they
        // start at different cities.
        assertEquals("Bungoma", from.getItemAtPosition(0));
        assertEquals("Webuye", from.getItemAtPosition(39));
        assertEquals("Webuye", to.getItemAtPosition(0));
        assertEquals("Bungoma", to.getItemAtPosition(39));
        assertTrue(activity.findViewById(R.id.show_whole_country_button).hasOnClickListeners());
    }

    @Test
    public void unmountedStorageGivesItsToast() {
        // Set before launching, since the storage check runs during setup.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        launch(true);
        assertEquals("Map Of Kenya is not usable without an external storage!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Menu items are clicked by id: 4 opens the other-apps screen, 2 returns to the intro, 3 opens
     * Google Maps, 5 shows the about text and 6 exits.
     */
    @Test
    public void menuAuthorsOtherAppsListsThemAndATapOpensItsAddressThenHomeShowsTheIntro() {
        MapOfKenyaOfflineActivity activity = launch(true);
        shadowOf(activity).clickMenuItem(4);
        // The list needs laid-out rows before getChildAt can return one.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shown(activity, R.id.frameLayout_Apps));
        assertFalse(shown(activity, R.id.introLayOut));
        ListView list = activity.findViewById(R.id.list);
        assertEquals(19, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals("Cooking Ethiopian Dish", ((TextView) row.findViewById(R.id.txt)).getText().toString());
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The tapped row's address comes from the same web1 array the activity passes to the
        // adapter.
        assertEquals(activity.web1[1], intent.getDataString());

        shadowOf(activity).clickMenuItem(2);
        assertTrue(shown(activity, R.id.introLayOut));
        assertFalse(shown(activity, R.id.frameLayout_Apps));
    }

    @Test
    public void menuAboutTheAuthorAndExit() {
        MapOfKenyaOfflineActivity activity = launch(true);
        shadowOf(activity).clickMenuItem(5);
        assertEquals(activity.getString(R.string.aboutTxt), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(6);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuGoogleWithoutPointsGivesItsToast() {
        MapOfKenyaOfflineActivity activity = launch(true);
        // With no route points set, nothing starts and only a toast explains why.
        shadowOf(activity).clickMenuItem(3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("First tap the screen to set start and end of route in your offline map", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunCopiesTheBundledMapAndGraphAndALaterRunDoesNot() throws Exception {
        launch(true);
        // Every asset under country_map must exist, non-empty, in the target folder after the
        // first launch.
        String[] bundled = RuntimeEnvironment.getApplication().getAssets().list("country_map");
        for (String name : bundled)
            assertTrue(name, new File(kenyaGh(), name).length() > 0);
        // Deleting the map and launching again shows the copy is skipped once it has been done:
        // the missing file is not replaced.
        assertTrue(new File(kenyaGh(), "kenya.map").delete());

        launch(true);
        assertFalse(new File(kenyaGh(), "kenya.map").exists());
    }

    @Test
    public void wholeCountryShowsKenyaAroundNairobiAndLoadsTheGraph() throws Exception {
        MapOfKenyaOfflineActivity activity = launch(true);
        click(activity, R.id.show_whole_country_button);
        assertTrue(shown(activity, R.id.mapLayout));
        assertEquals("KENYA", title(activity));
        // 1 << 7 = 128 is the whole-country scale; the city button zooms to 1 << 14 = 16384.
        assertPosition(mapView(activity).map().getMapPosition(), -1.274452, 36.812187, 1 << 7);
        assertEquals(1, markers(activity).size());
        assertEquals(NAIROBI, markers(activity).get(0).getPoint());

        // Only once the graph has loaded is a long press accepted; it replaces the lone centre
        // marker with one within 5 km of the pressed point.
        finishBackgroundWork();
        longPress(activity, NAIROBI);
        assertEquals(1, markers(activity).size());
        assertNear(NAIROBI, markers(activity).get(0).getPoint(), 5);

        // opened again, the map keeps one graph's files open, not two
        int open = openGraphFiles();
        assertTrue(open > 0);
        // Closing and reopening loads the graph again, and the count of open graph files must
        // equal that of the first load.
        click(activity, R.id.app_adCloseButton);
        click(activity, R.id.show_whole_country_button);
        finishBackgroundWork();
        assertEquals(open, openGraphFiles());
    }

    @Test
    public void cityButtonCentresTheMapOnThePickedCity() {
        MapOfKenyaOfflineActivity activity = launch(true);
        select(activity, R.id.city_area_spinner, "Mombasa");
        click(activity, R.id.city_button);
        assertEquals("KENYA, Mombasa", title(activity));
        assertPosition(mapView(activity).map().getMapPosition(), -4.043477, 39.668205, 1 << 14);
    }

    /**
     * mkdirs must succeed, so the folder is new; with it already present at launch, the bundled
     * files are not copied and the unreadable kenya.map stays in place.
     */
    @Test
    public void unreadableMapGivesAProblemToastAndTheIntroScreen() throws Exception {
        assertTrue(kenyaGh().mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(kenyaGh(), "kenya.map"))) {
            out.write("not a map".getBytes());
        }
        MapOfKenyaOfflineActivity activity = launch(true);
        click(activity, R.id.show_whole_country_button);
        // A map that fails to open sends the user back to the intro screen with a toast.
        assertEquals("Problem in loading the map", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity, R.id.introLayOut));
        assertFalse(shown(activity, R.id.mapLayout));
    }

    @Test
    public void fromToRouteDrawsThePathAndShowsTheDistance() {
        MapOfKenyaOfflineActivity activity = launch(true);
        route(activity, "Nairobi", "Mombasa");
        assertEquals("Nairobi to Mombasa", title(activity));
        // Routing by spinner starts at the city's own centre, so both ends of the path must lie
        // within 2 km of the cities.
        assertRoute(activity, NAIROBI, new GeoPoint(-4.043477, 39.668205), 2,
                "The distance between Nairobi and Mombasa is (\\d+\\.\\d) KM");
    }

    @Test
    public void longPressesSetStartAndEndAndRouteBetweenThem() {
        MapOfKenyaOfflineActivity activity = launch(true);
        click(activity, R.id.show_whole_country_button);
        finishBackgroundWork();
        longPress(activity, NAIROBI);
        longPress(activity, THIKA);
        // Pressed points may lie farther from the road network than a city's centre, hence the 5
        // km tolerance here.
        assertRoute(activity, NAIROBI, THIKA, 5, "The distance is (\\d+\\.\\d) KM");
    }

    @Test
    public void longPressIsRefusedWhileTheGraphLoadsAndWhileARouteIsComputed() {
        MapOfKenyaOfflineActivity activity = launch(true);
        click(activity, R.id.show_whole_country_button);
        // The graph work is only queued at this point, so the press is refused and the centre
        // marker is still the only one.
        longPress(activity, NAIROBI);
        assertEquals("Preparation still in progress", ShadowToast.getTextOfLatestToast());
        assertEquals(1, markers(activity).size());

        finishBackgroundWork();
        longPress(activity, NAIROBI);
        // The second press queues the route work; a third while it is still queued is refused,
        // leaving the two markers as they were.
        longPress(activity, THIKA);
        longPress(activity, NAIROBI);
        assertEquals("Calculation still in progress", ShadowToast.getTextOfLatestToast());
        assertEquals(2, markers(activity).size());
    }

    @Test
    public void longPressAfterAFailedGraphLoadIsRefused() throws Exception {
        // The first launch copies the files; deleting every graph file but kenya.map leaves a map
        // that shows but a graph that fails to load, since the next launch copies nothing.
        launch(true);
        for (File f : kenyaGh().listFiles())
            if (!f.getName().equals("kenya.map"))
                assertTrue(f.delete());
        MapOfKenyaOfflineActivity activity = launch(true);
        click(activity, R.id.show_whole_country_button);
        finishBackgroundWork();
        longPress(activity, NAIROBI);
        assertEquals("Prepare finished but map not ready. This happens when there was an error while loading the files",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapScreenButtonsRecalculateClearBackAndClose() {
        MapOfKenyaOfflineActivity activity = launch(true);
        route(activity, "Nairobi", "Thika");
        finishBackgroundWork();
        // Recalculate opens a new dialog, and its message must equal the first one's, so the same
        // route and distance come back.
        android.app.AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        click(activity, R.id.recaculateButton);
        assertNotSame(result, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(shadowOf(result).getMessage(), dialogMessage());

        // Clear removes the path and both markers but stays on the map screen.
        click(activity, R.id.clearButton);
        assertNull(layer(activity, PathLayer.class));
        assertEquals(0, markers(activity).size());
        assertTrue(shown(activity, R.id.mapLayout));

        // The spinners still hold Nairobi and Thika, so this routes between them again.
        click(activity, R.id.show_from_to_button);
        finishBackgroundWork();
        // Back removes the path and markers like clear, and also returns to the intro screen.
        click(activity, R.id.backButton);
        assertNull(layer(activity, PathLayer.class));
        assertEquals(0, markers(activity).size());
        assertTrue(shown(activity, R.id.introLayOut));
        assertFalse(shown(activity, R.id.mapLayout));

        click(activity, R.id.show_whole_country_button);
        // The close button works on the whole-country view too, with no route drawn.
        click(activity, R.id.app_adCloseButton);
        assertTrue(shown(activity, R.id.introLayOut));
        assertFalse(shown(activity, R.id.mapLayout));
    }

    @Test
    public void menuGoogleAfterARouteOpensGoogleMapsWithBothEnds() {
        MapOfKenyaOfflineActivity activity = launch(true);
        route(activity, "Nairobi", "Thika");
        shadowOf(activity).clickMenuItem(3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", intent.getComponent().getPackageName());
        // Both ends come from the spinners' cities, printed as Java doubles.
        assertEquals("http://maps.google.com/maps?saddr=-1.274452,36.812187&daddr=-1.04562,37.075142", intent.getDataString());
    }
}
