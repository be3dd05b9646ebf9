package com.teltero.pinknblue.Utils.placeadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Suggestions for a location field (an AutoCompleteTextView). Its filter sends the typed text to
 * the Places SDK's autocomplete, biased to the given bounds, and lists the predictions it gets
 * back; when the request fails, the list is left empty. Places must be initialized before the
 * adapter is created. Each row is the layout given to the constructor: a TextView, or a layout
 * holding one with the id {@code android.R.id.text1}.
 */
public class PlaceArrayAdapter2 extends ArrayAdapter<PlaceArrayAdapter2.PlaceAutocomplete> {

    private static final String TAG = "PlaceArrayAdapter2";
    private static final long TIMEOUT_SECONDS = 30;

    private final int resource;
    private final RectangularBounds bounds;
    private final PlacesClient placesClient;
    /**
     * One token for the adapter's whole life, so every query typed into this field is sent under
     * the same session.
     */
    private final AutocompleteSessionToken sessionToken = AutocompleteSessionToken.newInstance();
    /**
     * Replaced as a whole in publishResults and never changed in place. The worker thread builds a
     * fresh list, so getCount and getItem on the UI thread always see one complete list.
     */
    private List<PlaceAutocomplete> resultList = new ArrayList<>();

    /** One suggestion: the place's id and its full description. */
    public static class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            return String.valueOf(description);
        }
    }

    public PlaceArrayAdapter2(Context context, int resource, RectangularBounds bounds) {
        super(context, resource);
        this.resource = resource;
        this.bounds = bounds;
        this.placesClient = Places.createClient(context);
    }

    /**
     * Counts and items come from resultList, not from ArrayAdapter's own storage, which stays
     * empty because the constructor passes no objects.
     */
    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        // An out-of-range position gives null instead of throwing; getView then leaves that row's
        // text as it is.
        return position >= 0 && position < resultList.size() ? resultList.get(position) : null;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // A row that is itself a TextView is used directly; otherwise text1 is looked up, and a
        // row without it is shown unchanged.
        TextView text = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(android.R.id.text1);
        PlaceAutocomplete item = getItem(position);
        if (text != null && item != null) {
            text.setText(item.description);
        }
        return row;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Empty or null text sends no request and gives a count of 0, so publishResults
                // clears the list.
                if (constraint != null && constraint.length() > 0) {
                    List<PlaceAutocomplete> predictions = getPredictions(constraint.toString());
                    results.values = predictions;
                    results.count = predictions.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A failed request also arrives here as count 0, so stale suggestions from the
                // previous text are removed.
                if (results != null && results.count > 0) {
                    resultList = (List<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    resultList = new ArrayList<>();
                    notifyDataSetInvalidated();
                }
            }

            // Picking a suggestion writes its description into the text field.
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue instanceof PlaceAutocomplete
                        ? String.valueOf(((PlaceAutocomplete) resultValue).description)
                        : super.convertResultToString(resultValue);
            }
        };
    }

    /** Asks Places for predictions; runs on the filter's worker thread and waits for the answer. */
    private List<PlaceAutocomplete> getPredictions(String query) {
        List<PlaceAutocomplete> list = new ArrayList<>();
        FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest.builder()
                .setQuery(query)
                .setSessionToken(sessionToken);
        // Without bounds the request carries no location bias.
        if (bounds != null) {
            builder.setLocationBias(bounds);
        }
        try {
            // Tasks.await blocks and throws on the main thread, which is why this runs only from
            // performFiltering. A timeout after 30 seconds is caught below and gives an empty
            // list.
            FindAutocompletePredictionsResponse response = Tasks.await(
                    placesClient.findAutocompletePredictions(builder.build()), TIMEOUT_SECONDS, TimeUnit.SECONDS);
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                // A null style leaves the full text plain, with no span on the matched part.
                list.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
            }
        } catch (Exception e) {
            Log.e(TAG, "Place autocomplete failed for \"" + query + "\": " + e.getMessage());
        }
        return list;
    }
}
