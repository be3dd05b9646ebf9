/*
 * Exercises the school screens. The home tile opens the school list, the filter screen narrows it
 * by city, board, medium or facility, and a row opens the details with the call dialog, reviews
 * and the favourite heart. The apply helper counts POST /schoolByChild entries before and after
 * its tap, so a test waits for the reload caused by its own filter and not an earlier one. Backend
 * records are then checked for what each tap stored.
 */
package com.teltero.pinknblue.tabresource.school;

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
import com.teltero.pinknblue.tabresource.school.filtersschool.SchoolFiltersActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Schools from the home tile: the list and its filters (city, board, medium, facilities),
 * the details with the call dialog, reviews and favourites.
 */
public class SchoolTest extends PlacesTest {

    private SchoolListActivity openSchools() throws Exception {
        SchoolListActivity list = (SchoolListActivity) openTile(signedInHome(), "Schools");
        // The recycler fills after the list request answers, so this waits for at least one row
        // before returning.
        waitUntil("the schools", () -> ((RecyclerView) list.findViewById(R.id.rv)).getChildCount() > 0);
        return list;
    }

    /** Opens the filters of the list; the location tab shows first. */
    private SchoolFiltersActivity openFilters(SchoolListActivity list) throws Exception {
        tap(list.findViewById(R.id.llFilter));
        SchoolFiltersActivity filters = (SchoolFiltersActivity) follow(list);
        // Seeing Ahmedabad shows that the location tab's cities have loaded, so callers can tap a
        // city straight away.
        waitUntil("the cities", () -> visibleTexts(filters).contains("Ahmedabad"));
        return filters;
    }

    /** Ticks a board or medium (the radio button of the row showing that text). */
    private static void tick(Activity filters, String tab, String choice, int radio) {
        tap(viewWithText(filters, tab));
        waitUntil(choice, () -> visibleTexts(filters).contains(choice));
        // The radio button is a sibling of the text, so it is looked up by the given id (rbBoard
        // or rbMedium) inside the text's parent.
        tap(((View) viewWithText(filters, choice).getParent()).findViewById(radio));
    }

    private int listRequests() {
        // Counts every POST /schoolByChild logged so far, including the list's first load.
        return (int) backend.log.stream().filter(l -> l.equals("POST /schoolByChild")).count();
    }

    private void apply(SchoolListActivity list, SchoolFiltersActivity filters, String button) {
        // The count is taken before the tap, so the wait below needs a request newer than any
        // earlier one; for example, 3 before means it waits for a fourth.
        int before = listRequests();
        tap(viewWithText(filters, button));
        // The screen is finished only if the button has not already done so, so it is never
        // finished twice and is always finished before being handed back.
        if (!filters.isFinishing()) {
            filters.finish();
        }
        returnTo(list, filters);
        waitUntil("the list again", () -> listRequests() > before);
    }

    /** The list row showing the school's name, once the app's calls have answered. */
    private static View row(Activity list, String name) {
        // Waits for the app's pending calls first, so the row that is read reflects the latest
        // answer, such as an updated average.
        waitForTheAppsCalls();
        // Two getParent calls climb from the name text to the row view that holds rb and
        // ivFavorite.
        return (View) viewWithText(list, name).getParent().getParent();
    }

