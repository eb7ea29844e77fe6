/*
 * Checks AdapterWithSeparator in a real ListView under Robolectric, with two phrase rows and one
 * appended separator. It then expects filter to rebuild the static SearchAllScreen.dataModels list
 * by matching the English name without regard to case. An empty query keeps every row, the
 * separator included.
 */
package org.telnerix.learnrussianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdapterWithSeparatorTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsItemRowsDrawsSeparatorRowsAndFiltersByEnglishText() {
        ArrayList<DataModel> rows = new ArrayList<>(Arrays.asList(
                new DataModel("Good morning", "Buongiorno"), new DataModel("Goodbye", "Arrivederci")));
        AdapterWithSeparator adapter = new AdapterWithSeparator(rows, RuntimeEnvironment.getApplication());
        adapter.addSeparatorItem(new DataModel("Greetings"));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        // An exact 480×2000 measure and layout make the ListView create child views for all three
        // rows, so getChildAt can reach the separator at position 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        // Item rows are view type 0 and the appended separator is type 1, so the adapter reports
        // two types.
        assertEquals(2, adapter.getViewTypeCount());
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(3, list.getChildCount());
        assertEquals("Goodbye", text(list.getChildAt(1), R.id.name));
        assertEquals("Arrivederci", text(list.getChildAt(1), R.id.russian));
        // The separator row still has a name view, and it is left blank.
        assertEquals("", text(list.getChildAt(2), R.id.name));
        // Inflating rows shows the user nothing but the rows.
        assertNull(ShadowToast.getLatestToast());

        // "GOOD" matches both item rows despite its case. The separator "Greetings" does not
        // match, so the result is 2, while the empty query below keeps all 3 rows.
        adapter.filter("GOOD");
        assertEquals(2, SearchAllScreen.dataModels.size());
        adapter.filter("bye");
        assertEquals(1, SearchAllScreen.dataModels.size());
        assertEquals("Goodbye", SearchAllScreen.dataModels.get(0).getName());
        adapter.filter("");
        assertEquals(3, SearchAllScreen.dataModels.size());
    }
}
