/*
 * Robolectric tests for AnimalsSoundsActivity. Before each test the shared static app list is
 * cleared, every new MediaPlayer is recorded and given a 300 ms clip, asset sources are rewritten
 * to carry their start offset, and AsyncTasks are queued instead of run. Tests then press buttons,
 * answer dialogs and press back. They check the picture's resource id and the newest player's
 * source and state, or the system wallpaper, a toast or the exit dialog.
 */
package com.daltevo.animalssounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimalsSoundsActivityTest {

    /**
     * Holds the players in creation order, so the last one is the sound started most recently.
     */
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    /* Started LoadAppsTasks are held here: the catalog server that they name is not here */
    private final List<Runnable> loadTasks = new ArrayList<Runnable>();
    private AnimalsSoundsActivity activity;

    @Before
    public void start() {
        // apps is static and outlives each activity, so clearing it keeps a catalog parsed in one
        // test out of the next.
        AnimalsSoundsActivity.apps = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // An asset source becomes "asset at <offset>", so assertShowsAndPlays can tell which
        // western/ file a player got by its start offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // Tasks are added to loadTasks and never executed, so the activity's start can be counted
        // without any network.
        ShadowPausedAsyncTask.overrideExecutor(loadTasks::add);
        activity = Robolectric.buildActivity(AnimalsSoundsActivity.class).setup().get();
    }

    /**
     * Passes only if the image came from that drawable and the newest player was given the
     * western/ asset of that name and is STARTED.
     */
    private void assertShowsAndPlays(int picture, String sound) throws IOException {
        assertEquals(picture, shadowOf(activity.animalImageView.getDrawable()).getCreatedFromResId());
        ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
        long offset = activity.getAssets().openFd("western/" + sound).getStartOffset();
        assertEquals(DataSource.toDataSource("asset at " + offset), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    private static void touch(View button, int times) {
        for (int i = 0; i < times; i++) {
            // Each press is a single ACTION_DOWN at (0, 0) with no up, which is enough for these
            // buttons as the tests use them.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
    }

    @Test
    public void startShowsTheFirstAnimalFullScreenAndPlaysItsSound() throws IOException {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertShowsAndPlays(R.drawable.alligater, "alligator.mp3");
        assertEquals(View.INVISIBLE, activity.prevButton.getVisibility());
        // Starting the activity queues exactly one task.
        assertEquals(1, loadTasks.size());
    }

    @Test
    public void nextAndPreviousStepThroughTheAnimals() throws IOException {
        touch(activity.nextButton, 1);
        assertShowsAndPlays(R.drawable.bearroar, "bear_roar.mp3");
        assertEquals(View.VISIBLE, activity.prevButton.getVisibility());
        assertNotNull(activity.nextButton.getAnimation());

        // One press and then 38 more reach index 39, zebra, the last animal, where the next button
        // is hidden.
        touch(activity.nextButton, 38);
        assertShowsAndPlays(R.drawable.zebra, "zebra.mp3");
        assertEquals(View.INVISIBLE, activity.nextButton.getVisibility());

        touch(activity.prevButton, 1);
        assertShowsAndPlays(R.drawable.wolfhowl, "wolf_howl.mp3");
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        assertNotNull(activity.prevButton.getAnimation());

        // From wolf_howl, 38 presses reach the first animal. The two extra presses must leave it
        // there.
        touch(activity.prevButton, 40);
        assertShowsAndPlays(R.drawable.alligater, "alligator.mp3");
        assertEquals(View.INVISIBLE, activity.prevButton.getVisibility());
    }

    @Test
    public void soundButtonMutesAndMuteButtonUnmutes() throws IOException {
        activity.findViewById(R.id.sound).performClick();
        assertEquals(View.VISIBLE, activity.muteButton.getVisibility());
        touch(activity.nextButton, 1);
        // While muted, the player for the new animal ends up STOPPED rather than STARTED.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(players.get(players.size() - 1)).getState());

        activity.muteButton.performClick();
        assertEquals(View.GONE, activity.muteButton.getVisibility());
        // Unmuting plays the current animal's sound again, here bear_roar at index 1.
        assertShowsAndPlays(R.drawable.bearroar, "bear_roar.mp3");
    }

    private static void answerSetAs(AnimalsSoundsActivity activity, int button) {
        activity.findViewById(R.id.setas).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper lets the work queued by the answer, such as setting the wallpaper
        // and the toast, finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setAsButtonSetsTheWallpaperOnlyAfterConfirming() {
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        answerSetAs(activity, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));

        answerSetAs(activity, DialogInterface.BUTTON_POSITIVE);
        // Width equal to screenWidth shows that the stored bitmap was scaled to the screen.
        assertEquals(activity.screenWidth, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Successfully set the Wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressMenuSetsTheWallpaper() {
        activity.findViewById(R.id.mainrelative_layout).showContextMenu();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wallpaper", menu.getListView().getAdapter().getItem(0).toString());
        // Choosing the first item, "Wallpaper", sets a system wallpaper without any confirming
        // dialog.
        shadowOf(menu.getListView()).performItemClick(0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void backShowsTheExitDialogWithTheCatalogApps() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The image path of this list gives 404, so the parse still fills apps but the first
            // app has no image.
            new AppsXmlParser().parseXmlData(server.serveList("/broken.xml", "/missing.png", "A", "B", "C", "D"));
            assertNull(((AppInfo) AnimalsSoundsActivity.apps.get(0)).getImage());
            // Parsing again replaces apps with four entries, A to D, whose images load from the
            // served icon.
            new AppsXmlParser().parseXmlData(server.serveList("/apps.xml", "/icon.png", "A", "B", "C", "D"));
        }
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("D", ((TextView) dialog.findViewById(R.id.app4name)).getText().toString());
        ImageView first = dialog.findViewById(R.id.app1);
        // assertSame shows the dialog displays the very Bitmap held by the first AppInfo.
        assertSame(((AppInfo) AnimalsSoundsActivity.apps.get(0)).getImage(), ((BitmapDrawable) first.getDrawable()).getBitmap());

        first.performClick();
        // serveList numbers the apps from 0, so the first image opens pkg.0.
        assertEquals("market://details?id=pkg.0", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // The second back press reopens the dialog, and its exit button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unansweredCatalogLeavesTheAppsAsTheyWere() {
        List<AppInfo> before = new ArrayList<AppInfo>();
        AnimalsSoundsActivity.apps = before;
        // No list comes from this address, so the parse must leave apps as the same object it was.
        new AppsXmlParser().parseXmlData("http://127.0.0.1:1/apps.xml");
        assertSame(before, AnimalsSoundsActivity.apps);
        activity.onBackPressed();
        // Back still shows the exit dialog while apps is an empty list.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
