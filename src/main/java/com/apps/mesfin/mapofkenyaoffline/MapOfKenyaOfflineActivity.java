/*
 * Shows an offline vector map of Kenya and computes driving routes over it, using the VTM map
 * library for drawing and GraphHopper for routing. After storage permission is granted,
 * startTheMainProgram sorts the city table and finds or creates the maps folder in external
 * storage. It copies the bundled map files from the app assets when the kenya-gh graph folder is
 * missing, then fills the city spinners and wires the buttons. Each map button calls initFiles,
 * which leads to loadMap; loadMap adds the tile, building, label and marker layers, positions the
 * view and loads the GraphHopper graph on a background task. Routes are computed by calcPath off
 * the UI thread, either for two chosen cities or for two long-pressed points, and drawn as a
 * PathLayer. The fields start, end, hopper, itemizedLayer, pathLayer and the two volatile flags
 * are the state these paths share.
 */
package com.apps.mesfin.mapofkenyaoffline;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.model.LatLng;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;
import com.graphhopper.util.Helper;
import com.graphhopper.util.PointList;
import com.graphhopper.util.StopWatch;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.oscim.android.MapView;
import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.backend.canvas.Bitmap;
import org.oscim.core.GeoPoint;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.theme.VtmThemes;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

public class MapOfKenyaOfflineActivity extends AppCompatActivity {

    /**
     * Banner ad view from the layout; onCreate sends it one request and nothing else touches it.
     */
    private AdView mAdView;
    // the folder where the maps are stored
    private File mapsFolder;
    /**
     * Target folder for the copied asset files, <maps folder>/kenya-gh/; it is set only when
     * startTheMainProgram finds no kenya-gh entry.
     */
    private File mapFolderForKenya;
    /**
     * Loaded routing engine, or null until loadGraphStorage finishes; isReady and calcPath both
     * depend on it being non-null.
     */
    private GraphHopper hopper;
    /**
     * Route start point, set by the from-to button or by the first long press; null means no start
     * has been chosen.
     */
    private GeoPoint start;
    /**
     * Route end point; while start is set and end is null, the next long press completes the
     * route.
     */
    private GeoPoint end;
    private Spinner fromSpinner, toSpinner, citySpinner;
    private Button fromToButton, cityButton;
    private Button showWholeButton;
    /**
     * True from initFiles until the graph task's onPostExecute, so isReady can tell "still
     * loading" apart from "loading failed".
     */
    private volatile boolean prepareInProgress = false;
    /**
     * Set before a route calculation starts and cleared in calcPath's onPostExecute; onLongPress
     * refuses new points while it is true.
     */
    private volatile boolean shortestPathRunning = false;
    static final LatLng defaultLocation = new LatLng(15.3380499, 38.931839);
    private static final int NEW_MENU_ID = 2;
    List<String> nameListLocal;
    private static final String TAG = "MapOfKenyaOfflineActivity";
    String countryE = "kenya";
    RelativeLayout mapLayoutView, introMainView;
    TextView mapTitle;
    ImageButton clearRoute, backButton, recaculateButton;
    /**
     * Length of the last computed route in km; 0 means no route, which the recalculate button
     * checks before showing the result.
     */
    float distanceInKm = 0;
    private ItemizedLayer itemizedLayer;
    private PathLayer pathLayer;
    private MapView mapView;
    /**
     * Kenya bounding box, used by loadMap to decide whether a map file's center lies inside Kenya
     * and city-based positioning applies.
     */
    double mapOfKenyaLat1 = -5.000000;//latutude1
    double mapOfKenyaLat2 = 4.700000;//latutude2
    double mapOfKenyaLon1 = 34.000000;//longtude1
    double mapOfKenyaLon2 = 42.000000;//longtude2
    ImageButton app_adCloseB;
    /**
     * Display names from the sorted city table, in the same order as listOfCityKenya, so a
     * citySpinner position indexes both.
     */
    ArrayList<String> listOfCityNamesKenya = new ArrayList<>();
    ArrayList<String> listOfNoCity = new ArrayList<>();
    /**
     * Spinner positions recorded by the item listeners; -1 until the user or the initial
     * setSelection picks an item.
     */
    int selectedCountry = -1, selectedCity = -1, selectedCityFrom = -1, selectedCityTo = -1;
    ListView list;
    String slectedMap = "";
    String cityFrom = "", cityTo = "";
    private AssetManager assetManager;
    /**
     * Index of the capital in the sorted city table, found by name in assignTheCitiesInOneCountry;
     * after sorting, Nairobi lands at index 27.
     */
    int capPostion = 0;
    /**
     * Set by checkIfTheMapOfKenyaExist to the same value it returns.
     */
    boolean kenyaMapExist = false;
    FrameLayout appsFrame;
    ArrayAdapter<String> spinnerArrayAdapterMap, dataAdapterCityFrom, dataAdapterCityTo, dataAdapterCity;

    // Storage Permissions variables
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 1;

