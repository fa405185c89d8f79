/*
 * Shows a full-screen slideshow of 39 animal pictures and plays the MP3 sound paired with each one
 * as the user steps through them. Sounds come from the western/ asset folder and are matched to
 * pictures by position. onCreate binds the views, plays the first sound and hands clicks and
 * touches to separate listener classes, which read and write this activity's package-visible
 * fields, chiefly index, soundEnabled and wallpaperResId. The current picture can be set as
 * wallpaper from a button or from a long-press context menu. When a network connection is found, a
 * background task fills the static apps list, and the exit dialog shown on back press later
 * displays four of those apps.
 */
package com.daltevo.animalssounds;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

public class AnimalsSoundsActivity extends Activity {

	/**
	 * The touch listeners show and hide these buttons so that next is invisible on the last
	 * picture and previous is invisible on the first.
	 */
	Button nextButton;
	Button prevButton;
	Button muteButton;
	private Button setAsButton;
	/**
	 * Position in both soundFiles and imageIds; the touch listeners keep it within 0..38, and
	 * playSoundOnSpell reads it to pick the sound.
	 */
	int index = 0;

	ImageView animalImageView;
	/**
	 * Display size in pixels, captured in onCreate; every layout size in the exit dialog and the
	 * wallpaper bitmap size are derived from these two values.
	 */
	int screenHeight;
	int screenWidth;
	int autoPlayDelay=5000;

	/**
	 * Asset file names, parallel to imageIds: entry i is the sound for picture i, so both arrays
	 * must keep the same order and length.
	 */
	private String[] soundFiles;
	private String soundFolder;
	/**
	 * Player for the current sound; playSoundOnSpell replaces it on every call, and onPause
	 * releases it and sets it to null.
	 */
	private MediaPlayer mediaPlayer;
	private MediaPlayer secondaryPlayer;
	private AssetFileDescriptor assetDescriptor;
	private Button soundButton;

	/**
	 * Pulsing scale animation, built once in onCreate and shared by the four app icons in the exit
	 * dialog.
	 */
	private Animation zoomAnimation;

	/**
	 * Gate that both touch listeners check before they move index.
	 */
	boolean touchEnabled = true;
	/**
	 * Whether the sound of a newly selected picture should start; the mute and unmute listeners
	 * flip it.
	 */
	boolean soundEnabled = true;

	/**
	 * Rebuilt on each back press; the cancel and exit listeners dismiss the dialog through this
	 * field.
	 */
	Dialog exitDialog;
	private String currentSoundPath = null;
	int[] imageIds;
	/**
	 * Drawable of the picture on screen, kept in step with index; 0 means nothing is set, and both
	 * wallpaper paths then do nothing.
	 */
	int wallpaperResId = 0;

	private ConnectionDetector networkChecker;
	/**
	 * Set once in onCreate; decides whether the app list is fetched and whether the exit dialog
	 * positions and wires the app icons.
	 */
	private Boolean online=false;
	/**
	 * Raw list of AppInfo. AppsXmlParser replaces and fills it on the LoadAppsTask background
	 * thread, and onBackPressed reads it. It stays null until a feed containing an apps element
	 * has been parsed.
	 */
	public static List apps;

