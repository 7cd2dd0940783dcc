/*
 * Robolectric tests for the detail screen. Each test opens the screen from the intent that a real
 * tap on a home-screen grid produces, so the extras passed between the two screens are checked end
 * to end. The tests cover the zooming image, stopping and restarting the zoom by tapping, the call
 * button's permission flow, the query button, and the lookup from position and type to a drawable.
 */
package daltavo.com.daltavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailPageActivityTest {

    private static final String[] CALL = {Manifest.permission.CALL_PHONE};

    /**
     * Reuses MainActivityTest.tap so the intent carries exactly the position and type extras the
     * home screen sets. setup() drives the activity through create, start and resume.
     */
    private static DetailPageActivity open(int gridId, int position) {
        Intent intent = MainActivityTest.tap(gridId, position);
        return Robolectric.buildActivity(DetailPageActivity.class, intent).setup().get();
    }

    private static int shownDrawable(DetailPageActivity detail) {
        ImageView image = detail.findViewById(R.id.SingleView);
        // Robolectric records which resource id a drawable was created from, so the test compares
        // ids rather than images.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void assertCallStarted(DetailPageActivity detail) {
        // getNextStartedActivity pops the oldest started intent from the shadow's queue. Each call
        // consumes one entry, and the call returns null once the queue is empty.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:05550100100", call.getDataString());
    }

    @Test
    public void showsTappedItemsImageZooming() {
        DetailPageActivity theme = open(R.id.gridViewTheme, 3);
        assertEquals(R.drawable.disney, shownDrawable(theme));
        assertNotNull(theme.findViewById(R.id.SingleView).getAnimation());

        // Position 5 of the package grid is its sixth item, whose drawable is named packge6.
        assertEquals(R.drawable.packge6, shownDrawable(open(R.id.gridViewPackage, 5)));
    }

    @Test
    public void tapsOnImageStopAndRestartZoom() {
        ImageView image = open(R.id.gridViewTheme, 0).findViewById(R.id.SingleView);
        image.performClick();
        assertNull(image.getAnimation());
        image.performClick();
        assertNotNull(image.getAnimation());
    }

    @Test
    public void callAsksForPermissionAndCallsOnlyWhenGranted() {
        DetailPageActivity detail = open(R.id.gridViewTheme, 0);
        detail.findViewById(R.id.callButton).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Robolectric queues the system permission dialog as a started activity. That intent is
        // popped here, so the next check can show that no call intent follows it yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(detail).getNextStartedActivity().getAction());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Results are fed in directly, as the system dialog would deliver them. A denial shows a
        // toast and starts nothing; a later grant places the call without a new click.
        detail.onRequestPermissionsResult(100, CALL, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Call Permission NOT given", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.onRequestPermissionsResult(100, CALL, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCallStarted(detail);
    }

    @Test
    public void callStartsAtOnceWithPermissionGranted() {
        // Granting the permission before the activity opens makes the click skip the request and
        // call at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL);
        DetailPageActivity detail = open(R.id.gridViewTheme, 0);
        detail.findViewById(R.id.callButton).performClick();
        assertCallStarted(detail);
    }

    @Test
    public void queryButtonOpensForm() {
        DetailPageActivity detail = open(R.id.gridViewTheme, 0);
        detail.findViewById(R.id.sendQueryButton).performClick();
        assertEquals(SendMailActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imageResourceIgnoresCaseUsesLastPastEndAndZeroForUnknownType() {
        DetailPageActivity detail = open(R.id.gridViewTheme, 0);
        // Type is matched ignoring case: THEME and Package resolve like the lowercase extras the
        // grids send.
        assertEquals(R.drawable.disney, detail.getImageResource(3, "THEME"));
        assertEquals(R.drawable.package2, detail.getImageResource(1, "Package"));
        // Position 8 is one past the last of the eight themes (0 to 7), and 6 is one past the last
        // of the six packages. Each yields the last drawable of its list rather than failing.
        assertEquals(R.drawable.krishna, detail.getImageResource(8, "theme"));
        assertEquals(R.drawable.packge6, detail.getImageResource(6, "package"));
        // A type that is neither theme nor package returns 0, not a drawable id.
        assertEquals(0, detail.getImageResource(0, "balloon"));
    }
}
