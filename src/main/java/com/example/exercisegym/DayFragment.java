/*
 * Shows a 30-day plan as a list whose rows are either numbered training days or rest days, each
 * with a saved completion percentage. onCreateView inflates the layout and looks up the header
 * views once. onResume needs those views: it sets the banner and level markers, rebuilds the day
 * list, fills in percentages from shared preferences, and calls setList to attach a fresh adapter
 * and tap listener. A tap records the row in the static index and opens either the training detail
 * screen or the rest screen, sometimes after showing the shared interstitial ad. The static fields
 * keep their values across fragment instances; indexRutina is only read here and picks both the
 * banner branch and the preference key scheme.
 */
package com.example.exercisegym;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adprogressbarlib.AdCircleProgress;

import java.util.ArrayList;
import java.util.List;

public class DayFragment extends Fragment {
    /**
     * Position of the last tapped row, written by the tap listener. onResume also reads it to pick
     * the banner when indexRutina is not 0, and values other than 0, 1 or 2 leave the banner
     * unchanged.
     */
    public static int index;
    /**
     * Read but never assigned in this class. At 0 it selects the level markers and the plain
     * preference keys; any other value is inserted into the preference key before the day index.
     */
    public static int indexRutina;

    Button btntxtMaindia;
    ImageView imgBanner;
    TextView txtNivel;
    ImageView txtNivelUno;
    ImageView txtNivelDos;
    ImageView txtNiveltres;
    LinearLayout linearPrinciapl;
    TextView txtNombre;
    int semana;
    int dias;
    int time;
    TextView txtMaindia;

    View view;


    /**
     * Counts taps on training-day rows for as long as this fragment instance lives, and wraps back
     * to 0 on the fourth one. The ad is therefore offered on taps 4, 8, 12 and so on, and rest-day
     * taps never count.
     */
    int click = 0;
    public static List<LinearLayout> listaBtnDescanso = new ArrayList<>();
    public static List<ImageView> listaImgDescanso = new ArrayList<>();
    /**
     * Backing list for the adapter. RVAdapter keeps this same object, so onResume clears and
     * refills it in place before setList wraps it in a new adapter.
     */
    List<Dias> lista = new ArrayList<>();
    int diasCompletados = 0;
    List<TextView> listatxtDias = new ArrayList<>();
    List<RelativeLayout> listaBtnDias = new ArrayList<>();
    List<ImageView> listaimgDay = new ArrayList<>();
    List<ImageView> listimgLine = new ArrayList<>();

    /**
     * Ends each onResume as the highest list index with a saved value, or 0 if none is saved.
     */
    public static int diaActual=0;

    boolean direccion = true;

    private ListView lvProduct;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Packs the two strings into the fragment arguments under ARG_PARAM1 and ARG_PARAM2. The
     * framework keeps arguments when it recreates a fragment.
     */
    public static DayFragment newInstance(String param1, String param2) {
        DayFragment fragment = new DayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so values must
     * travel in arguments, as newInstance does, not in constructor parameters.
     */
    public DayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_day, container, false);

