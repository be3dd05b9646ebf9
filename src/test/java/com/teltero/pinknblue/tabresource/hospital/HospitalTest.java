/*
 * Drives the hospital screens end to end against the test backend. The home tile opens the
 * speciality list, a speciality opens its hospitals, a row opens the details, and the filter
 * screen hands its choice back to the list. The helpers openSpeciality, openHospital, applyFilters
 * and writeReview each take the activity the step before produced, so they must run in that order
 * of screens. Assertions read both what the screens show and what the backend logged or stored, so
 * each test checks a request together with its effect.
 */
package com.teltero.pinknblue.tabresource.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.PlacesTest;
import com.teltero.pinknblue.tabresource.commonhospitalschool.reviewdetailslist.ReviewDetailsListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitalfilter.FiltersHospitalActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitallist.HospitalListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hospitals from the home tile: the specialities, a speciality's hospitals and their
 * filters, the details with the call dialog, reviews and favourites.
 */
public class HospitalTest extends PlacesTest {

    /** Home tile, a speciality, its hospitals. */
    private HospitalListActivity openSpeciality(Activity home, String speciality) throws Exception {
        // Fails early with a plain assertion if the tile leads anywhere other than the
        // specialities screen.
        Activity categories = openTile(home, "Hospitals");
        assertTrue(categories instanceof HospitalReCategoryActivity);
        waitUntil("the specialities", () -> visibleTexts(categories).contains(speciality));
        tap(viewWithText(categories, speciality));
        HospitalListActivity list = (HospitalListActivity) follow(categories);
        // The hospital list fills after an asynchronous request, so this waits for the recycler to
        // be visible with at least one child; tapping a hospital earlier would find no row.
        waitUntil("the hospitals", () -> list.findViewById(R.id.rv).getVisibility() == View.VISIBLE
                && ((RecyclerView) list.findViewById(R.id.rv)).getChildCount() > 0);
        return list;
    }

    private HospitalDetailsActivity openHospital(HospitalListActivity list, String name) throws Exception {
        tap(viewWithText(list, name));
        HospitalDetailsActivity details = (HospitalDetailsActivity) follow(list);
        // Waits for the hospital's name and for a review-list request in the log, so callers that
        // check reviews start only after that call has gone out.
        waitUntil("the details and reviews", () -> visibleTexts(details).contains(name)
                && backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/review-list/")));
        return details;
    }

    /** Opens the filters, taps each choice on its tab, applies and hands the result back to the list. */
    private void applyFilters(HospitalListActivity list, String tab, String choice) throws Exception {
        // The filter row starts FiltersHospitalActivity, and follow returns the screen that the
        // tap started.
        tap(list.findViewById(R.id.llFilter));
        FiltersHospitalActivity filters = (FiltersHospitalActivity) follow(list);
        tap(viewWithText(filters, tab));
        waitUntil(choice, () -> visibleTexts(filters).contains(choice));
        tap(viewWithText(filters, choice));
        tap(viewWithText(filters, "Apply"));
        // Hands the filter screen back to the list, which then asks the server for hospitals
        // again.
        returnTo(list, filters);
        // At least two POST /hospitalByChild entries are needed: one from the list's first load
        // and one from the reload with the filter. With only one, the list would still show every
        // hospital.
        waitUntil("the filtered list", () -> backend.log.stream().filter(l -> l.equals("POST /hospitalByChild")).count() >= 2);
    }

    private static void writeReview(HospitalDetailsActivity details, String text, float rating) {
        // Waits for the details screen's latest call first, so an answer still arriving cannot
        // redraw the screen under the dialog.
        waitForTheLatestCall(details);
        tap(details.findViewById(R.id.btnWriteReview));
        // The review dialog is the latest dialog once the write button has been tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etReview)).setText(text);
        // A rating of 0 leaves the bar untouched, so a test can publish without a rating and check
        // that it is refused.
        if (rating > 0) {
            ((RatingBar) dialog.findViewById(R.id.rbReview)).setRating(rating);
        }
        tap(dialog.findViewById(R.id.btnPublish));
    }

    @Test
    public void tileListsASpecialitysHospitalsFiltersByCityAndDialsFromTheDetails() throws Exception {
        // Two children's hospitals are listed, and the Mumbai filter keeps only Harbour Kids
        // Hospital, whose details are fetched as id 103.
        HospitalListActivity list = openSpeciality(signedInHome(), "Children's hospital");
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("City Children's Hospital", "Harbour Kids Hospital")));

