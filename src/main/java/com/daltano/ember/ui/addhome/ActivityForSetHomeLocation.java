/*
 * Lets the user fill in and save a home's location (address, city, province, country) from a GPS
 * fix turned into an address by Geocoder, from Places autocomplete search results, or by typing.
 * The entry type read from the intent sets the toolbar style, and type 3 also first loads the
 * location already stored for the home's gateway. Search text flows from the text watcher to
 * getCurrentLocation, then searchDetail, which fills the shared result list; tapping a result runs
 * setAddressInfo, which fills the fields and selectedLocation. Saving checks the fields, copies
 * them into selectedLocation and hands it to the view model, whose observed result drives the
 * loading button; the button's finish callback then moves on or shows an error pop.
 */
package com.daltano.ember.ui.addhome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForSearchAddress;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.imllistener.CommonTextWatcher;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeLocation;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.GsonFactory;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.databinding.ActivityForSetHomeLocationBinding;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.SetLocationViewModel;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Screen for setting a home's location, backed by SetLocationViewModel for loading and saving and
 * a generated binding for its views.
 */
public class ActivityForSetHomeLocation extends BaseActivity<SetLocationViewModel, ActivityForSetHomeLocationBinding> {
    /**
     * Entry type from the intent, default 1. Type 3 loads the existing location, hides the
     * set-up-later button and finishes after saving; every other value goes on to the invite-users
     * screen.
     */
    private int actionType = 1;
    /**
     * Location being edited. The GPS listener, setAddressInfo, the loaded-location observer and
     * clickResponse all write into it, and clickResponse sends it to the view model on save, so
     * coordinates set earlier travel with it.
     */
    private HomeLocation selectedLocation;
    private Home home;
    private PopForCommonRemind requireRemindPop;//Required item reminder
    private PopForCommonRemind openLocationServicePop;//Open location service prompt box
    private AdapterForSearchAddress searchAddressAdapter;
    /**
     * Backing list shared with searchAddressAdapter; it is changed in place, so every change must
     * be followed by notifyDataSetChanged.
     */
    private List<Place> searchRelatedAddressList = new ArrayList<>();
    /**
     * Current-place request asking only for name and coordinates, built once and reused for every
     * search.
     */
    private FindCurrentPlaceRequest mFindCurrentPlaceRequest;
    private PlacesClient mPlacesClient;
    /**
     * Coordinates of the last most-likely current place; kept between searches and used to center
     * the autocomplete bounds.
     */
    private LatLng mLatLng;
    private final int LOCATION_REQUEST_CODE = 1;
    /**
     * Result of the last save; non-null means the save worked. The loading button's finish
     * callback reads it.
     */
    private HomeLocation saveLocation;
    /**
     * Scroll area height captured on the first keyboard show, so it can be restored when the
     * keyboard hides.
     */
    private int scrollRealHeight = 0;//The actual height of the scrolling content
    /**
     * Fields requested for each fetched place; setAddressInfo reads the address components and
     * coordinates from them.
     */
    private List<Place.Field> fieldList = new ArrayList<>();
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * One autocomplete session token for the whole life of the activity, shared by every
     * prediction request.
     */
    private AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_set_home_location;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void initData() {
        super.initData();
        actionType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        if (actionType != 1) {
            setDarkStatusBar(false);
        }
        // Dark status bar only for entry type 1.
        setDarkStatusBar(actionType == 1);
        // Home passed in by the caller; later code calls getGatewayid on it without a null check,
        // so it must be present.
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        requireRemindPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.lt_text_for_require_remind_title))
                .setContent(getResources().getString(R.string.lt_text_for_require_remind_content))
                .setSureText(getResources().getString(R.string.lt_text_for_ok))
                .setSingleBtn(true);
        openLocationServicePop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.lt_text_for_location_service_remind))
                .setCancelText(getResources().getString(R.string.lt_text_for_cancel))
                .setSureText(getResources().getString(R.string.lt_text_for_setting))
                .setSingleBtn(false);
        // One Places client, used both for the current-place lookup and for the autocomplete and
        // place-detail calls.
        mPlacesClient = Places.createClient(this);
        mFindCurrentPlaceRequest = FindCurrentPlaceRequest.builder(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG)).build();
        initFieldList();

        // The result arrives in onPermissionsSuccess or onPermissionsFailure; only success starts
        // the GPS lookup.
        permissionsManager.requestPermissions(LOCATION_REQUEST_CODE, this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The stored location arrives through the getGetLocationResult observer set up in
        // subscribeEvents.
        if (actionType == 3) {//Obtain address information of this device
            vm.getHomeLocation(home.getGatewayid());
        }
    }

    /**
     * The data field will be returned when searching the address
     */
    private void initFieldList() {
        // Address components are needed for the country, province and city split in
        // setAddressInfo, and coordinates because that method reads getLatLng from the place.
        fieldList.add(Place.Field.NAME);
        fieldList.add(Place.Field.ADDRESS);
        fieldList.add(Place.Field.ADDRESS_COMPONENTS);
        fieldList.add(Place.Field.LAT_LNG);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void initUi() {
        super.initUi();
        if (actionType == 3) {
            // For type 3 the home name is shown inside the title with its own color and a size of
            // 12 through FormatUtil.
            String title = getResources().getString(R.string.lt_text_for_page_title_1, home.getName());
            setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
            setTitle(FormatUtil.changeTextSizeAndColor(title, getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
            setLeft1Content(null, R.drawable.selector_for_white_back_icon);
            // Editing an existing home offers no set-up-later path.
            mBinding.tvSetupLaterBtnForHomeLocation.setVisibility(View.GONE);
            setToolBarColor(getResources().getColor(R.color.ac_555555));
        } else {
            setTitle(R.string.lt_text_for_page_title);
            mBinding.tvSetupLaterBtnForHomeLocation.setVisibility(View.VISIBLE);
            if (actionType == 1) {
                setToolBarColor(getResources().getColor(R.color.ac_dddddd));
                setTitleTextColor(getResources().getColor(R.color.ac_333333));
                setLeft1Content(null, R.drawable.selector_for_black_back_icon);
            } else if (actionType == 2) {
                setToolBarColor(getResources().getColor(R.color.ac_94c11f));
                setTitleTextColor(getResources().getColor(R.color.ac_ffffff));
                setLeft1Content(null, R.drawable.selector_for_white_back_icon);
            }
        }
        // The list is filled only by searches, so pull-to-refresh and load-more are turned off.
        mBinding.rvSearchAddressContainerForHomeLocation.setPullRefreshEnabled(false);
        mBinding.rvSearchAddressContainerForHomeLocation.setLoadingMoreEnabled(false);
        searchAddressAdapter = new AdapterForSearchAddress(this, searchRelatedAddressList);
        mBinding.rvSearchAddressContainerForHomeLocation.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSearchAddressContainerForHomeLocation.setAdapter(searchAddressAdapter);
        // This header shifts adapter positions, which the item click handler accounts for when
        // indexing searchRelatedAddressList.
        @SuppressLint("InflateParams") View headerView = getLayoutInflater().inflate(R.layout.header_for_search_address, null);
        mBinding.rvSearchAddressContainerForHomeLocation.addHeaderView(headerView);
        // Emoji are filtered from the search box and from all four address inputs.
        FormatVerify.removeEmoji(mBinding.etSearchInputForHomeLocation, 0);
        FormatVerify.removeEmoji(mBinding.etAddressForHomeLocation, 0);
        FormatVerify.removeEmoji(mBinding.etCityForHomeLocation, 0);
        FormatVerify.removeEmoji(mBinding.etCountyForHomeLocation, 0);
        FormatVerify.removeEmoji(mBinding.etCountryForHomeLocation, 0);
    }

    @Override
    public void onPermissionsSuccess(int requestCode) {
        super.onPermissionsSuccess(requestCode);
        //After success, locate the current location
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Permission granted: start the GPS fix that fills the fields.
            setCurrentLocation();
        }
    }


    @Override
    public void onPermissionsFailure(int requestCode) {
        super.onPermissionsFailure(requestCode);
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Without permission no GPS fill happens; searching also does nothing, because
            // getCurrentLocation checks the same permission.
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_location_permission));
        }
    }

    /**
     * Locate the current location and display the location name on the current page
     */
    @SuppressLint("MissingPermission")
    private void setCurrentLocation() {
        // With location services off, a pop offering the settings screen is shown after a 666 ms
        // delay and no listener is registered.
        if (!AppUtils.hasOpenLocationService(this)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openLocationServicePop.initPopShow(new BasePopView.OperationPopListener() {
                        @Override
                        public void onSure(Object... obj) {
                            super.onSure(obj);
                            AppUtils.toSettingGpsSwitch(getApplicationContext());
                        }
                    });
                }
            }, 666);
            return;
        }
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Once the country field has text, from the user, the stored location or an
                // earlier fix, the listener unregisters itself and leaves the fields alone.
                if (!TextUtils.isEmpty(mBinding.etCountryForHomeLocation.getText())) {
                    locationManager.removeUpdates(this);
                    return;
                }
                Geocoder gc = new Geocoder(ActivityForSetHomeLocation.this, Locale.getDefault());
                try {
                    // Asks for at most one address; an IOException is caught below and leaves the
                    // fields unchanged.
                    List<Address> locationList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (locationList != null && locationList.size() > 0) {
                        Address address1 = locationList.get(0);
                        String country = address1.getCountryName();//Country
                        String province = address1.getAdminArea();//Province
                        String city = address1.getLocality();//City
                        // Joined with no separators and with nulls dropped; for example country
                        // "France", province "Bretagne" and city null give "FranceBretagne".
                        String addressStr = (country == null ? "" : country) + (province == null ? "" : province) + (city == null ? "" : city);
                        LogUtil.i("定位到的当前位置为-->" + country + "-" + province + "-" + city);
                        if (!TextUtils.isEmpty(addressStr)) {
                            mBinding.etAddressForHomeLocation.setText(addressStr);
                        }
                        // Each field is written only when its part is non-empty, so a partial
                        // result does not blank out what is there.
                        if (!TextUtils.isEmpty(country)) {
                            mBinding.etCountryForHomeLocation.setText(country);
                        }
                        if (!TextUtils.isEmpty(province)) {
                            mBinding.etCountyForHomeLocation.setText(province);
                        }
                        if (!TextUtils.isEmpty(city)) {
                            mBinding.etCityForHomeLocation.setText(city);
                        }
                        // Created on demand; the fix's coordinates are stored as strings together
                        // with the address parts.
                        if (selectedLocation == null) {
                            selectedLocation = new HomeLocation();
                        }
                        selectedLocation.setGateWayId(home.getGatewayid());
                        selectedLocation.setAddress(addressStr);
                        selectedLocation.setCity(city);
                        selectedLocation.setProvince(province);
                        selectedLocation.setCountry(country);
                        selectedLocation.setLat("" + location.getLatitude());
                        selectedLocation.setLog("" + location.getLongitude());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

        };
        // Updates come from the GPS provider with a minimum gap of one hour and one metre; the
        // listener is removed in onDestroy or at the country check above.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3600000, 1, locationListener);
    }

    /**
     * Find the most likely current place, then search for the address around it
     *
     * @param address
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation(String address) {
        // Without fine-location permission a search does nothing and the list is left as is.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Cleared before the asynchronous lookup, so results from an earlier query vanish at
            // once.
            searchRelatedAddressList.clear();
            Task<FindCurrentPlaceResponse> placeResponse = mPlacesClient.findCurrentPlace(mFindCurrentPlaceRequest);
            placeResponse.addOnSuccessListener(new OnSuccessListener<FindCurrentPlaceResponse>() {
                @Override
                public void onSuccess(FindCurrentPlaceResponse response) {
                    // With no candidate places, searchDetail is not called and the list stays
                    // empty.
                    if (!response.getPlaceLikelihoods().isEmpty()) {
                        PlaceLikelihood mostLikelyPlace = null;
                        for (PlaceLikelihood placeLikelihood : response.getPlaceLikelihoods()) {
                            // Keeps the highest likelihood; on a tie the first candidate seen
                            // stays.
                            if (mostLikelyPlace == null || placeLikelihood.getLikelihood() > mostLikelyPlace.getLikelihood()) {
                                mostLikelyPlace = placeLikelihood;
                            }
                        }
                        if (mostLikelyPlace != null) {
                            mLatLng = mostLikelyPlace.getPlace().getLatLng();
                        }
                        // If the chosen place has no coordinates, mLatLng becomes null and
                        // searchDetail centers on 0,0.
                        searchDetail(address, mLatLng);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException) exception;
                        LogUtil.e("getCurrentLocation==>Place not found:" + "statusCode-->" + apiException.getStatusCode() + "-errorMessage-->" + apiException.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Query the details of the search address
     *
     * @param address
     */
    private void searchDetail(String address, LatLng latLng) {
        // An empty query sends no request.
        if (!TextUtils.isEmpty(address)) {
            double lat = 0, lng = 0;
            if (latLng != null) {
                lat = latLng.latitude;
                lng = latLng.longitude;
            }
            // The box reaches 89 degrees of latitude and 179 of longitude either side of the
            // center; with a null latLng it spans (-89,-179) to (89,179), almost the whole globe.
            RectangularBounds location = RectangularBounds.newInstance(new LatLng(lat - 89, lng - 179), new LatLng(lat + 89, lng + 179));
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setLocationRestriction(location)
                    .setSessionToken(token)
                    .setQuery(address)
                    .build();
            Task<FindAutocompletePredictionsResponse> predictionsResponse = mPlacesClient.findAutocompletePredictions(request);
            predictionsResponse.addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                @Override
                public void onSuccess(FindAutocompletePredictionsResponse response) {
                    String placeId;
                    // One fetchPlace call per prediction; the replies arrive on their own and in
                    // any order, each added to the list as it comes.
                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                        placeId = prediction.getPlaceId();
                        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, fieldList);
                        mPlacesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                            @Override
                            public void onSuccess(FetchPlaceResponse response) {
                                // Drops details that belong to a query the user has already
                                // changed, so late replies do not mix into newer results.
                                if (!address.equals(mBinding.etSearchInputForHomeLocation.getText().toString())) {
                                    return;
                                }
                                searchRelatedAddressList.add(response.getPlace());
                                setViewAfterSearchAddress();
                                searchAddressAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException) exception;
                        LogUtil.e("searchDetail==>Place not found:" + "statusCode-->" + apiException.getStatusCode() + "-errorMessage-->" + apiException.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void subscribeEvents() {
        // Loaded location for type 3; null is ignored. It replaces selectedLocation, coordinates
        // included, so saving without edits keeps them.
        vm.getGetLocationResult().observe(this, new Observer<HomeLocation>() {
            @Override
            public void onChanged(HomeLocation homeLocation) {
                if (homeLocation != null) {
                    selectedLocation = homeLocation;
                    mBinding.etAddressForHomeLocation.setText(homeLocation.getAddress());
                    mBinding.etCityForHomeLocation.setText(homeLocation.getCity());
                    mBinding.etCountyForHomeLocation.setText(homeLocation.getProvince());
                    mBinding.etCountryForHomeLocation.setText(homeLocation.getCountry());
                }
            }
        });
        // A non-null save result marks the button a success, null a failure; the button's finish
        // listener in initListener then acts on saveLocation.
        vm.getSetLocationResult().observe(this, new Observer<HomeLocation>() {
            @Override
            public void onChanged(HomeLocation homeLocation) {
                saveLocation = homeLocation;
                if (saveLocation != null) {
                    mBinding.lbSaveBtnForHomeLocation.loadingSuccess(true);
                } else {
                    mBinding.lbSaveBtnForHomeLocation.loadingFailure();
                }
            }
        });
    }


    /**
     * Set the style of the view after searching for the address
     */
    private void setViewAfterSearchAddress() {
        // Divider and footer appear only while there are results.
        mBinding.vInputDividerForHomeLocation.setVisibility(searchRelatedAddressList.size() == 0 ? View.GONE : View.VISIBLE);
        mBinding.rlFooterForSearchItem.setVisibility(searchRelatedAddressList.size() == 0 ? View.GONE : View.VISIBLE);
        //search address. If the size exceeds, display the scroll bar
        if (searchRelatedAddressList.size() >= 4) {
            mBinding.rvSearchAddressContainerForHomeLocation.setScrollBarSize(DensityUtil.dip2px(getApplicationContext(), 3));
            mBinding.rvSearchAddressContainerForHomeLocation.getLayoutParams().height = DensityUtil.dip2px(getApplicationContext(), 292);
        } else {
            mBinding.rvSearchAddressContainerForHomeLocation.setScrollBarSize(DensityUtil.dip2px(getApplicationContext(), 0));
            mBinding.rvSearchAddressContainerForHomeLocation.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Set the address information to display on the page and obtain the longitude and latitude
     */
    private void setAddressInfo(Place place) {
        // Logs the whole place as JSON.
        LogUtil.i("地址为：" + GsonFactory.getInstance().create().toJson(place));
        // A null place leaves all four values empty, so the fields below are cleared.
        String address = "", city = "", province = "", country = "";
        if (place != null) {
            address = place.getAddress();
            // Without address components nothing is changed, neither the fields nor
            // selectedLocation.
            if (place.getAddressComponents() == null) {
                return;
            }
            country = "";
            province = "";
            city = "";
            // Only the first type of each component is checked, and by substring; a later match of
            // the same kind overwrites an earlier one.
            for (AddressComponent component : place.getAddressComponents().asList()) {
                if (component.getTypes().get(0).contains("country")) {
                    country = component.getName();
                } else if (component.getTypes().get(0).contains("administrative_area_level_1")) {
                    province = component.getName();
                } else if (component.getTypes().get(0).contains("locality")) {
                    city = component.getName();
                }
            }
            if (selectedLocation == null) {
                selectedLocation = new HomeLocation();
            }
            selectedLocation.setGateWayId(home.getGatewayid());
            selectedLocation.setAddress(address);
            selectedLocation.setCity(city);
            selectedLocation.setProvince(province);
            selectedLocation.setCountry(country);
            // Coordinates come from the place, which fieldList asks for on every fetch.
            selectedLocation.setLat("" + place.getLatLng().latitude);
            selectedLocation.setLog("" + place.getLatLng().longitude);

        }
        // The "county" field holds the province here and throughout the screen.
        mBinding.etAddressForHomeLocation.setText(address);
        mBinding.etCountryForHomeLocation.setText(country);
        mBinding.etCountyForHomeLocation.setText(province);
        mBinding.etCityForHomeLocation.setText(city);
    }

    @SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
    @Override
    protected void initListener() {
        mBinding.lbSaveBtnForHomeLocation.setOnClickListener(this);
        mBinding.tvSetupLaterBtnForHomeLocation.setOnClickListener(this);
        // Focus is passed on to the input's own handler, and the list's selected state follows the
        // focus.
        mBinding.etSearchInputForHomeLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mBinding.etSearchInputForHomeLocation.onFocusChange(view, b);
                mBinding.rvSearchAddressContainerForHomeLocation.setSelected(b);
            }
        });
        mBinding.etSearchInputForHomeLocation.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the search box clears the results; any other text starts a full
                // current-place and autocomplete round on each change.
                if (TextUtils.isEmpty(s)) {
                    searchRelatedAddressList.clear();
                    setViewAfterSearchAddress();
                    searchAddressAdapter.notifyDataSetChanged();
                } else {
                    // The adapter gets the query text before the lookup starts.
                    searchAddressAdapter.setSearchKey(s.toString());
                    getCurrentLocation(s.toString());
                }
            }
        });
        searchAddressAdapter.setOnRvViewInItemClickListener(new BaseRvAdapter.OnRvViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View v, int position) {
                if (v.getId() == R.id.ll_content_container_for_search_item) {
                    setAddressInfo(searchRelatedAddressList.get(position - 2));//Two header rows come before the items, so subtract 2
                    // Choosing a result closes the list by clearing it.
                    searchRelatedAddressList.clear();
                    setViewAfterSearchAddress();
                    searchAddressAdapter.notifyDataSetChanged();
                }
            }
        }, R.id.ll_content_container_for_search_item);
        // Runs when the button's loading animation ends. Success with a saved location moves on;
        // for type 3 it passes the province to GlobalViewModel, clears saveLocation and finishes.
        // Anything else shows the error pop.
        mBinding.lbSaveBtnForHomeLocation.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean b) {
                if (b && saveLocation != null) {
                    if (actionType != 3) {
                        skipToInviteUsers();
                    } else {
                        GlobalViewModel.getInstance().resetHomeLocation(saveLocation.getProvince());
                        saveLocation = null;
                        finish();
                    }
                } else {
                    showPop();
                }
            }

            @Override
            public void onBtnRestore() {

            }
        });

        // Shrinks the scroll area while the soft keyboard is up and restores it afterwards.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //The height of the keyboard, the height of the page content when the keyboard is raised, the height of the button area
                int pageHeight = mBinding.clPageContainerForHomeLocation.getHeight();
                int btnHeight = mBinding.clBtnContainerForHomeLocation.getHeight();
                // Captured only once, before the first shrink, so the stored height is the
                // unshrunk one.
                if (scrollRealHeight <= 0) {
                    scrollRealHeight = mBinding.svContentContainerForHomeLocation.getHeight();
                }
                // Shrinks only when the keyboard is taller than the button area; for example a
                // 2000 px page with an 800 px keyboard gives a 1200 px scroll area.
                if (height - btnHeight > 0) {
                    ViewGroup.LayoutParams layoutParams = mBinding.svContentContainerForHomeLocation.getLayoutParams();
                    layoutParams.height = pageHeight - height;
                    mBinding.svContentContainerForHomeLocation.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //Restore the original height of the scrolling content
                ViewGroup.LayoutParams layoutParams = mBinding.svContentContainerForHomeLocation.getLayoutParams();
                // Back to the height captured on the first show.
                layoutParams.height = scrollRealHeight;
                mBinding.svContentContainerForHomeLocation.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void noNetworkTryAgain() {
        // Retries the location fetch when the failed request was tagged GET_WEATHER_LOCATION, then
        // lets the base class handle the retry.
        if (tryAgainCode == TryAgainTagCode.GET_WEATHER_LOCATION) {
            vm.getHomeLocation(home.getGatewayid());
        }
        super.noNetworkTryAgain();
    }

    @Override
    protected void onDestroy() {
        // Stops GPS updates if setCurrentLocation registered a listener.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Jump to the next page
     */
    private void skipToInviteUsers() {
        // Entry type and home are passed on so the next screen gets the same context.
        Intent intent = new Intent(this, ActivityForInviteUsers.class);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", actionType);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
        skipTo(intent);
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.lbSaveBtnForHomeLocation) {
            String address = mBinding.etAddressForHomeLocation.getText().toString().trim();
            String city = mBinding.etCityForHomeLocation.getText().toString().trim();
            String county = mBinding.etCountyForHomeLocation.getText().toString().trim();
            String country = mBinding.etCountryForHomeLocation.getText().toString().trim();
            // City, province and country are required; the address may be empty.
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(county) || TextUtils.isEmpty(country)) {//The three location prompts are required
                requireRemindPop.initPopShow(new BasePopView.OperationPopListener());
            } else {
                if (selectedLocation == null) {
                    selectedLocation = new HomeLocation();
                } else {
                    // If any of the three differs from the stored values, the coordinates are
                    // cleared because they no longer match; a change to the address alone keeps
                    // them.
                    boolean change = !city.equals(selectedLocation.getCity()) || !county.equals(selectedLocation.getProvince())
                            || !country.equals(selectedLocation.getCountry());
                    //There has been a change in the location
                    if (change) {
                        selectedLocation.setLat(null);
                        selectedLocation.setLog(null);
                    }
                }
                // The typed values always win over what GPS or search put into selectedLocation.
                selectedLocation.setGateWayId(home.getGatewayid());
                selectedLocation.setAddress(address);
                selectedLocation.setCity(city);
                selectedLocation.setProvince(county);
                selectedLocation.setCountry(country);
                // The button spins until the getSetLocationResult observer reports success or
                // failure.
                mBinding.lbSaveBtnForHomeLocation.startLoading(this);
                vm.setHomeLocation(selectedLocation);
            }
        } else if (view == mBinding.tvSetupLaterBtnForHomeLocation) {
            // Set up later: move on without saving, or just close for type 3.
            if (actionType != 3) {
                skipToInviteUsers();
            } else {
                finish();
            }
        }
    }

}