    // Kenyan cities: name, latitude, longitude
    String listOfCityKenya[][] = {
            {"Nairobi", "-1.274452", "36.812187"},
            {"Mombasa", "-4.043477", "39.668205"},
            {"Nakuru", "-0.303099", "36.080025"},
            {"Kisumu", "-0.091702", "34.767956"},
            {"Eldoret", "0.514278", "35.269779"},
            {"Thika", "-1.045620", "37.075142"},
            {"Ruiru", "-1.148030", "36.960590"},
            {"Kitale", "1.018370", "35.002831"},
            {"Kakamega", "0.282440", "34.754230"},
            {"Malindi", "-3.213190", "40.118000"},
            {"Garissa", "-0.453229", "39.646099"},
            {"Nyeri", "-0.421150", "36.949409"},
            {"Bungoma", "0.570570", "34.560001"},
            {"Meru", "0.046390", "37.652750"},
            {"Mumias", "0.328320", "34.499371"},
            {"Wajir", "1.756040", "40.065600"},
            {"Naivasha", "-0.716720", "36.431820"},
            {"Homa bay", "-0.527180", "34.455710"},
            {"Migori", "-1.063590", "34.472919"},
            {"Nanyuki", "0.015340", "37.078690"},
            {"Embu", "-0.538000", "37.454330"},
            {"Busia", "0.464520", "34.102150"},
            {"Mandera", "3.932073", "41.871189"},
            {"Kilifi", "-3.633700", "39.849850"},
            {"Kericho", "-0.368230", "35.285440"},
            {"Machakos", "-1.518430", "37.266900"},
            {"Isiolo", "0.365430", "37.589950"},
            {"Kisii", "-0.674230", "34.770740"},
            {"Nyahururu", "0.042950", "36.368520"},
            {"Narok", "-1.087970", "35.873100"},
            {"Mavoko", "-0.176630", "34.302420"},
            {"Molo", "-0.249260", "35.732340"},
            {"Karuri", "-0.836050", "37.069698"},
            {"Webuye", "0.610545", "34.760750"},
            {"Vihiga", "0.039060", "34.714850"},
            {"Makueni", "-1.806180", "37.621368"},
            {"Kapsabet", "0.203820", "35.106360"},
            {"Lamu", "-2.267940", "40.900280"},
            {"Lodwar", "3.125300", "35.600020"},
            {"Voi", "-3.391570", "38.564300"},
    };
    /**
     * Placeholders with the table's shape; startTheMainProgram replaces them with a same-order
     * copy here and a reversed copy in the "to" field.
     */
    String[][] listOfCityKenyaFrom = new String[listOfCityKenya.length][listOfCityKenya[0].length];
    String[][] listOfCityKenyaTo = new String[listOfCityKenya.length][listOfCityKenya[0].length];
    /**
     * Field initializers run before any sort, so this takes the first row as written, "Nairobi";
     * the capital is later looked up by this name rather than by index.
     */
    String capitalCityE = listOfCityKenya[0][0];

    // other apps list shown from the menu
    String[] web = {
            "ET-Calendar",
            "Cooking Ethiopian Dish",
            "Ethiopian Traffic Symbols",
            "Ethiopian Unit Converter",
            "Amharic Alphabets",
            "Amharic Numbers",
            "Kuraz Flush Light",
            "Hotels and Restaurants",
            "Learn Amharic Language",
            "Addis Ababa Metro",
            "Ethio Easy Call",
            "Amharic Sliding Puzzle",
            "Ethiopian Constitution",
            "Flags and Capitals Of All Nations",
            "Facts about Eritrea",
            "Metsehafe Teslot",
            "Mestewat Mirror",
            "Map of Ethiopia Offline",
            "Map of Eritrea Offline",
    };

    /**
     * Store links that line up index for index with web and web2; all three hold 19 entries, like
     * imageId.
     */
    String[] web1 = {
            "https://play.google.com/store/apps/details?id=com.cm.Et_calender_prg_new&hl=en",
            "https://play.google.com/store/apps/details?id=com.prog.appmaker.CookingEritreanDishes&hl=en",
            "https://play.google.com/store/apps/details?id=com.myPro.ethio_trafic_new&hl=en",
            "https://play.google.com/store/apps/details?id=com.prog.appmaker.ethio_unit_converter&hl=en",
            "https://play.google.com/store/apps/details?id=com.prog.appmaker.amharicalphabets&hl=en",
            "https://play.google.com/store/apps/details?id=com.app.ye_kutir_gebeta_new&hl=en",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.kurazflashlight&hl=en",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.hotlesandrestorants&hl=en",
            "https://play.google.com/store/apps/details?id=com.prog.appmaker.learnamhariclanguage&hl=en",
            "https://play.google.com/store/apps/details?id=com.prog.appmaker.addisababametro&hl=en",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.ethioeasycall&hl=en",
            "https://play.google.com/store/apps/details?id=com.prog.appmaker.ethioslidingpuzzle&hl=en",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.ethiopianconstitution&hl=en",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.flagscapitalsofallnations",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.factsaboutethiopia",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.metsehafetselot",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.mestewatmirror",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.mapofethiopiaoffline",
            "https://play.google.com/store/apps/details?id=com.apps.appmaker.mapoferitreaoffline"
    };
    /**
     * Short descriptions shown under each name in the other-apps list, at the same indices as web.
     */
    String[] web2 = {
            "This is an ET-Calendar",
            "This is a Cooking Ethiopian Dish",
            "This is an Ethiopian Traffic Symbols",
            "This is an Ethiopian Unit Converter",
            "This is an Amharic Alphabets",
            "This is Ethiopian Numbers",
            "This is Kuraz Flush Light",
            "This is for a Hotels and Restaurants",
            "This is to Learn Amharic Language",
            "This is for Addis Ababa Metro",
            "This is for Ethio Easy Call",
            "This is for Amharic Sliding Puzzle",
            "This is to see the Ethiopian Constitution",
            "Is used to see the flags & capitals of all Counties",
            "To see the PM, Presidents and Emperors of Ethiopian",
            "To have \u12e8\u12d8\u12c8\u1275\u122d \u1338\u120e\u1275 (daily pray) text and sound",
            "To use your mobile as a Mirror/መስተዋት",
            "To access the Ethiopian Map Offline",
            "To access the Eritrea Map Offline"
    };