    @Test
    public void tileListsSchoolsFiltersByCityAndBoardAndDialsFromTheDetails() throws Exception {
        SchoolListActivity list = openSchools();
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("Green Valley School", "Saraswati Vidyalaya", "Bay View High School")));

        SchoolFiltersActivity filters = openFilters(list);
        // Ahmedabad plus the GSEB board leaves only Saraswati Vidyalaya, whose details are then
        // fetched as id 202.
        tap(viewWithText(filters, "Ahmedabad"));
        tick(filters, "Board", "GSEB", R.id.rbBoard);
        apply(list, filters, "Apply");
        waitUntil("one school", () -> !visibleTexts(list).contains("Green Valley School"));
        assertTrue(visibleTexts(list).contains("Saraswati Vidyalaya"));
        assertFalse(visibleTexts(list).contains("Bay View High School"));

        tap(viewWithText(list, "Saraswati Vidyalaya"));
        SchoolDetailsActivity details = (SchoolDetailsActivity) follow(list);
        waitUntil("the details", () -> visibleTexts(details).contains("Gujarati"));
        assertTrue(backend.log.contains("GET /v1/school/detail/202"));
        assertTrue(visibleTexts(details).containsAll(Arrays.asList("Saraswati Vidyalaya", "GSEB")));
        // The details for this school show no Email label.
        assertFalse(visibleTexts(details).contains("Email"));

        tap(details.findViewById(R.id.btnCall));
        tapInWindows("079 2546 8888");
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://079 2546 8888", dial.getData().toString());
    }

    @Test
    public void mediumAndFacilityFiltersNarrowTheListAndResetShowsAllAgain() throws Exception {
        SchoolListActivity list = openSchools();

        SchoolFiltersActivity filters = openFilters(list);
        // English medium drops Saraswati Vidyalaya and keeps the other two schools.
        tick(filters, "Medium", "English", R.id.rbMedium);
        apply(list, filters, "Apply");
        waitUntil("the English schools", () -> !visibleTexts(list).contains("Saraswati Vidyalaya"));
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("Green Valley School", "Bay View High School")));

        SchoolFiltersActivity again = openFilters(list);
        tap(viewWithText(again, "Facilities"));
        waitUntil("the facilities", () -> visibleTexts(again).contains("CCTV"));
        // After CCTV is picked, Bay View High School is the only one of the checked names still
        // listed.
        tap(viewWithText(again, "CCTV"));
        apply(list, again, "Apply");
        waitUntil("one school", () -> !visibleTexts(list).contains("Green Valley School"));
        assertTrue(visibleTexts(list).contains("Bay View High School"));
        assertFalse(visibleTexts(list).contains("Little Scholars Play School"));

        SchoolFiltersActivity reset = openFilters(list);
        // Reset goes through apply as well, so the test waits for its reload before checking that
        // the full list is back.
        apply(list, reset, "Reset");
        waitUntil("every school", () -> visibleTexts(list).containsAll(
                Arrays.asList("Green Valley School", "Saraswati Vidyalaya", "Bay View High School")));
    }

    @Test
    public void reviewOfASchoolIsListedAndItsAverageReachesTheList() throws Exception {
        SchoolListActivity list = openSchools();
        // Before any review, the school's row shows an average of 0.
        assertEquals(0f, ((RatingBar) row(list, "Saraswati Vidyalaya").findViewById(R.id.rb)).getRating(), 0.01);
        tap(viewWithText(list, "Saraswati Vidyalaya"));
        SchoolDetailsActivity details = (SchoolDetailsActivity) follow(list);
        waitUntil("the details", () -> visibleTexts(details).contains("Gujarati"));
        // Waits for the details screen's last call, so the dialog opened next is not redrawn under
        // the test.
        waitForTheLatestCall(details);

        tap(details.findViewById(R.id.btnWriteReview));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etReview)).setText("Teachers know every child.");
        ((RatingBar) dialog.findViewById(R.id.rbReview)).setRating(4.5f);
        tap(dialog.findViewById(R.id.btnPublish));
        waitUntil("the review", () -> visibleTexts(details).contains("Teachers know every child."));

        List<JsonObject> stored = backend.state.records("review");
        assertEquals(1, stored.size());
        assertEquals(202, stored.get(0).get("resource_id").getAsInt());
        // Schools are stored with resource_type 21, while the hospital tests expect 22.
        assertEquals(21, stored.get(0).get("resource_type").getAsInt());
        assertEquals(4.5, stored.get(0).get("rating").getAsDouble(), 0.01);
        assertEquals(4.5f, ((RatingBar) details.findViewById(R.id.rbAverage)).getRating(), 0.01);

        // Finishing the details and returning to the list lets the row pick up the new 4.5
        // average; row waits for pending calls before it reads the value.
        details.finish();
        returnTo(list, details);
        assertEquals(4.5f, ((RatingBar) row(list, "Saraswati Vidyalaya").findViewById(R.id.rb)).getRating(), 0.01);
    }

    @Test
    public void heartMarksTheSchoolAsAFavouriteOnTheServer() throws Exception {
        SchoolListActivity list = openSchools();
        // The heart on Bay View High School stores a favourite with resource_id 203 and
        // resource_type 21.
        tap(row(list, "Bay View High School").findViewById(R.id.ivFavorite));
        waitUntil("the favourite", () -> !backend.state.records("favourite").isEmpty());
        JsonObject mark = backend.state.records("favourite").get(0);
        assertEquals(203, mark.get("resource_id").getAsInt());
        assertEquals(21, mark.get("resource_type").getAsInt());
        // The row is found again inside the wait because the list redraws after the server
        // answers.
        waitUntil("the red heart", () -> shadowOf(((ImageView) row(list, "Bay View High School").findViewById(R.id.ivFavorite))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_like_pink_svg);
    }
}
