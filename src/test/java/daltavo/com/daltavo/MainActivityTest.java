/*
 * Robolectric tests of the home screen: the greeting toast, each grid's item count and sample
 * cells, the intent a tapped cell starts, and the Constants lookups from position to key. tap is
 * shared with DetailPageActivityTest, which builds its detail screens from the intents tap
 * returns.
 */
package daltavo.com.daltavo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import daltavo.com.daltavo.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the home screen, taps an item of one grid and returns the intent that it starts. */
    static Intent tap(int gridId, int position) {
        // Each call builds a fresh MainActivity, so the started-activity queue read below holds
        // only the intent from this tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(gridId);
        // Fires the grid's item-click listener directly, with an id equal to the position,
        // matching the adapter's getItemId.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertItem(GridView grid, int position, String name, int drawable) {
        assertEquals(name, ((TextView) grid.getChildAt(position).findViewById(R.id.itemName)).getText().toString());
        ImageView image = grid.getChildAt(position).findViewById(R.id.itemImage);
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeScreenShowsToastAndEveryItemOfBothGrids() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("We are currently active in Delhi", ShadowToast.getTextOfLatestToast());
        GridView themes = main.findViewById(R.id.gridViewTheme);
        GridView packages = main.findViewById(R.id.gridViewPackage);
        // getChildCount counts only laid-out cells, so these counts hold only when every row of
        // each grid is laid out at once.
        assertEquals(8, themes.getChildCount());
        assertEquals(6, packages.getChildCount());
        assertItem(themes, 2, "Chota Bheem", R.drawable.chotabheem);
        assertItem(themes, 7, "Krishna", R.drawable.krishna);
        assertItem(packages, 5, "Package 6", R.drawable.packge6);
    }

    @Test
    public void tappingAnItemOpensDetailWithItsPositionAndType() {
        Intent theme = tap(R.id.gridViewTheme, 3);
        assertEquals(DetailPageActivity.class.getName(), theme.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of reading as
        // position 0.
        assertEquals(3, theme.getIntExtra(Constants.POSITION, -1));
        assertEquals("theme", theme.getStringExtra(Constants.TYPE));

        Intent pack = tap(R.id.gridViewPackage, 5);
        assertEquals(5, pack.getIntExtra(Constants.POSITION, -1));
        assertEquals("package", pack.getStringExtra(Constants.TYPE));
    }

    @Test
    public void keysForValidPositionsAndInvalidOutside() {
        // Theme keys are valid for 0 to 7 and package keys for 0 to 5; one past either end returns
        // "invalid" instead of throwing. Package index 2 maps to package3, one above the index.
        assertEquals("krishna", Constants.getTheme(7));
        assertEquals("invalid", Constants.getTheme(8));
        assertEquals("package3", Constants.getPackageType(2));
        assertEquals("invalid", Constants.getPackageType(6));
    }
}
