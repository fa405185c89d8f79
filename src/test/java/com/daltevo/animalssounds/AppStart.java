/*
 * Prints, without asserting, what each screen shows on start in a single Robolectric test. It
 * records every player's shadow, serves a catalog from LocalServer, starts MainActivity, waits for
 * its app list and taps the first list item. Then it starts AnimalsSoundsActivity with its
 * AsyncTasks dropped and parses a served catalog directly. soundStarted maps the newest player's
 * source back to a file name by trying each western asset and each R.raw field.
 */
package com.daltevo.animalssounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/* Starts the app in its host, Robolectric: MyApplication, then each launcher screen, printing what it
 * shows. The publisher's servers are not here: a server on this machine serves their lists. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Shadows in creation order: the last is the newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    private String shown(Activity activity, ImageView view) {
        // Gives the bare entry name of the drawable's resource, without its package or type.
        return activity.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /* Names the sound that the last player was given, out of the app's raw sounds and western/ assets */
    private String soundStarted(Activity activity) throws Exception {
        // At least one player must exist by now, or this throws IndexOutOfBoundsException.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // Stays "none" when the source matches no asset and no raw sound.
        String name = "none";
        for (String file : activity.getAssets().list("western")) {
            try (AssetFileDescriptor asset = activity.getAssets().openFd("western/" + file)) {
                // Compares with the same "asset at <offset>" form that start() sets up. A later
                // match overwrites an earlier one.
                if (player.getDataSource().equals(DataSource.toDataSource("asset at " + asset.getStartOffset()))) {
                    name = "assets/western/" + file;
                }
            }
        }
        for (Field raw : R.raw.class.getFields()) {
            if (player.getDataSource().equals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + raw.getInt(null)))) {
                name = "raw/" + raw.getName();
            }
        }
        // For example "raw/frog (STARTED)".
        return name + " (" + player.getState() + ")";
    }

    @Test
    public void start() throws Exception {
        // Robolectric plays no audio: its media shadow takes every sound as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The listeners must be in place before any activity creates a player, or its sound goes
        // unrecorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // Shows which class Robolectric built as the application.
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getSimpleName());

        try (LocalServer server = new LocalServer()) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            // Set on the activity before setup() creates it, so the list is fetched from the local
            // server from the start.
            controller.get().appListUrl = server.serveList("/tools1.xml", "/icon.png", "Birds", "Fish", "Cars", "Trains");
            MainActivity main = controller.setup().get();
            // Waits up to ten seconds of looper turns for the fetched list to arrive.
            LocalServer.idleUntil(() -> !main.appList.isEmpty());
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
                names.append(((TextView) main.recyclerView.getChildAt(i).findViewById(R.id.txtAnimalName)).getText()).append(' ');
            }
            System.out.println("MainActivity: " + main.getActionBar().getTitle() + ", picture " + shown(main, main.mainImage));
            System.out.println("  list of " + main.recyclerView.getChildCount() + " animals: " + names);
            View first = main.recyclerView.getChildAt(0);
            // A down and an up 10 ms later at one pixel inside the first item count as a single
            // tap, so the touch listener clicks position 0.
            main.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.getLeft() + 1, first.getTop() + 1, 0));
            main.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, first.getLeft() + 1, first.getTop() + 1, 0));
            System.out.println("  tap on the first animal: picture " + shown(main, main.mainImage) + ", sound " + soundStarted(main));
            System.out.println("  other apps for the exit dialog: " + main.appList.size());

            // The catalog that LoadAppsTask names is not here: its task is held, and the local list is parsed instead.
            ShadowPausedAsyncTask.overrideExecutor(task -> { });
            AnimalsSoundsActivity animals = Robolectric.buildActivity(AnimalsSoundsActivity.class).setup().get();
            // Parsing fills the static AnimalsSoundsActivity.apps that the next line but one
            // prints.
            new AppsXmlParser().parseXmlData(server.serveList("/apps.xml", "/icon.png", "Birds", "Fish", "Cars", "Trains"));
            System.out.println("AnimalsSoundsActivity: picture " + shown(animals, animals.animalImageView) + ", sound " + soundStarted(animals));
            System.out.println("  other apps for the exit dialog: " + AnimalsSoundsActivity.apps.size());
        }
    }
}
