/*
 * Runs one workout from ScrollingDetalleRutinaActivity.lista, entry by entry, as a rest countdown
 * followed by either a timed exercise countdown or a repetition set the user confirms. A
 * java.util.Timer ticks once a second and, on the UI thread, calls tiempoDescanso while
 * descansando is set and setTiempoEjercicio once the rest is over. Only SiguienteEjercicio
 * advances index. It stores the completion percentage, then either loads the next entry through
 * SetDatos and restarts the rest, or stops the timer and opens FinalEjercicioActivity after the
 * last entry. When voice is enabled, hablar speaks entry names and the counts 3, 2, 1.
 */
package com.example.exercisegym;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.adprogressbarlib.AdCircleProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class EjerciciosActivity extends AppCompatActivity {
    TextToSpeech tts;
    /**
     * Seconds left in the current rest. The stored setting replaces it at the end of onCreate, and
     * tiempoDescandoReset restores it before each later rest.
     */
    int tiempoDescando=20;
    /**
     * Rest length from settings, which SiguienteEjercicio copies back into tiempoDescando before
     * each rest after the first.
     */
    int tiempoDescandoReset=20;
    /**
     * Ring step per rest second, set in SetDatos so that tiempoDescando * porcientoTiempo starts
     * near 100.
     */
    int porcientoTiempo=0;
    AdCircleProgress adCircleProgress;
    LinearLayout linearDescanso;
    LinearLayout linearejercicioNum;
    LinearLayout linearRutina;
    ImageView imgEjercicio;

    ImageView imgPausePlay;
    ImageView imgSiguienteDescando;
    ImageView btnSiguienteEjercicio;
    ImageView imgPausePlayEjercicio;
    TextView txtnombreDescanso;

    TextView txtCantidad;
    TextView txtNombre;
    TextView txtCantidadSegundos;
    TextView txtejercicioNum;
    TextView txtejercicioNumTotal;
    /**
     * True while the rest countdown runs; a tick runs the exercise countdown only when this is
     * false.
     */
    boolean descansando=true;
    /**
     * Halts only the rest countdown and the spoken numbers. The exercise countdown is paused by
     * clearing EjercicioTiempo instead.
     */
    boolean pausa=false;
    /**
     * True while a timed exercise should count down; each tick checks it together with
     * descansando.
     */
    boolean EjercicioTiempo=false;
    /**
     * Seconds left in a timed exercise. It is loaded from the entry's getTime when its rest ends,
     * and setTiempoEjercicio decrements it.
     */
    public int tiempoEjercicio=30;
    /**
     * Position of the current entry in ScrollingDetalleRutinaActivity.lista.
     */
    public int index=0;
    RelativeLayout idqmlAnuncioBanner;
    MediaPlayer mp;
    /**
     * Read from preferences at the end of onCreate. hablar does nothing while it is false, and
     * onBackPressed clears it.
     */
    boolean vozActiva;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicios);
        // Keeps the display from timing out while countdowns run untouched.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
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
        // Places the banner below the exercise image; its width comes from getAdSize.
        adParams.addRule(RelativeLayout.BELOW,R.id.imgEjercicio);
        adView.setLayoutParams(adParams);
        adView.setAdSize(getAdSize());
        idqmlAnuncioBanner.addView(adView);
        adView.loadAd(adRequest);
        // Whistle played by tiempoDescanso on the last rest second and released in onDestroy.
        mp = MediaPlayer.create(this, R.raw.silbato);
        adCircleProgress = findViewById(R.id.pgb_progress);
        linearDescanso=findViewById(R.id.linearDescanso);
        linearejercicioNum=findViewById(R.id.linearejercicioNum);
        linearRutina=findViewById(R.id.linearRutina);
        imgEjercicio=findViewById(R.id.imgEjercicio);
        imgPausePlay=findViewById(R.id.imgPausePlay);
        imgSiguienteDescando=findViewById(R.id.imgSiguienteDescando);


        txtCantidad=findViewById(R.id.txtCantidad);
        txtNombre=findViewById(R.id.txtNombre);
        txtnombreDescanso=findViewById(R.id.txtnombreDescanso);
        txtCantidadSegundos=findViewById(R.id.txtCantidadSegundos);
        txtejercicioNum=findViewById(R.id.txtejercicioNum);
        txtejercicioNumTotal=findViewById(R.id.txtejercicioNumTotal);
        // Shows the total as "/N". The list must not be empty, since the next lines read entry 0.
        txtejercicioNumTotal.setText("/"+ScrollingDetalleRutinaActivity.lista.size());
        btnSiguienteEjercicio=findViewById(R.id.btnSiguienteEjercicio);
        imgPausePlayEjercicio=findViewById(R.id.imgPausePlayEjercicio);

        // The rest view shows the name of the entry that comes next.
        txtnombreDescanso.setText(ScrollingDetalleRutinaActivity.lista.get(index).getNombre());

        // Runs before vozActiva is read from preferences, so vozActiva still holds false here and
        // the first announcement is not spoken.
        SetDatos();

        // The TimerTask runs off the main thread, so every tick is posted to the UI thread before
        // views are touched. Ticks start at once and repeat every 1000 ms.
        // FinalEjercicioActivity.time counts every tick, paused or not, until the workout ends or the
        // screen is destroyed. The exercise countdown waits for the rest to end.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            FinalEjercicioActivity.time++;
                        if(descansando){tiempoDescanso();}
                        if(EjercicioTiempo && !descansando){setTiempoEjercicio();}


                    }
                });
            }
        }, 0, 1000);


        btnSiguienteEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Skips the current entry. Both countdowns stop, and SiguienteEjercicio either
                    // sets descansando again for the next rest or finishes the workout.
                    descansando=false;
                    EjercicioTiempo=false;
                    SiguienteEjercicio();
            }
        });

        imgSiguienteDescando.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Ends the rest early. With tiempoDescando at 0, the next tick leaves the
                    // rest, and that step reloads tiempoEjercicio from the entry anyway.
                    tiempoEjercicio=ScrollingDetalleRutinaActivity.lista.get(index).getTime();
                    tiempoDescando=0;

            }
        });


        imgPausePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows pause while the rest runs and play while it is halted.
                pausa=!pausa;
                if(!pausa){imgPausePlay.setImageResource(R.drawable.ic_pause_gray);}
                else{imgPausePlay.setImageResource(R.drawable.ic_play_arrow_black_24dp);}

            }
        });

        imgPausePlayEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a timed entry, the button pauses and resumes the exercise countdown. For a
                // repetition entry, it marks the set done and moves on.
                if(ScrollingDetalleRutinaActivity.lista.get(index).getTime()>0) {
                    EjercicioTiempo = !EjercicioTiempo;
                    if (EjercicioTiempo) {
                        imgPausePlayEjercicio.setImageResource(R.drawable.ic_pause_gray);
                    } else {
                        imgPausePlayEjercicio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    }
                }else{
                    descansando=false;
                    EjercicioTiempo=false;
                    SiguienteEjercicio();
                }
            }
        });


        // Display an interstitial ad
        if (AnunciosURL.mInterstitialAd != null) {
            // Shows the interstitial only if AnunciosURL already holds a loaded one; otherwise it
            // is logged and skipped.
            AnunciosURL.mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

        // These values are read after the first SetDatos call, so the ring step is set again here
        // for the stored rest time. The stored value is a string and must parse as an int.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( getBaseContext());
        // Stored rest length in seconds, default "30". For example, 30 gives porcientoTiempo
        // 100/30 = 3 by integer division, so the ring starts at 90 rather than 100.
        String tiempo = prefs.getString("tiempoDescando","30");
        this.tiempoDescandoReset=Integer.parseInt(tiempo);
        this.tiempoDescando=Integer.parseInt(tiempo);
        porcientoTiempo=100/tiempoDescando;
        vozActiva= prefs.getBoolean("vozActiva",true);

    }

    /**
     * One tick of a timed exercise. With getTime 5, ticks show /4, /3, /2, /1, /0 and speak 3, 2,
     * 1. The next tick finds 0, calls SiguienteEjercicio and clears EjercicioTiempo, so ticks skip
     * this until tiempoDescanso sets it again. The decrement that follows is overwritten when that
     * rest ends.
     */
    void setTiempoEjercicio(){

        if(this.tiempoEjercicio==0){SiguienteEjercicio();this.EjercicioTiempo=false;}
        this.tiempoEjercicio--;
        txtCantidadSegundos.setText("/"+this.tiempoEjercicio);

        // Speaks the last three seconds unless pausa is set.
        if(tiempoEjercicio<4 && tiempoEjercicio>0){if(!pausa){hablar(""+tiempoEjercicio);}}


    }
    /**
     * Loads the entry at index into the exercise views and announces it. It recomputes the ring
     * step from tiempoDescando, so callers must set tiempoDescando first, as SiguienteEjercicio
     * does. A positive getTime marks a timed entry: its seconds are loaded and EjercicioTiempo is
     * set, but ticks wait for descansando to clear. Otherwise the repetition count and check icon
     * show, and only a tap moves on.
     */
    void SetDatos(){

        porcientoTiempo=100/tiempoDescando;
        imgEjercicio.setImageResource(ScrollingDetalleRutinaActivity.lista.get(index).getImg());
        txtNombre.setText(ScrollingDetalleRutinaActivity.lista.get(index).getNombre());

        // Announces the rest label followed by the entry name.
        hablar(getResources().getString(R.string.txt_descanso)+" , "+txtNombre.getText().toString());

        if(ScrollingDetalleRutinaActivity.lista.get(index).getTime()>0){
            txtCantidad.setText(" s"+ScrollingDetalleRutinaActivity.lista.get(index).getTime());
            imgPausePlayEjercicio.setImageResource(R.drawable.ic_pause_gray);
            txtCantidadSegundos.setVisibility(View.VISIBLE);
            tiempoEjercicio=ScrollingDetalleRutinaActivity.lista.get(index).getTime();
            this.EjercicioTiempo=true;
            Log.e("aqui1221", "aqui3342");
        }else{
            txtCantidad.setText(" x"+ScrollingDetalleRutinaActivity.lista.get(index).getRep());
            imgPausePlayEjercicio.setImageResource(R.drawable.ic_check_circle_black_24dp);
            txtCantidadSegundos.setVisibility(View.INVISIBLE);
        }

        // Shows the one-based position in quotes; index 0 shows "1".
        txtejercicioNum.setText("\""+(index+1)+"\"");
    }

    /**
     * QUEUE_FLUSH drops anything still queued, so each new number replaces older speech instead of
     * lagging behind it.
     */
    private void ConvertTextToSpeech(String texto) {
        // A null or empty text is replaced by a fixed fallback phrase.
        if(texto==null||"".equals(texto))
        {
            texto = "Content not available";tts.speak(texto, TextToSpeech.QUEUE_FLUSH, null);
        }else{tts.speak(texto, TextToSpeech.QUEUE_FLUSH, null);}

    }

    /**
     * Builds the engine on the first call, and that text is spoken once it finishes initializing;
     * later calls speak on the same engine. Nothing is spoken while vozActiva is false.
     */
    void hablar(String texto){
        if(vozActiva) {
            if(tts!=null){ConvertTextToSpeech(texto);return;}

            // The listener captures texto and speaks it only if initialization succeeds and the
            // default locale is usable. Otherwise the text is logged and dropped, while tts stays
            // assigned for later calls.
            tts = new TextToSpeech(EjerciciosActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(Locale.getDefault());
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                        } else {
                            ConvertTextToSpeech(texto);

                        }
                    } else
                        Log.e("error", "Initilization Failed!");

                }
            });
        }

    }


    /**
     * Records progress, then moves to the next entry or ends the workout. Progress is the share of
     * entries done, truncated: index 2 of 8 gives (3/8)*100 = 37.5, stored as 37, and the last
     * entry gives 100. The key joins nivel, DayFragment.indexRutina (left out when 0) and
     * DayFragment.index; nivel 1, indexRutina 2 and index 5 give nivel1rutina1dia25.
     */
    void SiguienteEjercicio(){
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int resul=(int)((index+1f)/ScrollingDetalleRutinaActivity.lista.size()*100);
        if(DayFragment.indexRutina==0){
        editor.putInt("nivel"+ScrollingDetalleRutinaActivity.nivel+"rutina1dia"+DayFragment.index, resul);}
        else{
            editor.putInt("nivel"+ScrollingDetalleRutinaActivity.nivel+"rutina1dia"+DayFragment.indexRutina+""+DayFragment.index, resul);
        }
        Log.e("diaActual","diaActual "+DayFragment.diaActual+" index   "+DayFragment.index);
        // The edit is applied only when the day being run is DayFragment.diaActual; otherwise the
        // put is discarded.
        if(DayFragment.diaActual==DayFragment.index) {
            editor.apply();
        }

        // After the last entry, ticks stop before leaving, so neither countdown nor the elapsed
        // time keeps running.
        if(index==ScrollingDetalleRutinaActivity.lista.size()-1) {
            timer.cancel();

            // Display an interstitial ad
            if (AnunciosURL.mInterstitialAd != null) {
                AnunciosURL.mInterstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }

            // This activity is not finished here and stays on the back stack.
            startActivity(new Intent(EjerciciosActivity.this, FinalEjercicioActivity.class));

        }
        else{
            // Clears the rest pause and switches back to the rest view before the next entry
            // loads.
            pausa=false;
            adCircleProgress.setVisibility(View.VISIBLE);
            linearDescanso.setVisibility(View.VISIBLE);
            linearejercicioNum.setVisibility(View.GONE);
            linearRutina.setVisibility(View.GONE);

            // The reset must come before SetDatos, which divides by tiempoDescando.
            tiempoDescando=tiempoDescandoReset;
            descansando=true;
            // Index advances before the next entry's name and data are read.
            index++;

            txtnombreDescanso.setText(ScrollingDetalleRutinaActivity.lista.get(index).getNombre());
            SetDatos();


        }

    }

    @Override
    public void onResume() {
        // Restarts the elapsed-seconds count on every resume, so it covers only the time since the
        // screen was last resumed.
        FinalEjercicioActivity.time=0;
        // Before the first entry is done, returning resets the flags to a running rest with no
        // exercise countdown.
        if(index==0){ descansando=true; pausa=false; EjercicioTiempo=false;}

        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onBackPressed() {
        // Clears both countdown flags and silences speech before leaving. onDestroy stops the timer.
        descansando=false;
        EjercicioTiempo=false;
        vozActiva=false;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, shuts down the speech engine if one was built, and frees the
        // whistle player.
        timer.cancel();
        if(tts!=null){tts.shutdown();}
        mp.release();
        super.onDestroy();
    }

    /**
     * One rest tick. For a 3-second rest the step is 33. The ticks show 2, 1, 0 with rings 66, 33,
     * 0 and speak 2 and 1, and the tick that starts at 1 plays the whistle. The tick that finds 0
     * leaves the rest, shows the exercise views and, for a timed entry, loads tiempoEjercicio and
     * sets EjercicioTiempo.
     */
    void tiempoDescanso(){

        linearDescanso.setVisibility(View.VISIBLE);
        adCircleProgress.setVisibility(View.VISIBLE);
        linearRutina.setVisibility(View.GONE);
        linearejercicioNum.setVisibility(View.GONE);

        // start the sound
        if(tiempoDescando==1){mp.start();}

        if(tiempoDescando==0){
            descansando=false;
            linearDescanso.setVisibility(View.GONE);
            linearRutina.setVisibility(View.VISIBLE);
            linearejercicioNum.setVisibility(View.VISIBLE);
            adCircleProgress.setVisibility(View.GONE);
            tiempoEjercicio=ScrollingDetalleRutinaActivity.lista.get(index).getTime();
            if(ScrollingDetalleRutinaActivity.lista.get(index).getTime()>0) {
            this.EjercicioTiempo=true;}
        }
        else{
            // pausa freezes the count, while the views are set again on each tick either way.
            if(!pausa) {this.tiempoDescando--;}
            linearDescanso.setVisibility(View.VISIBLE);
            linearRutina.setVisibility(View.GONE);
            linearejercicioNum.setVisibility(View.GONE);
            adCircleProgress.setVisibility(View.VISIBLE);
        }

        if(tiempoDescando<4 && tiempoDescando>0){if(!pausa){hablar(""+tiempoDescando);}}
        // The ring value is count times step; a 20 s rest with step 5 starts at 100.
        adCircleProgress.setAdProgress(tiempoDescando*porcientoTiempo);
        adCircleProgress.setText(""+tiempoDescando);

    }


    /**
     * Ad width in dp is pixels divided by density; 1080 px at density 2.75 gives 392.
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

}
