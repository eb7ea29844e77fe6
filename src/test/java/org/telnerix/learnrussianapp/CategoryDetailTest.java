/*
 * Drives CategoryDetail under Robolectric, with ShadowPlayer in place of MediaPlayer and Glide on
 * direct executors. Most tests use the Food category (cat_id 7) and its three phrases. Each test
 * starts the screen and idles the main looper so rows and Glide images are ready. It then checks
 * the title, row texts, favourite icon pixels, the played asset and its speed, the layout toggle,
 * and back navigation.
 */
package org.telnerix.learnrussianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayer.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryDetailTest {
    private CategoryDetail activity;
    private ListView list;

    @Before
    public void setUp() {
        // Resets the last recorded player and gives every source media info before each test, so a
        // player left from an earlier test cannot satisfy an assertion.
        ShadowPlayer.install();
        // Glide is only set up once per process, so later calls keep the first set-up.
        DirectGlide.install(RuntimeEnvironment.getApplication());
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(CategoryDetail.class, intent).setup().get();
        // Idling lets posted work, including Glide's image delivery, finish before rows are read.
        idle();
        list = activity.findViewById(R.id.list);
    }

    private void startFood() {
        start(new Intent(RuntimeEnvironment.getApplication(), CategoryDetail.class).putExtra("cat_id", 7));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        return list.getChildAt(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** Centre pixel of the row's favourite icon, or of the drawable resource that it should show. */
    private int iconColour(int position) {
        // getCurrent gives the drawable now drawn when the icon is a container such as a state
        // list, and the drawable itself otherwise.
        Bitmap shown = ((GlideBitmapDrawable) ((ImageView) row(position).findViewById(R.id.favBtn)).getDrawable().getCurrent()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static int colourOf(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static long offsetOf(String asset) throws IOException {
        // The asset's start offset inside the apk tells which mp3 ShadowPlayer was handed, since
        // setDataSource records only the offset.
        return RuntimeEnvironment.getApplication().getAssets().openFd(asset).getStartOffset();
    }

    @Test
    public void showsTheCategoryTitleAndPhrasesWithTheStoredFavouriteIcon() {
        // This is stored before start so the screen sees it on creation. "The bill, please" is the
        // third Food phrase, so row 2 should get the dislike icon and row 0 the like icon.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addFav(new favs("The bill, please"));
        startFood();

        assertEquals("Food", ((TextView) activity.findViewById(R.id.cat_title)).getText().toString());
        assertEquals(3, list.getChildCount());
        assertEquals("I am hungry", text(0, R.id.name));
        assertEquals("Ho fame", text(0, R.id.russian));
        assertEquals("Il conto, per favore", text(2, R.id.russian));
        assertEquals(colourOf(R.drawable.like), iconColour(0));
        assertEquals(colourOf(R.drawable.dislike), iconColour(2));
    }

    @Test
    public void withoutACategoryExtraShowsEmergency() {
        // With no cat_id extra, the screen is expected to fall back to Emergency.
        start(new Intent(RuntimeEnvironment.getApplication(), CategoryDetail.class));

        assertEquals("Emergency", ((TextView) activity.findViewById(R.id.cat_title)).getText().toString());
        assertEquals("Help!", text(0, R.id.name));
    }

    @Test
    public void layoutButtonSwitchesToBigCardsAndBack() {
        startFood();
        View change = activity.findViewById(R.id.layoutchnage);

        change.performClick();
        assertTrue(list.getAdapter() instanceof CustomAdapter2);
        change.performClick();
        assertTrue(list.getAdapter() instanceof CustomAdapter);
    }

    @Test
    public void tappingARowPlaysItsAudioAndARowWithoutAudioPlaysNothing() throws IOException {
        startFood();

        // Position 2 is the third Food row, so food3.mp3 should be loaded and started.
        shadowOf(list).performItemClick(2);
        assertEquals(offsetOf("food/food3.mp3"), ShadowPlayer.last.offset);
        assertEquals(ShadowMediaPlayer.State.STARTED, ShadowPlayer.last.getState());

        ShadowPlayer.last = null;
        // Position 3 is past the three Food rows. Calling the listener directly with a null view
        // checks that such a position starts no player.
        list.getOnItemClickListener().onItemClick(list, null, 3, 3);
        assertNull(ShadowPlayer.last);
    }

    @Test
    public void slowButtonPlaysAtSixTenthsSpeedInBothLayouts() throws IOException {
        startFood();

        row(1).findViewById(R.id.slow).performClick();
        assertEquals(offsetOf("food/food2.mp3"), ShadowPlayer.last.offset);
        assertEquals(ShadowMediaPlayer.State.STARTED, ShadowPlayer.last.getState());
        // The slow button is checked through the PlaybackParams that ShadowPlayer keeps, at
        // exactly 0.6.
        assertEquals(0.6f, ShadowPlayer.last.speed(), 0f);

        activity.findViewById(R.id.layoutchnage).performClick();
        // The layout switch replaces the adapter, so the looper idles before row(0) of the new
        // layout is looked up.
        idle();
        ShadowPlayer.last = null;
        row(0).findViewById(R.id.slow).performClick();
        assertEquals(offsetOf("food/food1.mp3"), ShadowPlayer.last.offset);
        assertEquals(0.6f, ShadowPlayer.last.speed(), 0f);
    }

    @Test
    public void favouriteButtonStoresAndRemovesThePhraseAndSwitchesItsIcon() {
        startFood();
        DatabaseHandler db = new DatabaseHandler(activity);
        View fav = row(0).findViewById(R.id.favBtn);

        fav.performClick();
        // Idling lets the icon change reach the ImageView before its pixel is read.
        idle();
        assertTrue(db.checkFav("I am hungry"));
        assertEquals(colourOf(R.drawable.dislike), iconColour(0));

        fav.performClick();
        idle();
        assertFalse(db.checkFav("I am hungry"));
        assertEquals(colourOf(R.drawable.like), iconColour(0));
    }

    @Test
    public void backFinishesTheScreenWithNoInterstitialLoaded() {
        startFood();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        // The interstitial never loads here, so back must finish the screen directly instead of
        // waiting for an ad to close.
        assertFalse(activity.mInterstitialAd.isLoaded());
    }
}
