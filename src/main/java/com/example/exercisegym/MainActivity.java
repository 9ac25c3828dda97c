/*
 * Home screen that hosts a fragment container, a banner ad above btnEmpezar and app-open ads, and
 * routes its buttons to settings, the routine menu, the day view and the report. It opens on
 * DayFragment. btnEmpezar reloads DayFragment after setting DayFragment.indexRutina to 0 and
 * clearing RutinasFragment.lista, while btnInforme swaps in InformeFragment. Before each switch,
 * the static fragmentManager is set to this activity's support manager. startAlarm schedules a
 * broadcast to AlarmNotificationReceiver, either once or daily.
 */
package com.example.exercisegym;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {
    TextView txtCal;
    TextView txtTiempo;
    TextView txtEjercicios;
    ImageView btnsettings;
    BottomNavigationView bottomNavigation;
   
    LinearLayout btnInforme;
    LinearLayout btnRutina;
    ImageView btnEmpezar;
    /**
     * Public and static; set to this activity's support manager before each fragment switch below.
     */
    public static FragmentManager fragmentManager;

    /**
     * Created in onCreate and used again in onResume, which the lifecycle always runs afterwards.
     */
    private AppOpenAdManager appOpenAdManager;

    private AdView mAdView;
    RelativeLayout idqmlAnuncioBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txtCal=findViewById(R.id.txtCal);
        txtTiempo=findViewById(R.id.txtTiempo);
        txtEjercicios=findViewById(R.id.txtEjercicios);
        btnInforme=findViewById(R.id.btnInforme);
        btnRutina=findViewById(R.id.btnRutina);
        btnEmpezar=findViewById(R.id.btnEmpezar);
        btnsettings=findViewById(R.id.btnsettings);





        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);




        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        idqmlAnuncioBanner = findViewById(R.id.idqmlAnuncioBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        // Places the banner above the start button, with its width from getAdSize.
        adParams.addRule(RelativeLayout.ABOVE,R.id.btnEmpezar);
        adView.setLayoutParams(adParams);
        adView.setAdSize(getAdSize());
        idqmlAnuncioBanner.addView(adView);
        adView.loadAd(adRequest);
        
        appOpenAdManager = new AppOpenAdManager();

        // Tries an app-open ad at launch with an empty completion callback. Because onResume
        // follows, launch makes two such calls in a row.
        appOpenAdManager.showAdIfAvailable(
                MainActivity.this,
                new OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                }
            });
        
        btnsettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(MainActivity.this,MyPreferencesActivity.class);
                startActivity(intent);
            }
        });

        btnEmpezar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With indexRutina 0, EjerciciosActivity stores progress under keys that carry no
                // routine number.
                DayFragment.indexRutina=0;
                // Empties the shared routine list before the day view is rebuilt.
                RutinasFragment.lista.clear();
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.container, new DayFragment()).commit();
            }
        });
        btnRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(MainActivity.this,MenuPrincipalActivity.class);
                startActivity(intent);


            }
        });
        btnInforme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.container, new InformeFragment()).commit();
            }
        });
        // Sets DayFragment as the first screen in the container.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.container, new DayFragment()).commit();


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.manin_menu, menu);
        return true;
    }



    /**
     * With repetir false, one broadcast fires 3 s from now. With repetir true, one fires daily
     * from today at 15:20, keeping the current seconds and milliseconds. If that time has already
     * passed, AlarmManager delivers the first broadcast at once. Request code 0 with the same
     * intent gives the same PendingIntent, so a new call replaces the earlier alarm.
     */
    private void startAlarm(boolean parar,boolean repetir) {
        // we call broadcast using pendingIntent
        AlarmManager alarmManager = (AlarmManager)   getSystemService(ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 15);
        calendar.set(Calendar.MINUTE, 20);

        Intent intent = new Intent(this, AlarmNotificationReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,0 , intent, PendingIntent.FLAG_IMMUTABLE);
        if(!repetir){
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+3000, pendingIntent);

        }
        else{

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }


    /**
     * Same width rule as the workout screen: screen pixels divided by density give the anchored
     * banner width in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Callback passed to AppOpenAdManager.showAdIfAvailable. Both uses here have empty bodies, so
     * nothing waits for an ad to close.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
    @Override
    public void onResume() {
        // Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAdIfAvailable(MainActivity.this, new OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {
            }
        });
        super.onResume();
    }
}
