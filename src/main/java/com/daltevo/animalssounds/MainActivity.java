package com.daltevo.animalssounds;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MainActivity extends AppCompatActivity {
    /* Main Image of animal*/
    ImageView mainImage;
    /*Recieclerview to show list of animals images*/
    RecyclerView recyclerView;
    /* Adapter for recylerview*/
    AnimalAdapter adapter;
    /*Context of app*/
    Context context;
    /*screenWidth = width of the screen*/
    int screenWidth, screenHeight;
    /*create object of AudioManager */
    AudioManager audioManager;
    /*Seekbat to change the volume level*/
    SeekBar volumeBar;
    /*mute button to mute and unmute the sound*/
    ImageView muteButton;
    /*Store state of Mute button*/
    int muteState = 0;
    /*save the state of volume*/
    int savedVolume;
    /*check user is connectin to internet or not */
    ConnectionDetector connectionDetector;
    /*Boolean value to save the last state of user that it is connected to internet  or not*/
    boolean connected;
    /* list of packges which are already installed in app*/
    public ArrayList<String> installedPackages = new ArrayList<String>();
    /*exit dialog and no internet dialog*/
    Dialog exitDialog, noInternetDialog;

    /* Array List of id of pictures */
    ArrayList<Integer> animalImages = new ArrayList<Integer>(Arrays.asList(R.drawable.alligator, R.drawable.bearroar,
            R.drawable.buffello, R.drawable.camel, R.drawable.cat, R.drawable.chimpanzee, R.drawable.crocodile, R.drawable.dog, R.drawable.dog2,
            R.drawable.donkey, R.drawable.eliphant, R.drawable.frog, R.drawable.fox, R.drawable.goat,
            R.drawable.gorilla, R.drawable.hippo, R.drawable.horse, R.drawable.jackal, R.drawable.jaguar, R.drawable.lion, R.drawable.moose,
            R.drawable.rattlesnake, R.drawable.seal, R.drawable.sheep, R.drawable.snakehiss, R.drawable.tiger,
            R.drawable.wolf, R.drawable.zeebraa));
    /*Animation for the app icons of the exit dialog */
    Animation pulseAnimation;
    /*selected view of Adapter*/
    RelativeLayout selectedItem = null;
    /* List of sound id of each animal item*/
    ArrayList<Integer> animalSounds = new ArrayList<Integer>(Arrays.asList(R.raw.alligator,
            R.raw.bearroar, R.raw.buffello, R.raw.camel, R.raw.cat, R.raw.chimpanzee, R.raw.crocodile,
            R.raw.dog, R.raw.dog2, R.raw.donkey, R.raw.eliphant, R.raw.frog, R.raw.fox, R.raw.goat,
            R.raw.gorilla, R.raw.hippo, R.raw.horse, R.raw.jackal, R.raw.jaguar, R.raw.lion, R.raw.moose,
            R.raw.rattlesnake, R.raw.seal, R.raw.sheep, R.raw.snake_hiss, R.raw.tiger, R.raw.wolf,
            R.raw.zeebraa));
    /*Media player to play the animal sounds */
    MediaPlayer mediaPlayer;
    /*Listener that resets the main image when a sound ends, set on each new player*/
    MediaPlayer.OnCompletionListener completionListener;
    /*Banner of the last resume*/
    AdView adView;
    /*List of name of Animals */
    ArrayList<String> animalNames = new ArrayList<String>(Arrays.asList("AlLigator", "Bearroar", "Buffello", "Camel",
            "Cat", "Chimpanzee", "Crocodile", "Dog", "Dog", "Donkey", "Eliphant",
            "Frog", "Fox", "Goat", "Gorilla", "Hippo", "Horse", "Jackal", "Jaguar", "Lion", "Moose",
            "Rattlesnake", "Seal", "Sheep", "Snake_Hiss", "Tiger", "Wolf", "Zeebraa"));

    /*List to Save all similar type app information */
    ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
    /*url to retirve apps of our publisher*/
    String appListUrl = "https://listing.example/tools1.xml";
    Toolbar toolbar;

    /*Returns the text value of the first element with the given tag*/
    private static String getTagValue(String sTag, Element eElement) {
        // Only the first element with the tag and its first child node are read, so the tag must
        // exist and hold text; a missing tag or an empty element throws, and the caller's catch
        // then drops the whole parsed list.
        NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();

        Node nValue = nlList.item(0);

        return nValue.getNodeValue();
    }

    /*implementation of Admob banner code*/
    private void loadBannerAd() {
        try {
            LinearLayout bannerlayout = (LinearLayout) findViewById(R.id.banner_lay);
            bannerlayout.setVisibility(View.VISIBLE);
            RelativeLayout bannerspace = (RelativeLayout) findViewById(R.id.bannerspace_main);
            ViewGroup.LayoutParams layoutParams = bannerspace.getLayoutParams();
            // The spacer above the banner is shrunk to 5 dp once the banner is visible; ad errors
            // are logged and ignored.
            layoutParams.height = SplashScreen.dpToPx(5);

            //Banner Ad code
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner_main);
            if (adView != null) {
                /*Remove and destroy the banner of the previous resume*/
                frameLayout.removeView(adView);
                adView.destroy();
            }
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));
            frameLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            Log.e("adview", adView.getAdUnitId());
        } catch (Exception e) {
            Log.e("Info ", "Ad Error " + e.getMessage());
        }
    }



    /*Dialog box to show when user presses the back button*/
    public void exit() {

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_layout1);

        /*Sizes of the dialog according to the screen size*/
        int dialogWidth;
        // The dialog uses nine tenths of the screen width and twenty-three twenty-fourths of the
        // height; on a 1080 by 1920 screen that is 972 by 1840.
        dialogWidth = screenWidth - screenWidth / 10;
        int dialogHeight;
        dialogHeight = screenHeight - screenHeight / 24;


        /*Setting Main layout */
        LinearLayout mainLinear = (LinearLayout) exitDialog.findViewById(R.id.exitlinear);
        mainLinear.getLayoutParams().height = (int) (dialogHeight / 1.3);


        LinearLayout linearLayout1 = (LinearLayout) exitDialog.findViewById(R.id.linear442);
        linearLayout1.getLayoutParams().width = dialogWidth;
        // The upper block is a tenth plus four and a half twelfths of the dialog height; with 1840
        // that is 184 + 153 * 4.5, truncated to 872.
        linearLayout1.getLayoutParams().height = (int) ((dialogHeight) / 10 + (dialogHeight / 12) * (4.5));


        LinearLayout linearLayout2 = (LinearLayout) exitDialog.findViewById(R.id.linear22);
        linearLayout2.getLayoutParams().width = dialogWidth;
        linearLayout2.getLayoutParams().height = (dialogHeight / 12) * 6;


        RelativeLayout realLayout1 = (RelativeLayout) exitDialog.findViewById(R.id.real12);
        realLayout1.getLayoutParams().width = dialogWidth;
        realLayout1.getLayoutParams().height = (int) ((dialogHeight / 15) * (1.8));

        RelativeLayout realLayout2 = (RelativeLayout) exitDialog.findViewById(R.id.real22);
        realLayout2.getLayoutParams().width = dialogWidth;
        realLayout2.getLayoutParams().height = (int) ((dialogHeight / 15) * (1.5));


        View view = exitDialog.findViewById(R.id.view2);
        view.getLayoutParams().width = dialogWidth;
        view.getLayoutParams().height = dialogHeight / 14;


        /* Icons of the first four apps */
        ImageView firstImage = (ImageView) exitDialog.findViewById(R.id.firstImage);
        // Each of the four icons is a third of the dialog width less 20 pixels, e.g. 972 / 3 - 20
        // = 304, and the other icons copy this size.
        final int width = firstImage.getLayoutParams().width = dialogWidth / 3 - 20;
        final int height = firstImage.getLayoutParams().height = dialogWidth / 3 - 20;

        ImageView secondImage = (ImageView) exitDialog.findViewById(R.id.secondImage);
        secondImage.getLayoutParams().width = width;
        secondImage.getLayoutParams().height = height;


        ImageView thirdImage = (ImageView) exitDialog.findViewById(R.id.thirdImage);
        thirdImage.getLayoutParams().width = width;
        thirdImage.getLayoutParams().height = height;

        ImageView fourthImage = (ImageView) exitDialog.findViewById(R.id.fourthImage);
        fourthImage.getLayoutParams().width = width;
        fourthImage.getLayoutParams().height = height;

        Button exitButton = (Button) exitDialog.findViewById(R.id.exitImage);
        exitButton.getLayoutParams().width = dialogWidth / 4;
        exitButton.getLayoutParams().height = dialogWidth / 6;

        Button cancelButton = (Button) exitDialog.findViewById(R.id.cancelImage);
        cancelButton.getLayoutParams().width = dialogWidth / 4;
        cancelButton.getLayoutParams().height = dialogWidth / 6;


        TextView firstTextView = (TextView) exitDialog.findViewById(R.id.firstText);
        TextView secondTextview = (TextView) exitDialog.findViewById(R.id.secondText);
        TextView thirdTextView = (TextView) exitDialog.findViewById(R.id.thirdText);
        TextView fourthTextView = (TextView) exitDialog.findViewById(R.id.fourthText);

        firstImage.startAnimation(pulseAnimation);
        secondImage.startAnimation(pulseAnimation);
        thirdImage.startAnimation(pulseAnimation);
        fourthImage.startAnimation(pulseAnimation);


        // Names and icons are filled only when four apps are present; with fewer, the dialog keeps
        // its layout defaults.
        if ((appList != null && appList.size() >= 4)) {
            firstTextView.setText(appList.get(0).getAppName());
            secondTextview.setText(appList.get(1).getAppName());
            thirdTextView.setText(appList.get(2).getAppName());
            fourthTextView.setText(appList.get(3).getAppName());

        }
        if ((appList != null && appList.size() >= 4)) {
            Glide.with(getApplicationContext()).load(appList.get(0).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(firstImage);
            Glide.with(getApplicationContext()).load(appList.get(1).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(secondImage);

            Glide.with(getApplicationContext()).load(appList.get(2).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(thirdImage);

            Glide.with(getApplicationContext()).load(appList.get(3).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(fourthImage);
            firstImage.startAnimation(pulseAnimation);
            secondImage.startAnimation(pulseAnimation);
            thirdImage.startAnimation(pulseAnimation);
            fourthImage.startAnimation(pulseAnimation);

        }

        /*Setting links of apps to dialog box images*/
        if (connectionDetector.isConnectingToInternet()) {
            if ((appList != null && appList.size() >= 4)) {

                firstImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each click handler checks the list size again before reading its index,
                        // since the list is read only when the icon is tapped.
                        if (appList != null && appList.size() >= 1) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,

                                    Uri.parse(appList.get(0).getAppUrl()));
                            startActivity(intent);
                        }
                    }
                });
                secondImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*if app list have at least two elements start intent to show links of the app that are published by publisher*/
                        if (appList != null && appList.size() >= 2) {

                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(appList.get(1).getAppUrl()));
                            startActivity(intent);
                        }
                    }
                });
                thirdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (appList != null && appList.size() >= 3) {

                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(appList.get(2).getAppUrl()));
                            startActivity(intent);
                        }
                    }
                });


                fourthImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (appList != null && appList.size() >= 4) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(appList.get(3).getAppUrl()));
                            startActivity(intent);
                        }
                    }
                });


            }
        }


        /*cancel button to cancel the dialog box*/
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exitDialog.dismiss();


            }
        });

        /* Exit button to exit the app*/
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finish();

            }
        });

        // The dialog cannot be dismissed by back or outside touch, so only the Exit and Cancel
        // buttons close it.
        exitDialog.setCancelable(false);
        exitDialog.show();
    }


    /*Function to load those apps that are not downloaded previously */
    public ArrayList<AppInfo> loadUndowloadedApp(ArrayList<AppInfo> listApp) {
        ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();

        if (listApp.size() > 0)
            for (int i = 0; i < listApp.size(); i++) {
                String[] parts = listApp.get(i).getAppUrl().split("=");
                String appUrl = parts[1];
                Log.e("info ", "URl==>" + appUrl);
                // Apps whose package is already in installedPackages are filtered out, so only
                // apps not yet installed are offered in the exit dialog.
                if (!installedPackages.contains(appUrl)) {
                    appInfos.add(listApp.get(i));
                }
            }
        return appInfos;

    }

    /* Check connection Dialog */
    public void no_Internet_Dialouge() {


        /*If there is not a network connection, show a dialog*/

        noInternetDialog = new Dialog(MainActivity.this);
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.dialog_title);
        int dialogWidth = (int) (screenWidth / 1.2);
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        noInternetDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        noInternetDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round);
        noInternetDialog.show();
        noInternetDialog.setCancelable(false);


        //title
        TextView dialog_title = (TextView) noInternetDialog.findViewById(R.id.txt_title);
        dialog_title.setText("Sorry No Internet Connection, Please try again later");
        //dismiss button
        Button cancelBtn = (Button) noInternetDialog.findViewById(R.id.btn_cancel);
        cancelBtn.setText("Cancel");

        Button exitBtn = (Button) noInternetDialog.findViewById(R.id.btn_exit);
        exitBtn.setText("Ok");
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noInternetDialog.dismiss();

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noInternetDialog.cancel();

            }
        });
    }

    /*Show the exit dialog when other apps are available, else finish*/
    @Override
    public void onBackPressed() {
        // The exit dialog reads indices 0 to 3 of appList, so it is shown only with at least four
        // apps and a live connection; otherwise the activity finishes at once.
        if (connectionDetector.isConnectingToInternet() && appList.size() >= 4)
            exit();
        else
            finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        /*Initialize Context*/
        context = this;

        /*Initialize connectionDetector */
        connectionDetector = new ConnectionDetector(this);

        /*last state of user that app is connected to Internet or not*/
        connected = connectionDetector.isConnectingToInternet();
        /*Getting width and height of the screen*/
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        /*Referencing to imageView*/
        mainImage = (ImageView) findViewById(R.id.srcImg);

        /*setting default image of animals that we want to show just on Oncreate Method*/
        mainImage.setImageResource(animalImages.get(0));

        /*Horizontal list of animals*/
        recyclerView = (RecyclerView) findViewById(R.id.animal_recycler);

        recyclerView.setHasFixedSize(true);

        /* Grid Layout manager with a single row */
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 1);


        /*Setting orientation of Grid LAyout Manager to horizontal*/
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        /*Inititalize Media player with raw animal alligator sound*/
        mediaPlayer = MediaPlayer.create(this, R.raw.alligator);

        /*Referencing to Seekbar to chnage volume of music*/
        volumeBar = (SeekBar) findViewById(R.id.soundSeekBar);
        /*Assigning Layout Manager to the RecyclerView*/
        recyclerView.setLayoutManager(gridLayoutManager);

        /*Saving the full view recycler view in memory by using the total size of the array where images are present*/
        recyclerView.setItemViewCacheSize(animalImages.size());

        /*Initialize Adapter*/
        adapter = new AnimalAdapter();

        /*Set adapter to the recyclerview*/
        recyclerView.setAdapter(adapter);


        /* Function of recyclerview to perform operations on click and long click of image view using position*/
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.RecyclerClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    /*On click of each animal the main image is changed accordingly*/
                    mainImage.setImageResource(animalImages.get(position));

                    // The old player is stopped and released before a new one is created for the
                    // tapped animal's sound; any failure while switching is ignored so a tap never
                    // crashes the activity.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying())
                        /*If player is already playing stop the music*/
                            mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                    /*Create the media player for the new resource id*/
                    mediaPlayer = MediaPlayer.create(MainActivity.this, animalSounds.get(position));
                    mediaPlayer.setOnCompletionListener(completionListener);
                    mediaPlayer.start();
                } catch (Exception e) {
                }
            }

            @Override
            public void onLongClick(View view, final int position) {
            }
        }));

        /*Setting of Audio manager to volume bar*/

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        /*Setting max level to volume bar*/
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        /*Setting the bar to the current volume*/
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The current volume is kept so that unmuting can restore it.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Moving the bar sets the music stream volume directly and becomes the level
                // restored after unmute.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                savedVolume = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        /*Setting the completion Listerger to media player*/
        mediaPlayer.setOnCompletionListener(completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends the main image returns to the first animal and any
                // highlighted item loses its background.
                mainImage.setImageResource(animalImages.get(0));

                /*if an item is selected*/
                if (selectedItem != null) {
                    /*Reset the background of the selected item*/
                    selectedItem.setBackgroundDrawable(null);
                    adapter.notifyDataSetChanged();

                }
            }
        });
        /*Setting animation*/

        pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(300);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        /*Packages already installed, left out of the list of other apps*/
        for (ApplicationInfo installed : getPackageManager().getInstalledApplications(0))
            installedPackages.add(installed.packageName);
        if (connected) {
            /*Load the list of other apps of the publisher*/
            xmlParsingUsingVolley(appListUrl);
        }
        muteButton = (ImageView) findViewById(R.id.mutebtn);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                /*Toggle between mute and the saved volume*/
                if (muteState == 0) {
                    muteState++;
                    muteButton.setImageResource(R.drawable.mute_off);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                } else {
                    muteState = 0;
                    muteButton.setImageResource(R.drawable.mute_on);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                    volumeBar.setProgress(savedVolume);


                }
            }
        });
    }

    /*Class to create adapter fro recyclerview*/
    public class AnimalAdapter extends RecyclerView.Adapter<AnimalAdapter.AnimalViewHolder> {

        @Override
        public AnimalViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.phoneicon_adapter_item, parent, false);
            return new AnimalViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AnimalViewHolder animalViewHolder, int position) {

            // Each card is a third of the screen width tall and its image a quarter of the width
            // wide, e.g. 360 by 270 on a 1080 wide screen.
            animalViewHolder.cardView.getLayoutParams().height = screenWidth / 3;

            animalViewHolder.animalImage.getLayoutParams().width = screenWidth / 4;
            animalViewHolder.animalImage.getLayoutParams().height = screenWidth / 3;
            Glide.with(context)

                    .load(animalImages.get(position))
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)

                    .into(animalViewHolder.animalImage);


            animalViewHolder.animalName.setText(animalNames.get(position));

        }

        @Override
        public int getItemCount() {
            // The item count comes from the sound list, so the image, sound and name lists must
            // stay the same length and in the same order.
            return animalSounds.size();
        }

        class AnimalViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            RelativeLayout iconLayout;
            ImageView animalImage;
            TextView animalName;

            public AnimalViewHolder(View itemView) {
                super(itemView);
                iconLayout = (RelativeLayout) itemView.findViewById(R.id.iconRelativeLayoutdc);
                cardView = (CardView) itemView.findViewById(R.id.iconCardView);
                animalImage = (ImageView) itemView.findViewById(R.id.ivPic);
                animalName = (TextView) itemView.findViewById(R.id.txtAnimalName);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {

            case (R.id.more):
                // connected is read once in onCreate, so these store links and the banner follow
                // the state at start, not the current one.
                if (connected) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                } else
                    no_Internet_Dialouge();
                break;
            case (R.id.action_like):
                if (connected) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));

                } else
                    no_Internet_Dialouge();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The banner is loaded on every resume while connected, replacing the AdView of the
        // previous resume.
        if (connected) {

            loadBannerAd();


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*Release the player and the banner*/
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (adView != null)
            adView.destroy();
    }


    public void xmlParsingUsingVolley(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    /*Do not process DOCTYPE declarations or external entities*/
                    try {
                        // DOCTYPE declarations are refused so the downloaded XML cannot pull in
                        // external entities; a parser lacking this feature falls back to turning
                        // off entity expansion only.
                        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException ignored) {
                        // the parser does not support this feature
                    }
                    dbf.setExpandEntityReferences(false);
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(response));
                    Document doc = db.parse(is);
                    NodeList nodeList = doc.getElementsByTagName("app");
                    ArrayList<AppInfo> updatedApplist = new ArrayList<AppInfo>();
                    updatedApplist.clear();
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element appElement = (Element) nodeList.item(i);
                        AppInfo appInfo = new AppInfo();
                        appInfo.setAppName(getTagValue("name", appElement));
                        appInfo.setAppUrl(getTagValue("url", appElement));
                        appInfo.setImgUrl(getTagValue("image", appElement));
                        updatedApplist.add(appInfo);
                    }
                    // The filtered list is used only when it still holds at least four apps, since
                    // the exit dialog needs four; otherwise the full unfiltered list is added so
                    // the dialog can still be shown.
                    ArrayList<AppInfo> appList = loadUndowloadedApp(updatedApplist);

                    if (appList.size() >= 4) {
                        // Results are appended rather than replacing the field, so a repeated load
                        // would add duplicates; the local name hides the field, hence the explicit
                        // MainActivity.this.
                        MainActivity.this.appList.addAll(appList);
                    } else {
                        MainActivity.this.appList.addAll(updatedApplist);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.e(" Network Erroe ", "error_network_timeout");
                }
            }
        });
        // A new request queue is created for each call; the parsed list is filled only after the
        // response arrives, so early back presses see an empty list.
        Volley.newRequestQueue(MainActivity.this).add(stringRequest);

    }

}
