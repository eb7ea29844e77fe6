/*
 * Starts MainActivity and checks its 44-entry category list. A tap on position 7 should start
 * CategoryDetail with cat_id 7, and the favorites view should start FavActivity.
 */
package org.telnerix.learnrussianapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheCategoriesAndOpensACategoryOrTheFavourites() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = activity.findViewById(R.id.categories);

        // The 44 entries, first "Common" and last "Flower and Plants", come from the categories
        // array that the list is built from.
        assertEquals(44, categories.getAdapter().getCount());
        assertEquals("Common", categories.getAdapter().getItem(0));
        assertEquals("Flower and Plants", categories.getAdapter().getItem(43));

        // performItemClick with a null view still reaches the listener, and Robolectric records
        // the started intent instead of launching it.
        categories.performItemClick(null, 7, 7);
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetail.class.getName(), category.getComponent().getClassName());
        assertEquals(7, category.getIntExtra("cat_id", -1));

        activity.findViewById(R.id.favorites).performClick();
        assertEquals(FavActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