	/**
	 * Replaces the default back behaviour with an exit dialog instead of finishing the activity;
	 * only the exit image finishes it. Any exception while building the dialog is caught and
	 * ignored, so a failure leaves the user on the current screen.
	 */
	@Override
	public void onBackPressed() {

		try {
			this.exitDialog = new Dialog(this);
			this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.exitDialog.setContentView(R.layout.exit_layout);
			this.exitDialog.setCancelable(false);
			this.exitDialog.show();

			RelativeLayout rootLayout = (RelativeLayout) exitDialog
					.findViewById(R.id.rootLayout);
			LinearLayout appsbgLayout = (LinearLayout) exitDialog
					.findViewById(R.id.appsbg);
			ImageView cancelImageView = (ImageView) this.exitDialog
					.findViewById(R.id.cancel);
			ImageView exitImageView = (ImageView) this.exitDialog
					.findViewById(R.id.exit);
			ImageView app1ImageView = (ImageView) this.exitDialog
					.findViewById(R.id.app1);
			ImageView app2ImageView = (ImageView) this.exitDialog
					.findViewById(R.id.app2);
			ImageView app3ImageView = (ImageView) this.exitDialog
					.findViewById(R.id.app3);
			ImageView app4ImageView = (ImageView) this.exitDialog
					.findViewById(R.id.app4);

			TextView textView1 = (TextView) this.exitDialog
					.findViewById(R.id.app1name);
			TextView textView2 = (TextView) this.exitDialog
					.findViewById(R.id.app2name);
			TextView textView3 = (TextView) this.exitDialog
					.findViewById(R.id.app3name);
			TextView textView4 = (TextView) this.exitDialog
					.findViewById(R.id.app4name);
			
			// The four app names are filled only when at least four entries were parsed; with
			// fewer, the text views keep their layout text.
			if (apps != null && apps.size()>=4) {

				textView1.setText(((AppInfo) apps.get(0)).getAppName());
				
				textView2.setText(((AppInfo) apps.get(1)).getAppName());
				
				textView3.setText(((AppInfo) apps.get(2)).getAppName());
				
				textView4.setText(((AppInfo) apps.get(3)).getAppName());
		
			}
			// Sizes are scaled from a 480x800 reference layout, multiplying before dividing to
			// keep integer precision. For a 720x1280 screen, the root becomes 720*450/480 = 675 by
			// 1280*750/800 = 1200 pixels.
			rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
					(screenWidth * 450) / 480, (screenHeight * 750) / 800));

			RelativeLayout.LayoutParams exitparams = new RelativeLayout.LayoutParams(
					(screenWidth * 300) / 480, (screenHeight * 115) / 800);
			// The exit image sits 60/480 of the width from the left and 450/800 of the height from
			// the top; the cancel image sits 100 reference pixels lower.
			exitparams.setMargins((screenWidth * 60) / 480,
					(screenHeight * 450) / 800, 0, 0);
			exitImageView.setLayoutParams(exitparams);

			RelativeLayout.LayoutParams cancelparams = new RelativeLayout.LayoutParams(
					(screenWidth * 300) / 480, (screenHeight * 125) / 800);
			cancelparams.setMargins((screenWidth * 60) / 480,
					(screenHeight * 550) / 800, 0, 0);
			cancelImageView.setLayoutParams(cancelparams);

			RelativeLayout.LayoutParams appsbgparams = new RelativeLayout.LayoutParams(
					(screenWidth), (int)(screenWidth / 1.1));
			appsbgparams.setMargins((screenWidth / 50),0 , (screenWidth / 50),
					0);
			appsbgLayout.setLayoutParams(appsbgparams);