        applyFilters(list, "Location", "Mumbai");
        // The filter's effect is judged by the other hospital disappearing, because the list is
        // redrawn only after the filtered answer arrives.
        waitUntil("one hospital", () -> !visibleTexts(list).contains("City Children's Hospital"));
        assertTrue(visibleTexts(list).contains("Harbour Kids Hospital, Bandra West, Mumbai"));

        HospitalDetailsActivity details = openHospital(list, "Harbour Kids Hospital");
        assertTrue(backend.log.contains("GET /v1/hospital/detail/103"));
        waitUntil("the review", () -> visibleTexts(details).contains("Anita Desai"));
        List<String> shown = visibleTexts(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Paediatric surgery", "NICU", "Anita Desai", "Good doctors, long waits.")));
        // The float rating is compared with a 0.01 tolerance.
        assertEquals(3f, ((RatingBar) details.findViewById(R.id.rbAverage)).getRating(), 0.01);

        tap(details.findViewById(R.id.btnCall));
        // The call button opens a window that lists the number, and tapping that text starts the
        // dial intent checked below.
        tapInWindows("022 2640 4444");
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://022 2640 4444", dial.getData().toString());
    }

    @Test
    public void ratingFilterKeepsTheWellRatedHospitalAndResetShowsAllAgain() throws Exception {
        HospitalListActivity list = openSpeciality(signedInHome(), "Paediatrician");
        assertTrue(visibleTexts(list).contains("Little Stars Clinic"));

        // Rating Above 4 keeps City Children's Hospital and drops Little Stars Clinic.
        applyFilters(list, "Rating", "Rating Above 4");
        waitUntil("the rated hospital only", () -> !visibleTexts(list).contains("Little Stars Clinic"));
        assertTrue(visibleTexts(list).contains("City Children's Hospital"));

        tap(list.findViewById(R.id.llFilter));
        FiltersHospitalActivity filters = (FiltersHospitalActivity) follow(list);
        // After Reset the filter screen is finished here and handed back, and the list must reload
        // without any filter until the dropped clinic shows again.
        tap(viewWithText(filters, "Reset"));
        filters.finish();
        returnTo(list, filters);
        waitUntil("every hospital again", () -> visibleTexts(list).contains("Little Stars Clinic"));
    }

    @Test
    public void writtenReviewIsListedFirstAndReadMoreShowsEveryReview() throws Exception {
        HospitalListActivity list = openSpeciality(signedInHome(), "Children's hospital");
        HospitalDetailsActivity details = openHospital(list, "City Children's Hospital");
        waitUntil("the reviews", () -> visibleTexts(details).contains("Meera Shah"));
        // With only the existing reviews, the Read all reviews link is absent; it is tapped
        // further on, once the new review has been added.
        assertFalse(visibleTexts(details).contains("Read all reviews"));

        writeReview(details, "Doctors explained everything to us.", 3);
        waitUntil("the new review", () -> visibleTexts(details).contains("Doctors explained everything to us."));

        // Exactly one review is stored, for City Children's Hospital (resource_id 91), with
        // resource_type 22 and rating 3.
        List<JsonObject> stored = backend.state.records("review");
        assertEquals(1, stored.size());
        assertEquals(91, stored.get(0).get("resource_id").getAsInt());
        assertEquals(22, stored.get(0).get("resource_type").getAsInt());
        assertEquals(3.0, stored.get(0).get("rating").getAsDouble(), 0.01);
        List<String> shown = visibleTexts(details);
        // In the visible order the author's name sits two texts above the review text, so this
        // checks that the new review is credited to Priya Rao.
        assertEquals("Priya Rao", shown.get(shown.indexOf("Doctors explained everything to us.") - 2));
        // The average becomes 4 because the full list shows 3 reviews at 4.0/5, so the two earlier
        // ratings sum to 9 and (9 + 3) / 3 = 4.
        assertEquals(4f, ((RatingBar) details.findViewById(R.id.rbAverage)).getRating(), 0.01);

        tap(viewWithText(details, "Read all reviews"));
        ReviewDetailsListActivity all = (ReviewDetailsListActivity) follow(details);
        waitUntil("every review", () -> visibleTexts(all).contains("Caring nurses and a clean ward."));
        assertTrue(visibleTexts(all).containsAll(Arrays.asList("4.0/5", "3 reviews",
                "Doctors explained everything to us.", "The night emergency team was quick.")));
    }