        // Views are looked up once and kept in fields. onResume uses imgBanner and the level
        // markers, which relies on onCreateView having run first.
        btntxtMaindia = view.findViewById(R.id.btntxtMaindia);
        imgBanner = view.findViewById(R.id.imgBanner);
        txtNivel = view.findViewById(R.id.txtNivel);
        txtNivelUno = view.findViewById(R.id.txtNivelUno);
        txtNivelDos = view.findViewById(R.id.txtNivelDos);
        txtNiveltres = view.findViewById(R.id.txtNiveltres);
        linearPrinciapl = view.findViewById(R.id.linearPrinciapl);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.BLACK);


        return view;
    }



    @Override
    public void onResume() {

        // Level markers only change for the default routine. Nivel 1 shows the label and one
        // marker, 2 adds the second, 3 adds the third, and any other nivel makes none visible.
        // Nothing here ever hides them again.
        if (indexRutina==0){
            imgBanner.setImageResource(R.drawable.menumain);
            if(ScrollingDetalleRutinaActivity.nivel==1){
                txtNivel.setVisibility(View.VISIBLE);
                txtNivelUno.setVisibility(View.VISIBLE);
            }else if (ScrollingDetalleRutinaActivity.nivel==2){
                txtNivel.setVisibility(View.VISIBLE);
                txtNivelUno.setVisibility(View.VISIBLE);
                txtNivelDos.setVisibility(View.VISIBLE);
            }else if (ScrollingDetalleRutinaActivity.nivel==3){
                txtNivel.setVisibility(View.VISIBLE);
                txtNivelUno.setVisibility(View.VISIBLE);
                txtNivelDos.setVisibility(View.VISIBLE);
                txtNiveltres.setVisibility(View.VISIBLE);
            }
        }else {
            switch (index) {
                case 0:
                    imgBanner.setImageResource(R.drawable.menumain);
                    break;
                case 1:
                    imgBanner.setImageResource(R.drawable.menumain);
                    break;
                case 2:
                    imgBanner.setImageResource(R.drawable.menumain);

                    break;
            }
        }

        //Los agrega como los dias del 1 al 30 en el arreglo; hasta el dia 25, cada quinto es descanso (dia 0)
        lista.clear();
        // posicion counts 1 to 5 through the first 25 entries and resets on 5, so indices 4, 9,
        // 14, 19 and 24 become rest entries. Numbered entries keep i + 1, so the list reads 1, 2,
        // 3, 4, rest, 6 and so on, and the numbers 5, 10, 15, 20 and 25 never appear. Indices 25
        // to 29 hold days 26 to 30.
        int posicion=0;

        for (int i=0;i<30;i++){
            if(i>24){
                lista.add(new Dias(i+1, 0, 0, 0));
            }else{
                posicion++;
                if (posicion==5){
                    lista.add(new Dias( 0, 0, 0, 0));
                    posicion=0;
                }else{
                    lista.add(new Dias(i + 1, 0, 0, 0));
                }

            }


        }

        // Reset before the scan so that a routine with nothing saved leaves it at 0 rather than a
        // value from an earlier resume.
        diaActual=0;
        if (indexRutina==0){
            SharedPreferences preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

            for (int i = 0; i < lista.size(); i++) {
                // 999 is returned when the key is absent, so it marks an unsaved day. For example,
                // nivel 2 at index 7 reads key nivel2rutina1dia7. Rest entries are looked up like
                // any other index.
                int porcentaje = preferences.getInt("nivel"+ScrollingDetalleRutinaActivity.nivel+"rutina1dia" + i, 999);
                if (porcentaje != 999) {

                    lista.get(i).setPorcentaje(porcentaje);
                    diaActual=i;
                } else {
                    lista.get(i).setPorcentaje(0);
                }
            }
        }else {
            SharedPreferences preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

            for (int i = 0; i < lista.size(); i++) {
                // indexRutina and i are joined as text after the prefix. For example, nivel 1,
                // indexRutina 3 and index 12 read key nivel1rutina1dia312.
                int porcentaje = preferences.getInt("nivel"+ScrollingDetalleRutinaActivity.nivel+"rutina1dia" + indexRutina  + i, 999);
                if (porcentaje != 999) {

                    lista.get(i).setPorcentaje(porcentaje);
                    diaActual=i;
                } else {
                    lista.get(i).setPorcentaje(0);
                }
            }
        }

        // The RecyclerView lookup and its cache settings are applied again on every resume.
        rv = view.findViewById(R.id.rv);

        rv.setHasFixedSize(true);

        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Must run after lista has been refilled, since the new adapter binds rows straight from
        // it.
        setList();
        super.onResume();
    }




    /**
     * Builds a new adapter and new tap handling on each call, so every row is bound again from the
     * current contents of lista.
     */
    void setList(){


        //Asigna el adapter
        adapter = new RVAdapter(lista);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());


