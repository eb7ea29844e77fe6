/*
 * Exercises DatabaseHandler's favourites table in order: two adds, exact-match checks, a count,
 * listing, lookup by id, a rename, and a delete by name.
 */
package org.telnerix.learnrussianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void storesChecksListsUpdatesAndDeletesFavourites() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addFav(new favs("I am hungry"));
        db.addFav(new favs("Thank you"));

        assertTrue(db.checkFav("I am hungry"));
        // Both lookups are expected to fail, because the check matches the whole name and is
        // case-sensitive.
        assertFalse(db.checkFav("i am hungry"));
        assertFalse(db.checkFav("I am"));
        assertEquals(2, db.getFavsCount());

        List<favs> all = db.getAllFavs();
        // getAllFavs is expected to return rows in insertion order, so index 1 is "Thank you".
        assertEquals("I am hungry", all.get(0).getName());
        favs second = db.getFav(all.get(1).getID());
        assertEquals("Thank you", second.getName());

        second.setName("Grazie");
        // updateFav returns the number of rows changed, which is 1 for an existing id.
        assertEquals(1, db.updateFav(second));
        assertEquals("Grazie", db.getFav(second.getID()).getName());

        db.deleteFav("I am hungry");
        assertFalse(db.checkFav("I am hungry"));
        assertEquals(1, db.getFavsCount());
    }
}
