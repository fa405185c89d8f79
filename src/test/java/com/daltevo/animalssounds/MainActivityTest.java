/*
 * Robolectric tests for MainActivity. Every test starts a fresh activity through start(), which
 * sets appListUrl before setup so the catalog is fetched from the given address. A @Before hook
 * makes each MediaPlayer a recorded 300 ms clip. The tests tap list items through the
 * RecyclerView's touch path, set volume and mute, click menu items and check the banner. They
 * fetch catalogs from LocalServer and drive the exit dialog. The controller of the last started
 * activity stays in a static field, so a test can pause, resume or destroy it.
 */
package com.daltevo.animalssounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Address for tests that do not need a catalog; malformedOrMissingListLeavesTheListEmpty shows
     * appList stays empty with it.
     */
    private static final String NO_SERVER = "http://127.0.0.1:1/tools1.xml";
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    /**
     * Overwritten by each start(), so it always controls the activity started last.
     */
    private static ActivityController<MainActivity> controller;

    @Before
    public void tellMediaShadowAboutSounds() {
        // A 300 ms duration with no preparation delay: a sound completes once the looper has run
        // 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static MainActivity start(String appListUrl) {
        controller = Robolectric.buildActivity(MainActivity.class);
        // Must be set on the unstarted activity, since setup() then creates and resumes it with
        // this address already in place.
        controller.get().appListUrl = appListUrl;
        return controller.setup().get();
    }

    private static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the activity's connection check report false; call this
        // before start().
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static int shownResource(ImageView view) {
        // Gives the resource id the drawable was loaded from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /* Glide shows its picture at once from its cache, or fading in over the placeholder */
    private static boolean shownByGlide(ImageView view) {
        Drawable shown = view.getDrawable();
        // In the fade, layer 1 of the TransitionDrawable is the incoming Glide picture.
        return shown instanceof GlideDrawable
                || shown instanceof TransitionDrawable && ((TransitionDrawable) shown).getDrawable(1) instanceof GlideDrawable;
    }

    @Test
    public void applicationStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    }

    @Test
    public void listShowsTheAnimalsThroughGlide() throws Exception {
        MainActivity activity = start(NO_SERVER);
        // Every one of the 28 animals has a child view, so the child index equals the list
        // position and 27 is the last.
        assertEquals(28, activity.recyclerView.getChildCount());
        View zebra = activity.recyclerView.getChildAt(27);
        assertEquals("Zeebraa", ((TextView) zebra.findViewById(R.id.txtAnimalName)).getText().toString());
        ImageView picture = zebra.findViewById(R.id.ivPic);
        // Glide loads off the main thread, so this waits up to ten seconds for the picture to
        // show.
        LocalServer.idleUntil(() -> shownByGlide(picture));
        assertTrue(shownByGlide(picture));
        // Each picture is a quarter of the screen wide: 1080 px gives 270.
        assertEquals(activity.screenWidth / 4, picture.getLayoutParams().width);
    }

    private static void tap(MainActivity activity, int position) {
        View item = activity.recyclerView.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // One pixel inside the item's top-left corner, so the lookup of the item under the touch
        // finds this one.
        float x = item.getLeft() + 1, y = item.getTop() + 1;
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, which counts as a single tap and calls onClick for
        // that position.
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapShowsThePictureAndPlaysTheSound() {
        MainActivity activity = start(NO_SERVER);
        tap(activity, 11);

        assertEquals(R.drawable.frog, shownResource(activity.mainImage));
        ShadowMediaPlayer sound = shadowOf(players.get(players.size() - 1));
        assertEquals(DataSource.toDataSource("android.resource://com.daltevo.animalssounds/" + R.raw.frog), sound.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());

        /*When the tapped sound ends, the first animal is shown again*/
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(R.drawable.alligator, shownResource(activity.mainImage));

        /*The next tap, and then the end of the screen, release the players*/
        tap(activity, 12);
        // Tapping another animal releases the previous player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        controller.destroy();
        // Destroying the activity releases the player of the latest tap as well.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
    }

    @Test
    public void volumeBarAndMuteButtonSetTheMusicVolume() {
        MainActivity activity = start(NO_SERVER);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        activity.volumeBar.setProgress(3);
        // The bar's progress is written straight to the music stream volume.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.muteButton.performClick();
        // Mute sets the volume to 0 and swaps the icon. The second click restores the earlier 3
        // and the other icon.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.mute_off, shownResource(activity.muteButton));

        activity.muteButton.performClick();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.mute_on, shownResource(activity.muteButton));
    }

    @Test
    public void menuOpensTheStoreWhenOnline() {
        MainActivity activity = start(NO_SERVER);
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_like);
        // Each menu item starts a view of a market URI: a publisher search for more, and the app's
        // own page for like.
        assertEquals("market://details?id=com.daltevo.animalssounds", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuShowsTheNoInternetDialogWhenOffline() {
        goOffline();
        MainActivity activity = start(NO_SERVER);
        shadowOf(activity).clickMenuItem(R.id.action_like);
        // Offline, nothing is started; the no-internet dialog shows instead.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sorry No Internet Connection, Please try again later",
                ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerIsAddedOnResumeWhenOnline() {
        MainActivity activity = start(NO_SERVER);
        FrameLayout banner = activity.findViewById(R.id.banner_main);
        // The AdView is added during start, and a pause and resume must not add a second one.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        controller.pause().resume();
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_lay).getVisibility());
        // The spacer is 5 dp converted to pixels: at density 2 that is 10.
        assertEquals(SplashScreen.dpToPx(5), activity.findViewById(R.id.bannerspace_main).getLayoutParams().height);
    }

    @Test
    public void appListIsFetchedParsedAndLeavesInstalledAppsOut() throws Exception {
        PackageInfo installed = new PackageInfo();
        // serveList names its apps pkg.0 to pkg.4, so C is the installed one and is left out.
        installed.packageName = "pkg.2";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        try (LocalServer server = new LocalServer()) {
            MainActivity activity = start(server.serveList("/tools1.xml", "/icon.png", "A", "B", "C", "D", "E"));
            LocalServer.idleUntil(() -> !activity.appList.isEmpty());
            // Five listed minus one installed leaves 4. Index 2 is then D, whose package is pkg.3.
            assertEquals(4, activity.appList.size());
            assertEquals("D", activity.appList.get(2).getAppName());
            assertEquals("market://details?id=pkg.3", activity.appList.get(2).getAppUrl());
            assertEquals(server.url("/icon.png"), activity.appList.get(2).getImgUrl());
        }
    }

    @Test
    public void malformedOrMissingListLeavesTheListEmpty() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // An app entry with no image element; the test expects such a list to add nothing.
            String url = server.serve("/tools1.xml", "<apps><app><name>A</name><url>market://details?id=a</url></app></apps>");
            MainActivity malformed = start(url);
            MainActivity unanswered = start(NO_SERVER);
            // Waits for the served list to be requested, then idles one more second so both
            // fetches can finish before the checks.
            LocalServer.idleUntil(() -> server.hits.get() > 0);
            long settled = System.currentTimeMillis() + 1000;
            LocalServer.idleUntil(() -> System.currentTimeMillis() > settled);
            assertTrue(malformed.appList.isEmpty());
            assertTrue(unanswered.appList.isEmpty());
        }
    }

    @Test
    public void backShowsTheExitDialogWithFourApps() throws Exception {
        try (LocalServer server = new LocalServer()) {
            MainActivity activity = start(server.serveList("/tools1.xml", "/icon.png", "A", "B", "C", "D"));
            LocalServer.idleUntil(() -> !activity.appList.isEmpty());
            activity.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The fourth app's name fills the fourth slot of the dialog.
            assertEquals("D", ((TextView) dialog.findViewById(R.id.fourthText)).getText().toString());
            ImageView first = dialog.findViewById(R.id.firstImage);
            LocalServer.idleUntil(() -> shownByGlide(first));
            assertTrue(shownByGlide(first));

            first.performClick();
            // serveList numbers the apps from 0, so the first picture opens pkg.0.
            assertEquals("market://details?id=pkg.0", shadowOf(activity).getNextStartedActivity().getDataString());
            dialog.findViewById(R.id.cancelImage).performClick();
            assertFalse(dialog.isShowing());
            // Cancel closes the dialog without finishing the activity.
            assertFalse(activity.isFinishing());

            activity.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.exitImage).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backFinishesWithFewerThanFourApps() {
        MainActivity activity = start(NO_SERVER);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Passes when no dialog exists or the latest one is not showing, since the check
        // short-circuits on null.
        assertNotEquals(true, ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