    /**
     * Icons for the other-apps list; the fidel and kutir entries sit on one line but are still two
     * separate elements.
     */
    Integer[] imageId = {
            R.drawable.clendar,
            R.drawable.coock,
            R.drawable.trafic,
            R.drawable.converter_logo,
            R.drawable.fidel, R.drawable.kutir,
            R.drawable.kuraz,
            R.drawable.hotel,
            R.drawable.amharic,
            R.drawable.train_logo,
            R.drawable.easy_call,
            R.drawable.puzzle,
            R.drawable.ethiopia,
            R.drawable.flags,
            R.drawable.facts_about_et,
            R.drawable.metsehafe_tselot,
            R.drawable.mestewat_mirror,
            R.drawable.logo_ethiopia,
            R.drawable.logo_eritrea
    };


    /**
     * Sets up the layout, action bar, ad and views, then starts the map logic at once if storage
     * access is granted, or asks for it first; when permission is denied, startTheMainProgram
     * never runs and the buttons get no listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // getSupportActionBar is only used after setContentView has installed the layout.
        setContentView(R.layout.main);
        getSupportActionBar().setDisplayShowHomeEnabled(true); //show the logo
        getSupportActionBar().setLogo(R.mipmap.ic_launcher); // add the icon to the app title
        getSupportActionBar().setDisplayUseLogoEnabled(true); // enable the icon to the left of app title
        super.onCreate(savedInstanceState);

        // Starts the mobile ads SDK with the app id from resources before the banner requests an
        // ad.
        MobileAds.initialize(this, getString(R.string.ad_unit_app_id));

        // Gets the ad view defined in the layout
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        mapView = findViewById(R.id.thisMapview);
        assetManager = getAssets();
        mapLayoutView = findViewById(R.id.mapLayout);
        introMainView = findViewById(R.id.introLayOut);
        mapTitle = findViewById(R.id.titleMap);
        clearRoute = findViewById(R.id.clearButton);
        backButton = findViewById(R.id.backButton);
        recaculateButton = findViewById(R.id.recaculateButton);
        app_adCloseB = findViewById(R.id.app_adCloseButton);
        citySpinner = findViewById(R.id.city_area_spinner);
        fromSpinner = findViewById(R.id.city_area_spinner_from);
        toSpinner = findViewById(R.id.city_area_spinner_to);
        cityButton = findViewById(R.id.city_button);
        fromToButton = findViewById(R.id.show_from_to_button);
        showWholeButton = findViewById(R.id.show_whole_country_button);
        appsFrame = findViewById(R.id.frameLayout_Apps);
        // Single placeholder entry for a spinner that has no cities to show.
        listOfNoCity.add("No City Available");
        // when app started
        mapLayoutView.setVisibility(View.GONE);
        // The app opens on the intro screen; the map and the other-apps frame stay hidden until a
        // button or menu item switches them.
        introMainView.setVisibility(View.VISIBLE);
        appsFrame.setVisibility(View.GONE);

        // Storage access is needed because the maps folder lives in shared external storage.
        if(isReadStorageAllowed()){
            //If permission is already granted start directly
            startTheMainProgram();
        }
        else{
            //If the app has not the permission then asking for the permission
            requestStoragePermission();
        }

    }

    /**
     * Prepares the data and the UI for map use; the order matters because later steps rely on
     * earlier ones having filled shared fields.
     */
    private void startTheMainProgram(){
        // Sorts listOfCityKenya in place by name, so every later copy, spinner and index uses
        // alphabetical order.
        sortThemAlpahabeitcally(listOfCityKenya);
        // Mode 1 reverses the rows, so the "to" spinner starts at the last name alphabetically
        // (Webuye) while the "from" spinner starts at the first (Bungoma).
        listOfCityKenyaFrom = assignTheCitites(listOfCityKenya, 0);
        listOfCityKenyaTo = assignTheCitites(listOfCityKenya, 1);

        // From KitKat on, files go under the public Downloads directory; before that, they go
        // under the storage root, as <root>/kenya/maps/.
        boolean greaterOrEqKitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (greaterOrEqKitkat) {
            // Without mounted external storage nothing further is set up, so no listeners are
            // attached.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                logUser("Map Of Kenya is not usable without an external storage!");
                return;
            }

            mapsFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/" + countryE + "/maps/");
        } else
            mapsFolder = new File(Environment.getExternalStorageDirectory(), "/" + countryE + "/maps/");

        // mkdirs also creates the missing parent folders kenya/ and maps/.
        if (!mapsFolder.exists())
            mapsFolder.mkdirs();
        // Fills nameListLocal from the folder listing; checkIfTheMapOfKenyaExist reads that list,
        // so this call must come first.
        chooseAreaFromLocal();
        if (!checkIfTheMapOfKenyaExist()) {
            // the map of Kenya does not exist yet, copy it from the assets
            if (greaterOrEqKitkat) {
                // Graph folder <maps folder>/kenya-gh/, the same path that downloadingFiles checks
                // and loadGraphStorage loads.
                mapFolderForKenya = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/" + countryE + "/maps/" + countryE + "-gh/");
            } else
                mapFolderForKenya = new File(Environment.getExternalStorageDirectory(), "/" + countryE + "/maps/" + countryE + "-gh/");

            if (!mapFolderForKenya.exists())
                mapFolderForKenya.mkdirs();
            // Fills the folder from the bundled assets; loadMap later opens kenya.map from this
            // folder.
            copyReadAssets();

        }
        //invoke the methos to set the name of country
        assignNameOfCountry();

