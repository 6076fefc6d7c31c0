/*
 * Lets the user pick a place. Once location permission is held, it asks for one location fix and
 * fills the list with the nearby points that come back; a keyword search can then replace that
 * list with suggestion results for the same city. Both lists start with two injected rows: an
 * empty-choice row and a row for the city at the fix coordinates. Tapping any row posts a PoiEvent
 * and returns the Poi as the activity result under RESULT_DATA_POI. The fix sets lat, lng and
 * city, which search and the injected rows read, so city is null until the first fix arrives.
 */
package com.tencent.PmdCampus.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PoiListAdapter;
import com.tencent.PmdCampus.busevent.PoiEvent;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Poi;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements LoadingListener only with empty bodies, since pull refresh and load more are switched
 * off; TencentLocationListener is how the location fix arrives.
 */
public class PoiSelectActivity extends BaseActivity implements View.OnClickListener, XXRecyclerView.LoadingListener, TencentLocationListener {

    /**
     * Request code that start() passes to startActivityForResult; callers match it when the chosen
     * Poi comes back.
     */
    public static final int REQUEST_CODE_FOR_POI = 236;
    public static final int REQUEST_CODEPERMISSION_LOCATION = 200;
    private TextView noLocationView;
    private RelativeLayout searchRootLayout;
    private PoiListAdapter adapter;
    private TencentLocationManager locationManager;
    private XXRecyclerView recyclerView;

    private EditText searchEditText;
    private TextView searchButton;
    private String keyword;
    public final static String RESULT_DATA_POI = "result_data_poi";
    private RelativeLayout goToSettingsLayout;

    /**
     * Coordinates of the last fix, narrowed to float; they stay 0 until onLocationChanged gets a
     * usable fix, and they feed the injected city row.
     */
    private float lat, lng;
    /**
     * Region for suggestion searches and name of the injected city row.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_select);

        // Set before ensureToolbar, which may call dismissAllDialogs and use this manager at once.
        locationManager = TencentLocationManager.getInstance(this);

        // Binds every view field; it must run before ensureToolbar, which changes their
        // visibility.
        isActivityShowing();

        ensureToolbar();
    }

    /**
     * Maps location points to Poi rows, copying name, address and coordinates narrowed from double
     * to float. With isInject true, two rows go first, so 3 points give 5 rows and an empty list
     * gives just the 2 injected rows.
     */
    private List<Poi> buildLocationPois(List<TencentPoi> locPois,boolean isInject){
        List<Poi> pois = new ArrayList<>();

        if (isInject){
            {
                Poi poi = new Poi();
                // Named from a string resource, with no address or coordinates set.
                poi.setName(getResources().getString(R.string.poi_select_empty));
                pois.add(poi);
            }
            {
                Poi poi = new Poi();
                poi.setName(city);
                poi.setLat(lat);
                poi.setLng(lng);
                pois.add(poi);
            }
        }

        for (TencentPoi locPoi : locPois) {
            Poi poi = new Poi();
            poi.setName(locPoi.getName());
            poi.setAddress(locPoi.getAddress());
            poi.setLat((float) locPoi.getLatitude());
            poi.setLng((float) locPoi.getLongitude());

            pois.add(poi);
        }

        return pois;
    }