			// Icons form a 2x2 grid, each a third of the width by a fifth of the height. The
			// second column starts at half the width plus width/20. On a 480x800 screen the
			// columns start at 24 and 264, the first row's top margin is 53, and the second row is
			// 160 pixels below it.
			if (online) {
				RelativeLayout.LayoutParams imageparams1 = new RelativeLayout.LayoutParams(
						(screenWidth / 3), (screenHeight / 5));
				imageparams1.setMargins((screenWidth / 20) ,(screenWidth / 9) ,
						0, 0);
				app1ImageView.setLayoutParams(imageparams1);

				RelativeLayout.LayoutParams imageparams2 = new RelativeLayout.LayoutParams(
						(screenWidth / 3), (screenHeight / 5));
				imageparams2.setMargins((screenWidth*2/4) + (screenWidth / 20),
						(screenWidth / 9), 0, 0);
				app2ImageView.setLayoutParams(imageparams2);

				RelativeLayout.LayoutParams imageparams3 = new RelativeLayout.LayoutParams(
						(screenWidth / 3), (screenHeight / 5));
				imageparams3.setMargins((screenWidth / 20),
						(screenWidth / 9) + (screenHeight / 5), 0, 0);
				app3ImageView.setLayoutParams(imageparams3);

				RelativeLayout.LayoutParams imageparams4 = new RelativeLayout.LayoutParams(
						(screenWidth / 3), (screenHeight / 5));
				imageparams4.setMargins((screenWidth*2/4) + (screenWidth / 20), (screenWidth / 9) + (screenHeight / 5),
						0, 0);
				app4ImageView.setLayoutParams(imageparams4);

			}
			// Name labels use the same column offsets but with width/25; the first row sits 15
			// pixels down and the second at height/2.1, which is 380 pixels on an 800-pixel
			// screen.
			RelativeLayout.LayoutParams textparamView1 = new RelativeLayout.LayoutParams(
					(screenWidth / 3), (screenHeight / 5));
			textparamView1.setMargins((screenWidth / 25), 15, 0, 0);
			textView1.setLayoutParams(textparamView1);

			RelativeLayout.LayoutParams textparamView2 = new RelativeLayout.LayoutParams(
					(screenWidth / 3), (screenHeight / 5));
			textparamView2.setMargins((screenWidth*2/4) + (screenWidth / 25), 15, 0, 0);
			textView2.setLayoutParams(textparamView2);

			RelativeLayout.LayoutParams textparamView3 = new RelativeLayout.LayoutParams(
					(screenWidth / 3), (screenHeight / 5));
			textparamView3.setMargins((screenWidth / 25), (int)(screenHeight / 2.1), 0, 0);
			textView3.setLayoutParams(textparamView3);

			RelativeLayout.LayoutParams textparamView4 = new RelativeLayout.LayoutParams(
					(screenWidth / 3), (screenHeight / 5));
			textparamView4.setMargins((screenWidth*2/4) + (screenWidth / 25),(int) (screenHeight / 2.1), 0, 0);
			textView4.setLayoutParams(textparamView4);

			if (apps != null && apps.size()>=4) {

				app1ImageView.setImageBitmap(((AppInfo) apps.get(0)).getImage());
				
				app2ImageView.setImageBitmap(((AppInfo) apps.get(1)).getImage());
				
				app3ImageView.setImageBitmap(((AppInfo) apps.get(2)).getImage());
				
				app4ImageView.setImageBitmap(((AppInfo) apps.get(3)).getImage());
		
			}