//******************Gestos*****************************

        GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Only a completed single tap returns true. Downs, scrolls and flings keep the default
            // false, so scrolling passes through to the list.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        // Each resume builds the list again: the listener of the last one is replaced, not kept.
        if (toque != null) {
            rv.removeOnItemTouchListener(toque);
        }
        rv.addOnItemTouchListener(toque = new RecyclerView.OnItemTouchListener() {


            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                try {
                    // findChildViewUnder returns null when the touch falls between or past rows,
                    // and the event is then ignored.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());

                    if(child!=null && mGestureDetector.onTouchEvent(e)) {

                        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                        // child has no adapter position. lista.get(-1) then throws, and the catch
                        // below turns that into a printed stack trace and a false return.
                        int position = rv.getChildAdapterPosition(child);

                        if (lista.get(position).getDia() != 0) {

                            // Only taps on training days advance the counter; index records the
                            // tapped row either way.
                            click++;
                            index=position;

                            // When the shared ad has not loaded, the counter still resets, so that
                            // fourth tap passes without an ad.
                            if (click == 4) {
                                if (AnunciosURL.mInterstitialAd != null) {
                                    AnunciosURL.mInterstitialAd.show(getActivity());
                                } else {
                                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                }
                                click = 0;

                                Log.e("anuncio", "funciona");


                            }
                            // The detail screen opens whether or not an ad was shown.
                            startActivity(new Intent(getContext(), ScrollingDetalleRutinaActivity.class));
                        }else {
                            // Rest rows offer the ad on every tap, when it is loaded, and leave
                            // click unchanged.
                            index = position;
                            if (AnunciosURL.mInterstitialAd != null) {
                                AnunciosURL.mInterstitialAd.show(getActivity());
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                            startActivity(new Intent(getContext(), DescansoActivity.class));

                        }

                        // Returning true claims the rest of this gesture for this listener, whose
                        // onTouchEvent does nothing.
                        return true;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                // Any other event, including a failed lookup, returns false and leaves normal
                // scrolling and child touches in place.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }



    //Cosas del recyclerview

    RecyclerView rv;
    RVAdapter adapter;
    /**
     * Holds the listener last added by setList so the next call can remove it before adding its
     * replacement.
     */
    RecyclerView.OnItemTouchListener toque;


    /**
     * Binds each Dias to a plantilla_dias row. It holds the list passed in, not a copy.
     */
    class RVAdapter extends RecyclerView.Adapter<RVAdapter.DiaViewHolder> {

        public class DiaViewHolder extends RecyclerView.ViewHolder {
            LinearLayout linerDia;
            CardView cv;
            TextView txtDia;
            ImageView imgDiaDescanso;
            LinearLayout linearPrinciapl;
            TextView txttituloDia;
            AdCircleProgress adCircleProgress;




            DiaViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtDia = itemView.findViewById(R.id.txtDia);
                imgDiaDescanso= itemView.findViewById(R.id.imgDiaDescanso);
                linearPrinciapl= itemView.findViewById(R.id.linearPrinciapl);
                txttituloDia= itemView.findViewById(R.id.txttituloDia);
                adCircleProgress = itemView.findViewById(R.id.pgb_progress);


            }
        }

        List<Dias> listaDias;

        RVAdapter(List<Dias> listaDias){
            this.listaDias = listaDias;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public DiaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plantilla_dias, viewGroup, false);
            return new DiaViewHolder(v);
        }

        /**
         * Rows are recycled, so every branch sets the visibility of the day number, the icon and
         * the progress ring, and sets the background. A row therefore never carries over the look
         * of the day it showed before.
         */
        @Override
        public void onBindViewHolder(DiaViewHolder holder, int i) {

            // A day of 0 shows no number or title. A recycled rest row gets its number, title and
            // background back.
            if (listaDias.get(i).getDia() != 0) {
                holder.txtDia.setText(listaDias.get(i).getDia() + "");
                holder.txtDia.setVisibility(View.VISIBLE);
                holder.txttituloDia.setText(R.string.txt_day);
                holder.linearPrinciapl.setBackgroundResource(0);
            }else {
                holder.txtDia.setText("");
                holder.txttituloDia.setText("");

            }
            if(listaDias.get(i).getDia()==0){
                holder.imgDiaDescanso.setImageResource(R.drawable.ic_descanso);
                holder.imgDiaDescanso.setVisibility(View.VISIBLE);
                holder.txtDia.setVisibility(View.GONE);
                holder.adCircleProgress.setVisibility(View.GONE);
                holder.linearPrinciapl.setBackgroundResource(R.drawable.redonderar_descanso);
            }else {
                // A day counts as complete at 100 or more. 100 shows the check icon, while 99
                // shows the ring with 99%.
                if (listaDias.get(i).getPorcentaje()>=100){
                    holder.imgDiaDescanso.setImageResource(R.drawable.ic_check_circle_black_24dp);
                    holder.imgDiaDescanso.setVisibility(View.VISIBLE);
                    holder.adCircleProgress.setVisibility(View.GONE);
                }else{
                    holder.imgDiaDescanso.setVisibility(View.GONE);
                    holder.adCircleProgress.setVisibility(View.VISIBLE);
                }
            }
            // Progress and its text are set on every row, rest rows included, even where the ring
            // is hidden.
            holder.adCircleProgress.setAdProgress(listaDias.get(i).getPorcentaje());
            holder.adCircleProgress.setText(listaDias.get(i).getPorcentaje() + "%");
        }

        @Override
        public int getItemCount() {
            return listaDias.size();
        }
    }

}