    /**
     * Asks the search service for suggestions for the keyword, limited to the current city. The
     * answer arrives on the listener. On success the whole adapter list is replaced, injected rows
     * included. A failure shows a toast. A response of another type, or one with null data, leaves
     * the list as it was.
     */
    private void search(String targetKeyword) {
        SuggestionParam param = new SuggestionParam().keyword(targetKeyword).region(city);
        new TencentSearch(PoiSelectActivity.this).suggestion(param, new HttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                showToast("搜索失败，请稍后再试~");
            }

            @Override
            public void onSuccess(int statusCode, BaseObject response) {
                if (!(response instanceof SuggestionResultObject)) {
                    return;
                }
                SuggestionResultObject result = (SuggestionResultObject) response;
                if (result.data == null) {
                    return;
                }
                adapter.setPois(buildSuggestionPois(result.data,true));
                adapter.notifyDataSetChanged();

                // A good search result also hides the settings row that a failed fix may have
                // shown.
                goToSettingsLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same shape as buildLocationPois, but it reads title, address and location from each
     * suggestion entry; 2 entries with isInject true give 4 rows.
     */
    private List<Poi> buildSuggestionPois(List<SuggestionResultObject.SuggestionData> sugPois,boolean isInject){
        List<Poi> pois = new ArrayList<>();

        if (isInject){
            {
                Poi poi = new Poi();
                poi.setName(getResources().getString(R.string.poi_select_empty));
                pois.add(poi);
            }
            {
                Poi poi = new Poi();
                poi.setName(city);
                poi.setLat(lat);
                poi.setLng(lng);
                pois.add(poi);
            }
        }

        for (SuggestionResultObject.SuggestionData sugPoi : sugPois) {
            Poi poi = new Poi();
            poi.setName(sugPoi.title);
            poi.setAddress(sugPoi.address);
            poi.setLat(sugPoi.location.lat);
            poi.setLng(sugPoi.location.lng);

            pois.add(poi);
        }

        return pois;
    }

    @AfterPermissionGranted(REQUEST_CODEPERMISSION_LOCATION)
    private void ensureToolbar() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {

            noLocationView.setVisibility(View.GONE);
            searchRootLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            dismissAllDialogs();

        } else {
            noLocationView.setVisibility(View.VISIBLE);
            searchRootLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            EasyPermissions.requestPermissions(this, "请求定位权限", REQUEST_CODEPERMISSION_LOCATION, perms);
        }
    }

    private void isActivityShowing() {
        // Binds views and wires listeners only; it starts no loading itself.
        goToSettingsLayout=(RelativeLayout) findViewById(R.id.rl_go_to_seting);
        goToSettingsLayout.setOnClickListener(this);

        noLocationView = (TextView) findViewById(R.id.tv_no_location);
        searchRootLayout = (RelativeLayout) findViewById(R.id.rl_search_root);

        searchEditText=(EditText) findViewById(R.id.edit_text_search_poi);
        searchButton = (TextView) findViewById(R.id.btn_search);

        recyclerView = (XXRecyclerView) findViewById(R.id.poi_select_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With refresh and load more off, onRefresh and onLoadMore are never needed.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);


        adapter = new PoiListAdapter();
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Poi poi = (Poi) v.getTag();

                // The pick goes out two ways, as a PoiEvent on the app EventBus and as the
                // activity result, and then the screen closes.
                EventBus.getInstance().post(new PoiEvent(poi));

                Intent intent = new Intent();
                intent.putExtra(RESULT_DATA_POI, poi);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        recyclerView.setAdapter(adapter);


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed here, but the button is enabled on untrimmed length, so text made only
                // of spaces searches with an empty keyword.
                keyword = searchEditText.getText().toString().trim();
                search(keyword);
            }
        });

        // Disabled until text exists; the TextWatcher below turns it on and off as the length
        // crosses zero.
        searchButton.setEnabled(false);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    searchButton.setEnabled(true);
                }else{
                    searchButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private void dismissAllDialogs() {
        // Builds a request with request level 4 and GPS not allowed, then registers this activity
        // as listener. onLocationChanged removes it after the first callback.
        TencentLocationRequest reqLevel = TencentLocationRequest.create();
        reqLevel.setRequestLevel(4);

        reqLevel.setAllowGps(false);

        locationManager.requestLocationUpdates(reqLevel, this);
    }

    /**
     * Returns true when either the GPS or the network provider is enabled; one of them is enough.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps||network) {
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops any location request still pending, so no fix arrives while the screen is stopped.
        locationManager.removeUpdates(this);
    }

    /**
     * Opens the picker for a result under REQUEST_CODE_FOR_POI.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PoiSelectActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_POI);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLocationChanged(TencentLocation location, int level, String description) {
        // Level 0 is treated as a usable fix. Any other level shows the go-to-settings row and
        // leaves the list unchanged.
        if(level==0){
            goToSettingsLayout.setVisibility(View.GONE);

            lat = (float)location.getLatitude();
            lng = (float)location.getLongitude();
            // Stored only when both values are non-zero, so a fix with latitude 0 is not saved to
            // UserPrefs.
            if(lat!=0&&lng!=0) {
                UserPrefs.setLocation(CampusApplication.getAppContext(),lat,lng);
            }
            city = location.getCity();
            // Replaces the list with the two injected rows plus the nearby points; showNoMore
            // marks the end, since nothing more loads.
            adapter.setPois(buildLocationPois(location.getPoiList(),true));
            adapter.notifyDataSetChanged();
            recyclerView.showNoMore();
        }else{
            goToSettingsLayout.setVisibility(View.VISIBLE);
        }

        // 只需要一次定位结果
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_go_to_seting:
                // Opens the system screen for location source settings.
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions run ensureToolbar through @AfterPermissionGranted when
        // every requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if(requestCode == REQUEST_CODEPERMISSION_LOCATION){
            // Only the first result, coarse location as ordered in ensureToolbar, is checked here
            // before the list is shown and the location request starts.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                noLocationView.setVisibility(View.GONE);
                searchRootLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                dismissAllDialogs();
            }else{
                showToast("无法获取定位权限");
            }
        }
    }
}