			// All four icons share one Animation instance, so they pulse in step.
			app1ImageView.startAnimation(zoomAnimation);
			app2ImageView.startAnimation(zoomAnimation);
			app3ImageView.startAnimation(zoomAnimation);
			app4ImageView.startAnimation(zoomAnimation);
			// Click targets are wired only when online and at least four apps exist; each icon
			// opens its app's URL through an ACTION_VIEW intent.
			if (online &&  apps != null && apps.size()>=4) {
				app1ImageView.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View v) {
					
					
						Intent app1Intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(((AppInfo) apps.get(0)).getAppUrl()));
						startActivity(app1Intent);
						
					}
				});
				
				app2ImageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
					
						Intent app2Intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse( ((AppInfo) apps.get(1)).getAppUrl()));
						startActivity(app2Intent);
						
					}
				});
				
				app3ImageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						Intent app3Intent = new Intent(Intent.ACTION_VIEW,Uri.parse(((AppInfo) apps.get(2)).getAppUrl()));
						startActivity(app3Intent);
						
					}
				});
				
				app4ImageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
						
						Intent app4Intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(((AppInfo) apps.get(3)).getAppUrl()));
						startActivity(app4Intent);
						
					}
				});
				
			}
            

			// Cancel only closes the dialog, while exit also finishes the activity.
			cancelImageView.setOnClickListener(new DismissDialogListener(this));

			exitImageView.setOnClickListener(new ExitClickListener(this));

		

		} catch (Exception e) {

		}

	}

	/**
	 * Handles the single Wallpaper item (id 1) added in onCreateContextMenu: it decodes the
	 * current picture, scales it to the screen size and installs it, and a failed install shows an
	 * error toast. The method returns true for any item, so every selection is treated as
	 * consumed.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		WallpaperManager wm;
		Bitmap bm;
		switch (item.getItemId()) {
		case 1:

			wm = WallpaperManager.getInstance(getApplicationContext());

			if (wallpaperResId != 0) {
				try {
					bm = Bitmap.createScaledBitmap(
							BitmapFactory.decodeResource(getResources(),
									wallpaperResId), screenWidth, screenHeight,
							true);
					wm.setBitmap(bm);
					Toast.makeText(getApplicationContext(),
							"Successfully set the Wallpaper",
							Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(getApplicationContext(),
							"Error set as wallpaper", Toast.LENGTH_SHORT)
							.show();
				}
			}

			break;
		}
		return true;
	}

	/**
	 * Order matters here. Window features must be requested before setContentView.
	 * playSoundOnSpell runs before the views are looked up, so the first animal's sound starts at
	 * launch with index 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		
		// Scales to 90% and back around the view centre every 300 ms, reversing forever.
		zoomAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		zoomAnimation.setDuration(300);
		zoomAnimation.setInterpolator(new LinearInterpolator());
		zoomAnimation.setRepeatCount(Animation.INFINITE);
		zoomAnimation.setRepeatMode(Animation.REVERSE);

		setContentView(R.layout.activity_animals_sounds);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainrelative_layout);

		soundFiles = new String[] { "alligator.mp3", "bear_roar.mp3",
				"bobcat.mp3", "buffalo.mp3", "camel.mp3", "cat.mp3",
				"cat_meow.mp3", "chimpanzee.mp3", "cougar.mp3", "cow_moo.mp3",
				"crocodile.mp3", "dog.mp3", "dog_bark.mp3", "donkey.mp3",
				"donkey_bray.mp3", "elephant_trumpet.mp3", "fox.mp3",
				"frog.mp3", "giant_panda.mp3", "goat_bleat.mp3", "gorilla.mp3",
				"grey_squirrel.mp3", "hippo.mp3", "horse_neigh.mp3",
				"jackal.mp3", "jaguar.mp3", "killer_whale.mp3", "lion.mp3",
				"moose.mp3", "rattlesnake.mp3", "sea_elephant.mp3",
				"seal.mp3", "sealion.mp3", "sheep.mp3", "snake_hiss.mp3",
				"snow_leopard.mp3", "tiger_roar.mp3", "wolf_howl.mp3",
				"zebra.mp3"

		};
		// Prefix inside the APK assets; playSoundOnSpell joins it with soundFiles[index], giving
		// for example western/alligator.mp3.
		soundFolder = "western/";
		imageIds = new int[] { R.drawable.alligater, R.drawable.bearroar,
				R.drawable.bobcat, R.drawable.buffelo, R.drawable.camel,
				R.drawable.cat, R.drawable.catmeow, R.drawable.chimpanzee,
				R.drawable.cougar, R.drawable.cowmoo, R.drawable.crocodile,
				R.drawable.dog, R.drawable.dogbark, R.drawable.donkey1,
				R.drawable.donkeybray, R.drawable.elephanttrumpet1,
				R.drawable.fox, R.drawable.frog, R.drawable.panda,
				R.drawable.goat, R.drawable.gorilla, R.drawable.greysqurrel,
				R.drawable.hippo, R.drawable.horseleigh, R.drawable.jackal,
				R.drawable.jaguar, R.drawable.killerwhale, R.drawable.lion,
				R.drawable.moose, R.drawable.rattlesnake,
				R.drawable.sea_elephantjpg, R.drawable.seal,
				R.drawable.sealion, R.drawable.sheep, R.drawable.snakehiss,
				R.drawable.snowleopard, R.drawable.tigerroar,
				R.drawable.wolfhowl, R.drawable.zebra

		};
		playSoundOnSpell(soundEnabled);
		nextButton = (Button) findViewById(R.id.btnNextInAnimalsOneByOneImageView);
		prevButton = (Button) findViewById(R.id.btnPrevInAnimalsOneByOneImageView);
		animalImageView = (ImageView) findViewById(R.id.AnimalOneByOneImageView);
		muteButton = ((Button) findViewById(R.id.mute));
		soundButton = ((Button) findViewById(R.id.sound));
        
		setAsButton = (Button) findViewById(R.id.setas);

		// The picture is sized to the full screen dimensions read above.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		animalImageView.setLayoutParams(params);
		// The start state matches index 0: first picture, previous button hidden, and the sound
		// button shown rather than the mute button.
		wallpaperResId = imageIds[0];
		animalImageView.setImageResource(imageIds[0]);
		this.nextButton.setVisibility(View.VISIBLE);
		this.prevButton.setVisibility(View.INVISIBLE);
		this.muteButton.setVisibility(View.GONE);
		this.soundButton.setVisibility(View.VISIBLE);

		setAsButton.setOnClickListener(new SetWallpaperClickListener(this));

		soundButton.setOnClickListener(new MuteClickListener(this));

		muteButton.setOnClickListener(new UnmuteClickListener(this));

		nextButton.setOnTouchListener(new NextTouchListener(this));

		prevButton.setOnTouchListener(new PrevTouchListener(this));

		// A long press on the root layout opens the Set as... menu built in onCreateContextMenu.
		registerForContextMenu(rl);

		this.networkChecker=new ConnectionDetector(getApplicationContext());
		// Checked only once, so a connection that appears later does not trigger a fetch until the
		// activity is created again.
		online=networkChecker.isConnectingToInternet();

		if (online) {
			// The fetch runs off the UI thread and nothing waits for it, so the exit dialog shows
			// whatever has arrived by the time back is pressed.
			LoadAppsTask loadAppsTask = new LoadAppsTask(this);
			loadAppsTask.execute("");
		}
	}

	/**
	 * Adds one item with id 1, the id that onContextItemSelected switches on.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Set as...");
		menu.add(0, 1, 0, "Wallpaper");

	}

	/**
	 * Stops and releases the players and sets the fields to null, so the next playSoundOnSpell
	 * builds a fresh player instead of touching a released one. onResume does not restart
	 * playback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (secondaryPlayer != null) {
			if (secondaryPlayer.isPlaying()) {
				secondaryPlayer.stop();
			}
			secondaryPlayer.release();
			secondaryPlayer = null;
		}
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	protected void onResume() {
		super.onResume();

	}

	/**
	 * Plays the sound for the current index. Any existing player is stopped and released, and a
	 * new one is loaded from the asset's descriptor with its offset and length, because the file
	 * is a slice of the APK. The descriptor is closed once the data source is set, and the player
	 * is then prepared synchronously. With isSoundEnabled false, the sound is prepared and then
	 * stopped, which silences it. Any failure, such as a missing asset or an index outside
	 * soundFiles, is caught and leaves no sound playing.
	 */
	protected void playSoundOnSpell(boolean isSoundEnabled) {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			} else {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = new MediaPlayer();
			}
			currentSoundPath = soundFolder + soundFiles[index];
			assetDescriptor = getAssets().openFd(
					soundFolder + soundFiles[index]);

			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(),
					assetDescriptor.getLength());
			assetDescriptor.close();
			mediaPlayer.prepare();
			if (isSoundEnabled) {
				mediaPlayer.start();
			} else {

				mediaPlayer.stop();
			}

		} catch (Exception e) {
		}
	}

	
	
}
