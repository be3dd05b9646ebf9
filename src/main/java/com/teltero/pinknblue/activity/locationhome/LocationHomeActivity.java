/*
 * Lets the user choose a location and hands it back to the screen that started this one as a
 * RESULT_OK intent with latitude, longitude, name, a gps flag and the start position echoed back.
 * Places come from a JSON response cached in JUser or, when none is cached, from a server call.
 * Both sources are parsed into the same model and cut to the first 16 entries. The data list is
 * shared by reference with the adapter, so entries added to it show once notifyDataSetChanged
 * runs. Tapping the detect row starts the GPS path: permission check, then getCurrentLocation,
 * then reverse geocoding, then sendIntentTOCallback.
 */
package com.teltero.pinknblue.activity.locationhome;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.location.GPSTracker;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.locationmodel.LocationHomeModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationHomeActivity extends BaseActivity implements LocationHomeAdapter.onLocationItemClick, View.OnClickListener{

   private String TAG = "dLocationHomeActivity";
   
   RecyclerView rv;
   LocationHomeAdapter adapter;
   /**
    * The same list object the adapter reads; it is only appended to, never replaced, so the
    * adapter's reference stays valid.
    */
   ArrayList<LocationHomeModel.Datum>data=new ArrayList<>();
   LinearLayout llDetectGpsLocation;
   /**
    * Filled by reverse geocoding and sent back as the location name on the GPS path.
    */
   String city="";
   /**
    * Not used here except to be returned unchanged in every result; it defaults to 0 when the
    * caller sends none.
    */
   int positionIndex;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_location_home);
      // Assigned before initView, which reads the cached locations and request header from it.
      jUser=JUser.getInstance(this);
      initGetIntent();
      initHeader();
      initView();
   }

   JUser jUser;
   private void initGetIntent() {
      positionIndex=getIntent().getIntExtra("position", 0);
   }

   private void initHeader() {
      initPNBToolBar("", true, true, false, true, true, false);
      ((TextView) findViewById(R.id.txtHeader)).setText("Pick a Location");
   }



   private void initView() {
      llDetectGpsLocation=findViewById(R.id.llDetectGpsLocation);
      llDetectGpsLocation.setOnClickListener(this);
      rv = findViewById(R.id.rv);
      // Four columns, so the 16-entry cap fills at most four rows.
      GridLayoutManager manager=new GridLayoutManager(this, 4);
      rv.setLayoutManager(manager);
      // A stored response is used as is, with no network call.
      if(jUser.getLocationResult()!=null&& !TextUtils.isEmpty(jUser.getLocationResult())) {
         LocationHomeModel locationHomeModel = APIClient.getGsonAsConvert().fromJson(jUser.getLocationResult(), LocationHomeModel.class);
         // With 20 entries the loop adds indices 0 to 15 and stops at i == 15, giving 16; with 16
         // or fewer, all of them are added.
         if(locationHomeModel.getData().size()>16){
            for (int i=0; i<locationHomeModel.getData().size(); i++){
               data.add(locationHomeModel.getData().get(i));
               if(i==15){
                  break;
               }
            }
         }else {
            data.addAll(locationHomeModel.getData());
         }
         adapter = new LocationHomeAdapter(this, data, this);
         rv.setAdapter(adapter);
         adapter.notifyDataSetChanged();
      }else {
         // The adapter is attached to the still-empty list first, so the grid exists while the
         // request runs and only needs a refresh afterwards.
         adapter = new LocationHomeAdapter(this, data, this);
         rv.setAdapter(adapter);
         APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
         // enqueue runs the request off the main thread, and Retrofit on Android delivers these
         // callbacks on the main thread, so touching the adapter here is allowed.
         apiService.getLocationForHome(jUser.getHeader()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (response.isSuccessful() && response.body() != null) {
                  // Stays null if reading the body throws, which skips parsing below.
                  String locationResponse = null;
                  try {
                     locationResponse = response.body().string();
                     Utils.PnBLog(TAG," Location Response : "+locationResponse);
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
                  if (locationResponse != null) {

                     LocationHomeModel locationHomeModel = APIClient.getGsonAsConvert().fromJson(locationResponse, LocationHomeModel.class);
                     if(locationHomeModel.getData().size()>16){
                        for (int i=0; i<locationHomeModel.getData().size(); i++){
                           data.add(locationHomeModel.getData().get(i));
                           if(i==15){
                              break;
                           }
                        }
                     }else {
                        data.addAll(locationHomeModel.getData());
                     }
                  }
               }
               // Runs for unsuccessful responses too; the grid then just redraws with no entries.
               adapter.notifyDataSetChanged();
            }

            // A failed request leaves the grid empty and shows no message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }


         });
      }
   }

   @Override
   public void OnLocationItemCLickedListener(int position) {
      // Guards against taps before any entries have loaded.
      if(data!=null && data.size()>0) {
         LocationHomeModel.Datum model = data.get(position);

         Intent intent = new Intent();
         intent.putExtra("latitude", model.getLatitude());
         intent.putExtra("longitude", model.getLongitude());
         intent.putExtra("location", model.getName());
         // false marks a place picked from the list; the GPS path sends true, so the caller can
         // tell the two apart.
         intent.putExtra("gps", false);
         intent.putExtra("position", positionIndex);
         setResult(RESULT_OK, intent);
         finish();
      }
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()){
         case R.id.llDetectGpsLocation:
            // Permission handling is done by the base class, which calls locationPermissionAllow
            // or locationPermissionDeny.
            checkLocationPermission();
            break;
      }
   }

   @Override
   protected void locationPermissionAllow() {
       // Saved so that other screens reading JUser see the permission as granted.
       JUser.getInstance(this).setLocationPermitted(true);
      JUser.getInstance(this).save(this);
      getCurrentLocation();
   }

   @Override
   protected void locationPermissionDeny() {
      // When no rationale should be shown, the request cannot be shown again, so the user is
      // pointed to Settings; otherwise an explanatory dialog with a retry is shown.
      if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)){
         Toast.makeText(this,"Go to Settings and Grant the permission For Location.",Toast.LENGTH_SHORT).show();
      }else {
         alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied),getString(R.string.str_location_permission_text),
                 getString(R.string.str_negative_btn),getString(R.string.str_positive_btn),"LOCATION");
      }
   }

   //Current Location
   private void getCurrentLocation(){
         // Without a network nothing happens and the screen stays open, because the geocoding
         // below needs the network. If location is switched off, the user is asked to enable it
         // and must tap again afterwards.
         GPSTracker gpsTracker=Utils.getGpsTracker();
      if(Utils.isNetworkAvailable()){
         boolean canGetLocation =gpsTracker.canGetLocation();
         if(canGetLocation) {
            try {
               gpsTracker.getLocation();
               double lat = gpsTracker.getLatitude();
               double lon = gpsTracker.getLongitude();
               Utils.PnBLog(TAG," latitude " + lat);
               Utils.PnBLog(TAG," latitude "+lon);

               // Continues only if at least one coordinate is positive: (12.97, 77.59) passes,
               // while (-33.9, -70.6) or an unfixed (0, 0) does nothing.
               if(lat>0 || lon>0) {
                  Geocoder geocoder = new Geocoder(LocationHomeActivity.this, Locale.getDefault());
                  // Asks for up to five addresses but uses only the first; an empty list sends no
                  // result.
                  List<Address> list = geocoder.getFromLocation(lat, lon, 5);
                  if (list != null) {
                     if (list.size() > 0) {
                        // getLocality can be null, and that value is then passed on as the
                        // location name.
                        city = list.get(0).getLocality();
                        Utils.PnBLog(TAG," city " + city);
                        sendIntentTOCallback(city ,lat,lon);
                     }
                  }else{

                     if(lat!=0 && lon!=0) {
                        // Its return value is not used; afterwards city is "" if an address was
                        // found, or keeps its earlier value if not.
                        getCompleteAddressString(lat, lon);
                        sendIntentTOCallback(city ,lat,lon);
                     }
                  }
               }
            }catch (Exception e){

            }
         }
         else{
            enableLocation(LocationHomeActivity.this);
         }
      }
   }

   /**
    * Joins the first address's lines with newlines only for logging; it returns strAdd, which is
    * never reassigned, so the empty string comes back. Its lasting effect is on the city field.
    */
   private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
      String strAdd = "";
      Geocoder geocoder = new Geocoder(LocationHomeActivity.this, Locale.getDefault());
      try {
         List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
         if (addresses != null && addresses.size()>0) {
            Address returnedAddress = addresses.get(0);
            StringBuilder strReturnedAddress = new StringBuilder("");
            city=TextUtils.isEmpty(addresses.get(0).getLocality())?"":addresses.get(0).getLocality();
            Utils.PnBLog(TAG," citycity "+ city);
            // Uses <= because getMaxAddressLineIndex returns the last valid index, or -1 when
            // there are no lines, in which case the loop does not run.
            for (int i = 0; i <=returnedAddress.getMaxAddressLineIndex(); i++) {
               strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
            }
            city = "";
            Log.w("My Current  address", strReturnedAddress.toString());
         } else {
            Log.w("My Current  address", "No Address returned!");
         }
      } catch (Exception e) {
         e.printStackTrace();
         Log.w("My Current  address", "Canont get Address!");
      }
      return strAdd;
   }

   private void sendIntentTOCallback(String city,double latitude, double longitude) {
      Intent intent = new Intent();
      // Converts double to float through a string: 12.971598 becomes "12.971598" and then a float
      // of about 12.9716, so GPS results carry float extras while list picks carry the model's own
      // types.
      intent.putExtra("latitude", Float.parseFloat(""+latitude));
      intent.putExtra("longitude", Float.parseFloat(""+longitude));
      intent.putExtra("location", city);
      intent.putExtra("gps", true);
      intent.putExtra("position", positionIndex);
      setResult(RESULT_OK, intent);
      finish();
   }

}