        // The from and to spinners are filled from their own arrays, so a spinner position indexes
        // the matching array directly in the from-to button handler.
        addItemsToSpinnerCityFrom(assignTheCitiesInOneCountryFromTo(listOfCityKenyaFrom), 0);
        addItemsToSpinnerCityFrom(assignTheCitiesInOneCountryFromTo(listOfCityKenyaTo), 1);
        // Shows the whole country: mode 0 centers on the capital and puts a red marker there.
        showWholeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapLayoutView.setVisibility(View.VISIBLE);
                introMainView.setVisibility(View.GONE);
                appsFrame.setVisibility(View.GONE);
                mapTitle.setText(slectedMap.toUpperCase());
                initFiles(slectedMap, 0);

            }
        });

        // Routes between the two chosen cities using their table coordinates rather than
        // long-pressed points.
        fromToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Degrees are scaled to integer microdegrees for the GeoPoint(int, int)
                // constructor; for example -1.274452 becomes -1274452.
                int lat = (int) (Double.valueOf(listOfCityKenyaFrom[fromSpinner.getSelectedItemPosition()][1]) * 1E6);
                int lon = (int) (Double.valueOf(listOfCityKenyaFrom[fromSpinner.getSelectedItemPosition()][2]) * 1E6);
                start = new GeoPoint(lat, lon);
                lat = (int) (Double.valueOf(listOfCityKenyaTo[toSpinner.getSelectedItemPosition()][1]) * 1E6);
                lon = (int) (Double.valueOf(listOfCityKenyaTo[toSpinner.getSelectedItemPosition()][2]) * 1E6);
                end = new GeoPoint(lat, lon);
                mapLayoutView.setVisibility(View.VISIBLE);
                introMainView.setVisibility(View.GONE);
                appsFrame.setVisibility(View.GONE);
                // Spinner items are Strings, so string concatenation gives the title, for example
                // "Bungoma to Webuye".
                mapTitle.setText(fromSpinner.getSelectedItem() + " to " + toSpinner.getSelectedItem());
                // Mode 2 loads the map and centers it on the "from" city before the route is
                // requested.
                initFiles(slectedMap, 2);
                showTheRouteFromCityToCity(fromSpinner.getSelectedItem().toString(), start, toSpinner.getSelectedItem().toString(), end);
            }
        });
        // Shows the city picked in citySpinner; mode 1 makes loadMap center on
        // listOfCityKenya[selectedCity] at a close zoom.
        cityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapLayoutView.setVisibility(View.VISIBLE);
                introMainView.setVisibility(View.GONE);
                appsFrame.setVisibility(View.GONE);
                // selectedCity indexes listOfCityNamesKenya, which has the same order as
                // listOfCityKenya, so the title and map position name the same city.
                mapTitle.setText(slectedMap.toUpperCase() + ", " + listOfCityNamesKenya.get(selectedCity));
                initFiles(slectedMap, 1);
            }
        });
        // Does not route again; it shows the last result dialog again when a route exists, naming
        // the cities only if the route came from the spinners.
        recaculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (distanceInKm > 0) {
                    if (!cityFrom.isEmpty() && !cityTo.isEmpty())
                        showAbout(MapOfKenyaOfflineActivity.this, "Result", "The distance between " + cityFrom + " and " + cityTo + " is " + distanceInKm + " KM");
                    else
                        showAbout(MapOfKenyaOfflineActivity.this, "Result", "The distance is " + distanceInKm + " KM");
                }
            }
        });
        // Closes the map view and returns to the intro screen, leaving any route and markers in
        // place.
        app_adCloseB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapLayoutView.setVisibility(View.GONE);
                introMainView.setVisibility(View.VISIBLE);
                appsFrame.setVisibility(View.GONE);
            }
        });
        // Clears the route state so that the next long press sets a fresh start point, and removes
        // the path layer and all markers.
        clearRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distanceInKm = 0;
                cityFrom = "";
                cityTo = "";
                start = null;
                end = null;
                // Removing a layer that is not in the layer list, such as after an earlier clear,
                // has no effect on the map.
                mapView.map().layers().remove(pathLayer);
                itemizedLayer.removeAllItems();
                // update map -  or it will have no effect
                mapView.map().updateMap(true);
            }
        });
        // Does the same reset as clearRoute, then goes back to the intro screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distanceInKm = 0;
                cityFrom = "";
                cityTo = "";
                start = null;
                end = null;
                mapView.map().layers().remove(pathLayer);
                itemizedLayer.removeAllItems();
                // update map -  or it will have no effect
                mapView.map().updateMap(true);
                mapLayoutView.setVisibility(View.GONE);
                introMainView.setVisibility(View.VISIBLE);
                appsFrame.setVisibility(View.GONE);

            }
        });


        // The three listeners only record positions; the from-to button reads the spinner
        // positions directly instead.
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCityFrom = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCityTo = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Records the city position used by the city button and by loadMap mode 1.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCity = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Two-tap route picking: with a start but no end, the tap becomes the end (red marker) and
     * starts routing with empty city names; otherwise the tap becomes a new start (green marker)
     * after clearing any path and markers. Returns false when the graph is not loaded or a
     * calculation is running, so the gesture is not consumed.
     */
    protected boolean onLongPress(GeoPoint p) {
        // Needs a loaded graph; isReady also tells the user why the map cannot be used yet.
        if (!isReady())
            return false;

        if (shortestPathRunning) {
            logUser("Calculation still in progress");
            return false;
        }
        // After a completed route both points are set, so a third press takes the else branch and
        // starts over.
        if (start != null && end == null) {
            end = p;
            shortestPathRunning = true;
            itemizedLayer.addItem(createMarkerItem(p, R.drawable.marker_icon_red));
            mapView.map().updateMap(true);
            cityFrom = "";
            cityTo = "";
            // Empty names make calcPath show the distance without city names.
            calcPath(cityFrom, start.getLatitude(), start.getLongitude(), cityTo, end.getLatitude(), end.getLongitude());
        } else {
            start = p;
            end = null;
            mapView.map().layers().remove(pathLayer);
            itemizedLayer.removeAllItems();
            itemizedLayer.addItem(createMarkerItem(p, R.drawable.marker_icon_green));
            mapView.map().updateMap(true);
        }
        return true;
    }

    /**
     * Starts the main program only when the storage request comes back with its first permission
     * granted; a denial or an empty result leaves the app on the intro screen with nothing wired.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Checking the request code of our request
        switch (requestCode) {

            //Storage permission request
            case STORAGE_PERMISSION_REQUEST_CODE:

                //If permission is granted
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    startTheMainProgram();
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Releases the routing graph and the map renderer along with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The graph may never have loaded, for example when storage was missing, so it is closed
        // only if present.
        if (hopper != null)
            hopper.close();
        hopper = null;
        System.gc();
        mapView.map().destroy();
    }

    /**
     * Fixes the map to Kenya, then fills citySpinner from the sorted table with the capital
     * preselected.
     */
    private void assignNameOfCountry() {
        slectedMap = countryE;
        selectedCountry = 0;
        // Must run before addItemsToSpinnerCity because it also sets capPostion, which that method
        // selects.
        listOfCityNamesKenya = assignTheCitiesInOneCountry();
        addItemsToSpinnerCity(listOfCityNamesKenya);

    }


    /**
     * True only once hopper has loaded; otherwise it tells the user whether loading is still
     * running or ended without a graph.
     */
    boolean isReady() {
        // only return true if already loaded
        if (hopper != null)
            return true;

        if (prepareInProgress) {
            logUser("Preparation still in progress");
            return false;
        }
        logUser("Prepare finished but map not ready. This happens when there was an error while loading the files");
        return false;
    }


    /**
     * Marks preparation as started before loading, so long presses during the graph load report
     * "in progress".
     */
    private void initFiles(String countryNameD, int mode) {
        prepareInProgress = true;
        this.countryE = countryNameD;
        downloadingFiles(mode);
    }

    // method used to fill the city names inside the spinnet
    private ArrayList<String> assignTheCitiesInOneCountryFromTo(String[][] l) {
        // Takes column 0 (the name) of each row, keeping row order, so list positions match the
        // array's rows.
        ArrayList<String> cities = new ArrayList<>();
        for (int i = 0; i < l.length; i++) {
            cities.add(l[i][0]);
        }
        return cities;
    }

    // method used to fill the city names inside the spinnet
    private ArrayList<String> assignTheCitiesInOneCountry() {
        ArrayList<String> cities = new ArrayList<>();
        // Reset before the loop so that, when the capital name is not found, the spinner falls
        // back to the first city.
        capPostion = 0;
        for (int i = 0; i < listOfCityKenya.length; i++) {
            cities.add(listOfCityKenya[i][0]);
            // Matches by name because sorting moved the capital away from row 0.
            if (capitalCityE.equals(listOfCityKenya[i][0]))
                capPostion = i;
        }
        return cities;
    }

    // method used to fill the city names inside from and to the spinnet
    private void addItemsToSpinnerCityFrom(ArrayList<String> cities, int mode) {

        // Mode 0 fills the "from" spinner and any other value fills the "to" spinner; each starts
        // on its first item.
        if (mode == 0) {
            dataAdapterCityFrom = new ArrayAdapter<String>(this,
                    R.layout.spinner_layout, cities);
            dataAdapterCityFrom.setDropDownViewResource(R.layout.spinner_dropdown_item);
            // attaching data adapter to spinner
            fromSpinner.setAdapter(dataAdapterCityFrom);
            fromSpinner.setSelection(0);
        } else {
            dataAdapterCityTo = new ArrayAdapter<String>(this,
                    R.layout.spinner_layout, cities);
            dataAdapterCityTo.setDropDownViewResource(R.layout.spinner_dropdown_item);
            // attaching data adapter to spinner
            toSpinner.setAdapter(dataAdapterCityTo);
            toSpinner.setSelection(0);
        }

    }

    // method used to fill the city names inside spinnet
    private void addItemsToSpinnerCity(ArrayList<String> cities) {

        // Replaces citySpinner's adapter and selects the capital position computed in
        // assignTheCitiesInOneCountry.
        dataAdapterCity = new ArrayAdapter<String>(this,
                R.layout.spinner_layout, cities);
        dataAdapterCity.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // attaching data adapter to spinner
        citySpinner.setAdapter(dataAdapterCity);
        citySpinner.setSelection(capPostion);


    }

    // copies the cities, in the same order for mode 0 and reversed otherwise
    private String[][] assignTheCitites(String[][] l, int mode) {

        // The result has the same shape as the input; mode 0 copies each row in place and any
        // other mode copies row i from row length-1-i, so with 40 rows row 0 takes row 39.
        String[][] city = new String[l.length][l[0].length];
        for (int i = 0; i < l.length; i++) {
            for (int c = 0; c < l[0].length; c++) {
                if (mode == 0)
                    city[i][c] = l[i][c];
                else
                    city[i][c] = l[l.length - 1 - i][c];
            }
        }
        return city;
    }

    /**
     * Turns file names in nameListLocal into sorted display names: the extension and a trailing
     * "-gh" are removed (for example "kenya-gh" becomes "kenya") and the result goes through
     * AndroidHelper.getFileName.
     */
    private void addItemsToSpinnerLodedMap() {
        // use treemap to sort items by name
        Map<String, String> map = new TreeMap<>();
        // Names that give the same key, such as a folder and an archive for one area, collapse
        // into one TreeMap entry, which also sorts the keys.
        for (String name : nameListLocal) {
            String nameLocal = Helper.pruneFileEnd(name);
            if (nameLocal.endsWith("-gh")) {
                nameLocal = nameLocal.substring(0, nameLocal.length() - 3);
            }
            map.put(AndroidHelper.getFileName(nameLocal), name);
        }
        // Afterwards nameListLocal holds display names rather than file names, so it must not be
        // used to build file paths later.
        nameListLocal.clear();
        nameListLocal.addAll(map.keySet());

    }

    // sort the cities alphabetically by name
    public void sortThemAlpahabeitcally(String listOfCity[][]) {
        // Compares only column 0 with String.compareTo, which is case-sensitive, so names are
        // ordered by character code.
        Arrays.sort(listOfCity, new Comparator<String[]>() {
            public int compare(String[] s1, String[] s2) {
                return s1[0].compareTo(s2[0]);
            }
        });
    }

    /**
     * Looks in nameListLocal for an entry that is "kenya-gh" once its file extension is removed;
     * chooseAreaFromLocal must have filled the list first.
     */
    private boolean checkIfTheMapOfKenyaExist() {
        // to check if the map exist
        for (String name : nameListLocal) {
            String nameLocal = Helper.pruneFileEnd(name);
            // Also sets kenyaMapExist, which is true only when the Kenya graph entry is present.
            if (nameLocal.equals(countryE + "-gh")) {
                kenyaMapExist = true;
                return kenyaMapExist;
            }
        }
        kenyaMapExist = false;
        return kenyaMapExist;
    }

    /**
     * Lists the maps folder, keeping only graph archives (.ghz) and graph folders (-gh), and
     * stores the names in nameListLocal.
     */
    private void chooseAreaFromLocal() {
        // only keep graph folders and archives
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name != null && (name.endsWith(".ghz") || name.endsWith("-gh"));
            }
        };

        List<String> fileList = new ArrayList<>();

        // Collections.addAll appends in the order the file system returns, which is not guaranteed
        // to be sorted.
        Collections.addAll(fileList, mapsFolder.list(filter));
        this.nameListLocal = fileList;
        if (nameListLocal.isEmpty()) {
            return;
        }

    }

    /**
     * Loads the map only when the <maps folder>/<country>-gh folder exists; no download happens
     * here.
     */
    void downloadingFiles(int mode) {

        // countryE was just set by initFiles, so the folder name is "kenya-gh".
        final File areaFolder = new File(mapsFolder, countryE + "-gh");
        if (areaFolder.exists()) {
            // show the map if its folder exists
            loadMap(areaFolder, mode);
            return;
        }
    }

    /**
     * Builds the map layers for the country, positions the view according to mode (1 selected
     * city, 2 the "from" city, anything else the capital with a marker) and then starts the graph
     * load. Any exception shows a toast and returns to the intro screen.
     */
    void loadMap(File areaFolder, int mode) {
        logUser("loading map");

        // Layer that turns long presses into onLongPress calls.
        mapView.map().layers().add(new MapEventsReceiver(mapView.map()));

        // Vector tiles are read from <country>-gh/<country>.map inside the graph folder.
        MapFileTileSource tileSource = new MapFileTileSource();
        tileSource.setMapFile(new File(areaFolder, countryE + ".map").getAbsolutePath());
        // setBaseMap returns the tile layer; the building and label layers are built on it so they
        // draw from the same tiles.
        VectorTileLayer l = mapView.map().setBaseMap(tileSource);
        mapView.map().setTheme(VtmThemes.DEFAULT);

        // Use 3D effects
        mapView.map().layers().add(new BuildingLayer(mapView.map(), l));
        mapView.map().layers().add(new LabelLayer(mapView.map(), l));


        // Marker layer
        itemizedLayer = new ItemizedLayer(mapView.map(), (MarkerSymbol) null);
        // Marker layer with no default symbol; each marker gets its own symbol in
        // createMarkerItem.
        mapView.map().layers().add(itemizedLayer);

        // Reading the map file's info can fail for a missing or unreadable file, which the catch
        // turns into a toast.
        try {
            GeoPoint gp = tileSource.getMapInfo().boundingBox
                    .getCenterPoint();
            // City-based positions are used only when the map file's center lies strictly inside
            // the Kenya box; otherwise the view centers on the file's own center at scale 1 << 15.
            if (gp.getLatitude() > mapOfKenyaLat1 && gp.getLatitude() < mapOfKenyaLat2 && gp.getLongitude() > mapOfKenyaLon1 && gp.getLongitude() < mapOfKenyaLon2) {
                if (mode == 1) {
                    //selected city
                    double lat = Double.parseDouble(listOfCityKenya[selectedCity][1]);
                    double lon = Double.parseDouble(listOfCityKenya[selectedCity][2]);
                    // Scale 1 << 14 (16384) is zoom level 14, close enough to show one city.
                    mapView.map().setMapPosition(lat, lon, 1 << 14);
                } else if (mode == 2) {
                    //from city to city
                    double lat = Double.parseDouble(listOfCityKenyaFrom[fromSpinner.getSelectedItemPosition()][1]);
                    double lon = Double.parseDouble(listOfCityKenyaFrom[fromSpinner.getSelectedItemPosition()][2]);
                    // Zoom level 8 puts the "from" city in view with room for a longer route.
                    mapView.map().setMapPosition(lat, lon, 1 << 8);
                } else {
                    //from Capital
                    int lat = (int) (Double.valueOf(listOfCityKenyaFrom[capPostion][1]) * 1E6);
                    // The marker is placed with the "from" copy, which shares the sorted order, so
                    // capPostion points to the capital in both arrays.
                    int lon = (int) (Double.valueOf(listOfCityKenyaFrom[capPostion][2]) * 1E6);
                    GeoPoint position = new GeoPoint(lat, lon);
                    itemizedLayer.addItem(createMarkerItem(position, R.drawable.marker_icon_red));

                    double latCapital = Double.parseDouble(listOfCityKenya[capPostion][1]);
                    double lonCapital = Double.parseDouble(listOfCityKenya[capPostion][2]);
                    // Zoom level 7 is the widest view used here, for the whole-country screen.
                    mapView.map().setMapPosition(latCapital, lonCapital, 1 << 7);
                }

            } else
                mapView.map().setMapPosition(gp.getLatitude(), gp.getLongitude(), 1 << 15);
            // Starts the background graph load only after the view was set up without errors.
            loadGraphStorage();
        } catch (Exception e) {
            // Toast messages need the activity as context, so this runs on the UI thread inside
            // loadMap.
            Toast.makeText(this, "Problem in loading the map", Toast.LENGTH_SHORT).show();
            mapLayoutView.setVisibility(View.GONE);
            introMainView.setVisibility(View.VISIBLE);
            appsFrame.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * Loads the routing graph in the background and then clears prepareInProgress, whether or not
     * loading succeeded; errors thrown in the background come back through hasError and
     * getErrorMessage.
     */
    void loadGraphStorage() {
        new GHAsyncTask<Void, Void, Path>() {
            protected Path saveDoInBackground(Void... v) throws Exception {
                // forMobile selects GraphHopper's settings for mobile devices.
                GraphHopper tmp = new GraphHopper().forMobile();
                tmp.load(new File(mapsFolder, countryE).getAbsolutePath() + "-gh");
                // The new graph is loaded fully before the old one is closed and replaced, so
                // hopper never refers to a half-loaded instance.
                if (hopper != null)
                    hopper.close();
                hopper = tmp;
                return null;
            }

            // Runs on the UI thread, so logUser can show its toast here.
            protected void onPostExecute(Path o) {
                if (hasError()) {
                    logUser("An error happened while creating graph:"
                            + getErrorMessage());
                }

                finishPrepare();
            }
        }.execute();
    }

    private void finishPrepare() {
        prepareInProgress = false;

    }

    /**
     * Builds a drawable line from the route: each GraphHopper point becomes a GeoPoint in the same
     * order.
     */
    private PathLayer createPathLayer(PathWrapper response) {
        // fixed(true) with a width scaled by screen density keeps the line about 4dp wide at any
        // zoom; the color is an ARGB value with partial alpha.
        Style style = Style.builder()
                .fixed(true)
                .generalization(1)
                .strokeColor(0x9900cc33)
                .strokeWidth(4f * getResources().getDisplayMetrics().density)
                .build();
        PathLayer pathLayer = new PathLayer(mapView.map(), style);
        List<GeoPoint> geoPoints = new ArrayList<>();
        PointList pointList = response.getPoints();
        // Points are read by index through getLatitude(i) and getLongitude(i), for i from 0 to
        // getSize()-1.
        for (int i = 0; i < pointList.getSize(); i++) {
            geoPoints.add(new GeoPoint(pointList.getLatitude(i), pointList.getLongitude(i)));
        }
        pathLayer.setPoints(geoPoints);
        return pathLayer;
    }

    /**
     * Wraps a drawable resource as a marker at p; it is used for the green start and red end pins.
     */
    private MarkerItem createMarkerItem(GeoPoint p, int res) {
        Drawable drawable = getResources().getDrawable(res);
        Bitmap bitmap = AndroidGraphics.drawableToBitmap(drawable);
        // Anchor (0.5, 1) is the bottom center of the bitmap, so the pin's tip sits on the point.
        MarkerSymbol markerSymbol = new MarkerSymbol(bitmap, 0.5f, 1);
        MarkerItem markerItem = new MarkerItem("", "", p);
        markerItem.setMarker(markerSymbol);
        return markerItem;
    }

    /**
     * Clears any old path and markers, places green and red markers at the two cities, stores
     * their names for the recalculate dialog and starts routing.
     */
    public void showTheRouteFromCityToCity(String cf, GeoPoint sGp, String ct, GeoPoint eGp) {
        mapView.map().layers().remove(pathLayer);
        itemizedLayer.removeAllItems();
        // update map -  or it will have no effect
        mapView.map().updateMap(true);

        itemizedLayer.addItem(createMarkerItem(sGp, R.drawable.marker_icon_green));
        // Set before routing starts so long presses are refused until calcPath's onPostExecute
        // clears the flag.
        shortestPathRunning = true;
        itemizedLayer.addItem(createMarkerItem(eGp, R.drawable.marker_icon_red));
        mapView.map().updateMap(true);
        cityFrom = cf;
        cityTo = ct;
        calcPath(cf, sGp.getLatitude(), sGp.getLongitude(), ct, eGp.getLatitude(), eGp.getLongitude());
    }

    /**
     * Routes from (fromLat, fromLon) to (toLat, toLon) on a background thread, then draws the path
     * and shows the distance. The city names only choose the dialog text: both non-empty give
     * "between X and Y", otherwise a plain distance.
     */
    public void calcPath(final String cFrom, final double fromLat, final double fromLon,
                         final String cTo, final double toLat, final double toLon) {
        log("calculating path ...");

        // hopper must be non-null here; the long-press path checks isReady, while the from-to
        // button path runs right after the map load starts.
        new AsyncTask<Void, Void, PathWrapper>() {
            float time;

            protected PathWrapper doInBackground(Void... v) {
                StopWatch sw = new StopWatch().start();
                // "dijkstrabi" selects GraphHopper's bidirectional Dijkstra search.
                GHRequest req = new GHRequest(fromLat, fromLon, toLat, toLon).
                        setAlgorithm("dijkstrabi");
                // Turn instructions are not needed because only the geometry and distance are
                // used.
                req.getHints().put("instructions", "false");
                GHResponse resp = hopper.route(req);
                time = sw.stop().getSeconds();
                // getBest returns the best path of the response, and its errors are checked on the
                // UI thread.
                return resp.getBest();
            }

            @Override
            protected void onPostExecute(PathWrapper resp) {
                // GraphHopper reports distance in meters; for example 12345.6 m becomes
                // (int)123.456 = 123, then 123 / 10 = 12.3 km.
                if (!resp.hasErrors()) {
                    // distance in km, truncated to one decimal
                    distanceInKm = (int) (resp.getDistance() / 100.0) / 10.0f;
                    // The new layer is kept in pathLayer so clear, back and the next route can
                    // remove it.
                    pathLayer = createPathLayer(resp);
                    mapView.map().layers().add(pathLayer);
                    mapView.map().updateMap(true);

                    if (!cFrom.isEmpty() && !cTo.isEmpty())
                        showAbout(MapOfKenyaOfflineActivity.this, "Result", "The distance between " + cFrom + " and " + cTo + " is " + distanceInKm + " KM");
                    else
                        showAbout(MapOfKenyaOfflineActivity.this, "Result", "The distance is " + distanceInKm + " KM");
                } else {
                    logUser("Error:" + resp.getErrors());
                }
                // Cleared on success and on error alike, so a failed route does not block later
                // long presses.
                shortestPathRunning = false;
            }
        }.execute();
    }

    private void log(String str) {
        Log.i("GH", str);
    }

    private void log(String str, Throwable t) {
        Log.i("GH", str, t);
    }

    /**
     * Writes to the log with tag "GH" and shows the same text as a long toast.
     */
    private void logUser(String str) {
        log(str);
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    // create the menu when requested to be created
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items 2 to 6 are handled in onOptionsItemSelected by the same ids.
        super.onCreateOptionsMenu(menu);
        // here add any of this app own menu items.
        menu.add(0, NEW_MENU_ID, Menu.NONE, "Home");
        // Hands the current start and end to the Google Maps app as saddr and daddr; it needs both
        // points set.
        menu.add(0, 3, Menu.NONE, "Google");
        menu.add(0, 4, Menu.NONE, "Author' Other Apps");
        menu.add(0, 5, Menu.NONE, "About the Author");
        menu.add(0, 6, Menu.NONE, "Exit");
        return true;
    }

    // call the functions when the user click the navigation and its menu;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // when the menu is selected this method will be called
        switch (item.getItemId()) {
            case NEW_MENU_ID:

                mapLayoutView.setVisibility(View.GONE);
                introMainView.setVisibility(View.VISIBLE);
                appsFrame.setVisibility(View.GONE);
                break;

            case 3:

                // Points set by the buttons or by long presses both count; after clear or back
                // both are null.
                if (start != null && end != null) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    // Coordinates are written in decimal degrees, for example
                    // saddr=-1.274452,36.812187.
                    intent.setData((Uri.parse("http://maps.google.com/maps"
                            + "?saddr=" + start.getLatitude() + ","
                            + start.getLongitude() + "&daddr="
                            + end.getLatitude() + "," + end.getLongitude())));
                    startActivity(intent);
                } else {
                    logUser("First tap the screen to set start and end of route in your offline map");
                }
                break;

            case 4:
                mapLayoutView.setVisibility(View.GONE);
                introMainView.setVisibility(View.GONE);
                appsFrame.setVisibility(View.VISIBLE);
                // web, web1, web2 and imageId are parallel arrays, so an entry's name, link,
                // description and icon share one index.
                PictureTextList adapter = new PictureTextList(MapOfKenyaOfflineActivity.this, web, web1, web2, imageId);
                list = findViewById(R.id.list);
                list.setAdapter(adapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });

                break;
            case 5:
                Toast.makeText(getApplicationContext(), getText(R.string.aboutTxt),
                        Toast.LENGTH_SHORT).show();
                break;

            case 6:
                finish();
                break;


        }
        return true;
    }

    /**
     * Shows a dialog that cannot be dismissed with back or an outside tap; only its Ok button
     * closes it.
     */
    private AlertDialog showAbout(Activity context, CharSequence title, CharSequence message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(R.drawable.logo);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        return builder.show();
    }

    // for the spinner
    public interface MySpinnerListener {
        /**
         * Callback for a chosen country, giving its name and the folder that holds its map.
         */
        public void onSelect(String country, String countryFolder);
    }


    // copies the built-in map files from the assets to the map folder
    private void copyReadAssets() {
        // Lists the country_map asset folder and copies each file; a failure is logged and stops
        // the copying of the remaining files.
        assetManager = getAssets();
        try {
            // list returns the entry names only, so each is prefixed with "country_map/" when
            // opened.
            String[] files = assetManager.list("country_map");
            for (int i = 0; i < files.length; i++) {
                // The string form of mapFolderForKenya is its path, so each asset lands directly
                // in that folder under its own name. Both streams close, on an error too.
                try (InputStream in = assetManager.open("country_map/" + files[i]);
                     OutputStream out = new BufferedOutputStream(new FileOutputStream(mapFolderForKenya + "/" + files[i]))) {
                    copyFile(in, out);
                }
            }
        } catch (Exception e) {
            Log.e("tag", "Copying the map files failed", e);
        }
    }

    /**
     * Copies until the end of the stream in 1 KB chunks; the caller owns and closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 only at the end of the stream; a short read writes just the bytes that
        // were read.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    //return true if the permission is granted else false
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Checks WRITE_EXTERNAL_STORAGE, the same permission that requestStoragePermission asks
        // for.
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    //Requesting permission
    private void requestStoragePermission() {
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
    }

    // map event receiver
    class MapEventsReceiver extends Layer implements GestureListener {

        /**
         * Layer with no drawing of its own; it is added to the map only so that it receives
         * gestures.
         */
        MapEventsReceiver(org.oscim.map.Map map) {
            super(map);
        }

        @Override
        public boolean onGesture(Gesture g, MotionEvent e) {
            // Only long presses are handled; every other gesture returns false so other layers
            // still get it.
            if (g instanceof Gesture.LongPress) {
                // Screen pixels are turned into a geographic point through the current viewport.
                GeoPoint p = mMap.viewport().fromScreenPoint(e.getX(), e.getY());
                // onLongPress's result decides whether the gesture counts as consumed.
                return onLongPress(p);
            }

            return false;
        }


    }
}
