/*
 * Drives FavActivity under Robolectric with ShadowPlayer, storing favourites through
 * DatabaseHandler before each start. The screen is expected to show a strip of category entries
 * above a list. That list uses FavAdapterForAll for "All favorites" and FavAdapter for a single
 * category. Tapping an entry recolours the strip and swaps the list. The favourite button removes
 * or restores a phrase, and filtering is checked on both adapters with a separate empty-state
 * view.
 */
package org.telnerix.learnrussianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayer.class)
public class FavActivityTest {
    private FavActivity activity;
    private ListView list;
    private DatabaseHandler db;

    @Before
    public void setUp() {
        // Clears the last recorded player and gives every source media info, so playback works and
        // an earlier test's player is not seen.
        ShadowPlayer.install();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /** Stores the favourites, starts the screen and lets its 50 ms delay pass. */
    private void start(String... favourites) {
        for (String favourite : favourites) {
            db.addFav(new favs(favourite));
        }
        activity = Robolectric.buildActivity(FavActivity.class).setup().get();
        // idleFor moves the main looper clock 50 ms forward, which also runs delayed tasks; a
        // plain idle would run only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list = activity.findViewById(R.id.fav_list);
    }

    private TextView stripEntry(String name) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches contained text without regard to case, so asserting exactly
        // one hit makes sure the name picks a single strip entry.
        activity.findViewById(R.id.card_recycler_view).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return (TextView) found.get(0);
    }

    private void tapStrip(String name) {
        stripEntry(name).performClick();
        // Idling lets any work queued by the tap run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rowText(int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private int backgroundColour(TextView entry) {
        return ((GradientDrawable) entry.getBackground()).getColor().getDefaultColor();
    }

    private int colourOf(int drawable) {
        // Reads the drawable's solid colour, so a strip entry's background can be compared with
        // shapecard (unselected) or shapecard2 (selected).
        return ((GradientDrawable) activity.getDrawable(drawable)).getColor().getDefaultColor();
    }

    @Test
    public void showsTheStripAndEveryFavouriteWithItsCategory() {
        // Row 0 is "Thank you", which is stored second, so this list does not follow insertion
        // order.
        start("The bill, please", "Thank you");

        stripEntry("All favorites");
        stripEntry("Flower and Plants");
        assertEquals(View.GONE, visibility(R.id.textLoading));
        assertEquals(View.GONE, visibility(R.id.textNothing));
        assertEquals(2, list.getChildCount());
        assertEquals("Thank you", rowText(0, R.id.name));
        assertEquals("Grazie", rowText(0, R.id.russian));
        assertEquals("Common", rowText(0, R.id.catn));
        assertEquals("Il conto, per favore", rowText(1, R.id.russian));
        assertEquals("Food", rowText(1, R.id.catn));
    }

    @Test
    public void withNoFavouritesShowsTheNothingText() {
        start();

        assertEquals(View.GONE, visibility(R.id.textLoading));
        assertEquals(View.VISIBLE, visibility(R.id.textNothing));
        assertEquals(0, list.getCount());
    }

    @Test
    public void aTappedCategoryIsDrawnSelectedAndShowsOnlyItsFavourites() {
        start("The bill, please", "Thank you");

        // The selected entry gets white text on shapecard2, while every other entry, "All
        // favorites" included, goes back to black on shapecard.
        tapStrip("Food");
        assertEquals(Color.WHITE, stripEntry("Food").getCurrentTextColor());
        assertEquals(colourOf(R.drawable.shapecard2), backgroundColour(stripEntry("Food")));
        assertEquals(Color.BLACK, stripEntry("All favorites").getCurrentTextColor());
        assertEquals(colourOf(R.drawable.shapecard), backgroundColour(stripEntry("All favorites")));
        assertEquals(1, list.getChildCount());
        assertEquals("The bill, please", rowText(0, R.id.name));

        tapStrip("Emergency");
        // Emergency has no stored favourite, so the list is empty and the nothing text shows.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, visibility(R.id.textNothing));

        tapStrip("All favorites");
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, visibility(R.id.textNothing));
        assertEquals(Color.BLACK, stripEntry("Emergency").getCurrentTextColor());
    }

    @Test
    public void tappingAFavouritePlaysTheAudioItsRowNames() throws IOException {
        start("The bill, please", "Thank you");

        // Position 1 is "The bill, please", a Food phrase, so the played asset is food3.mp3.
        shadowOf(list).performItemClick(1);

        assertEquals(RuntimeEnvironment.getApplication().getAssets().openFd("food/food3.mp3").getStartOffset(), ShadowPlayer.last.offset);
    }

    @Test
    public void favouriteButtonRemovesAndRestoresThePhraseInBothLists() {
        start("The bill, please", "Thank you");

        // Each pair of clicks toggles the phrase: the first removes it and the second stores it
        // again, first in the all list and then in one category's list.
        list.getChildAt(1).findViewById(R.id.favBtn).performClick();
        assertFalse(db.checkFav("The bill, please"));
        list.getChildAt(1).findViewById(R.id.favBtn).performClick();
        assertTrue(db.checkFav("The bill, please"));

        tapStrip("Common");
        list.getChildAt(0).findViewById(R.id.favBtn).performClick();
        assertFalse(db.checkFav("Thank you"));
        list.getChildAt(0).findViewById(R.id.favBtn).performClick();
        assertTrue(db.checkFav("Thank you"));
    }

    @Test
    public void filterKeepsRowsHoldingTheTextIgnoringCaseAndShowsTheEmptyView() {
        // This stores two Food phrases and one Common phrase, which the Food counts below rely on.
        start("The bill, please", "Thank you", "I am hungry");
        TextView empty = new TextView(activity);

        FavAdapterForAll all = (FavAdapterForAll) list.getAdapter();
        // The second argument is the view that filter shows when nothing matches and hides
        // otherwise. "BILL" matches despite its case.
        all.filter("BILL", empty);
        assertEquals(1, all.getCount());
        assertEquals("The bill, please", all.getItem(0).getName());
        assertEquals(View.GONE, empty.getVisibility());
        all.filter("nowhere", empty);
        assertEquals(0, all.getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // An empty query restores every favourite the adapter started with.
        all.filter("", empty);
        assertEquals(3, all.getCount());
        assertEquals(View.GONE, empty.getVisibility());

        tapStrip("Food");
        FavAdapter food = (FavAdapter) list.getAdapter();
        food.filter("Hungry", empty);
        assertEquals(1, food.getCount());
        assertEquals("I am hungry", food.getItem(0).getName());
        food.filter("nowhere", empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The Food adapter holds only its own two phrases, so an empty query gives 2, not 3.
        food.filter("", empty);
        assertEquals(2, food.getCount());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