    @Test
    public void aReviewNeedsTextAndARating() throws Exception {
        HospitalListActivity list = openSpeciality(signedInHome(), "Children's hospital");
        HospitalDetailsActivity details = openHospital(list, "City Children's Hospital");

        // Empty text is refused first with a toast, and the dialog is then dismissed so that the
        // next writeReview opens a fresh one.
        writeReview(details, "", 4);
        assertEquals("Please write a review", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        // With rating 0 the dialog stays open, and nothing reaches the server or the review store.
        writeReview(details, "Quick and kind.", 0);
        assertEquals("Please provide rating", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(backend.log.contains("POST /v1/write-a-review"));
        assertTrue(backend.state.records("review").isEmpty());
    }

    @Test
    public void heartMarksAndUnmarksTheFavouriteOnTheServer() throws Exception {
        HospitalListActivity list = openSpeciality(signedInHome(), "Children's hospital");
        // The name's grandparent is the row layout that holds ivFavorite.
        View row = (View) viewWithText(list, "Harbour Kids Hospital").getParent().getParent();
        ImageView heart = row.findViewById(R.id.ivFavorite);

        tap(heart);
        waitUntil("the favourite", () -> !backend.state.records("favourite").isEmpty());
        JsonObject mark = backend.state.records("favourite").get(0);
        assertEquals(103, mark.get("resource_id").getAsInt());
        assertEquals(22, mark.get("resource_type").getAsInt());
        // The favourite is stored under the signed-in parent's id and the hospital's id 103, with
        // resource_type 22.
        assertEquals(parent.id, mark.get("user_id").getAsInt());
        // The heart is looked up again from the name rather than reusing heart, because the list
        // redraws after the server answers and the old view may no longer be the one on screen.
        waitUntil("the red heart", () -> shadowOf(((ImageView) ((View) viewWithText(list, "Harbour Kids Hospital")
                .getParent().getParent()).findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId() == R.drawable.ic_like_pink_svg);

        // A second tap on the pink heart removes the stored favourite.
        tap(((View) viewWithText(list, "Harbour Kids Hospital").getParent().getParent()).findViewById(R.id.ivFavorite));
        waitUntil("the favourite removed", () -> backend.state.records("favourite").isEmpty());
    }

    @Test
    public void aGuestIsAskedToSignUpToKeepAFavouriteOrWriteAReview() throws Exception {
        HospitalListActivity list = openSpeciality(guestHome(), "Children's hospital");
        // A guest's tap on the heart shows the sign-up question, and no POST /favourite is sent.
        tap(((View) viewWithText(list, "Harbour Kids Hospital").getParent().getParent()).findViewById(R.id.ivFavorite));
        assertTrue(visibleTexts(list).contains("Do you want to SignUp?"));
        assertFalse(backend.log.contains("POST /favourite"));
        ShadowDialog.getLatestDialog().dismiss();

        HospitalDetailsActivity details = openHospital(list, "Harbour Kids Hospital");
        writeReview(details, "Very clean.", 5);
        waitUntil("the refusal", () -> visibleTexts(details).contains("Do you want to SignUp?"));
        // A guest's review is still posted, but the backend stores nothing and the screen then
        // asks the guest to sign up.
        assertTrue(backend.log.contains("POST /v1/write-a-review"));
        assertTrue(backend.state.records("review").isEmpty());
        assertTrue(backend.state.records("favourite").isEmpty());
    }
}
