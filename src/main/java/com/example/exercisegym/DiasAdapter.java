/*
 * Adapts a list of Dias to an AdapterView, building one plantilla_dias row per entry. Each row
 * shows a day number, a progress ring and percentage text, or a rest look for entries whose day is
 * 0. The adapter keeps the caller's list itself, so addListItemToAdapter appends to that same list
 * and then tells attached views to redraw.
 */
package com.example.exercisegym;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.adprogressbarlib.AdCircleProgress;

import java.util.List;

public class DiasAdapter extends BaseAdapter {

    private Context mContext;
    private List<Dias> listaDias;

    public DiasAdapter(Context mContext, List<Dias> listaDias) {
        this.mContext = mContext;
        this.listaDias = listaDias;
    }

    public void addListItemToAdapter(List<Dias> diaList){
        //Agregar a la lista el array
        listaDias.addAll(diaList);

        //Notificar cambios
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listaDias.size();
    }

    @Override
    public Object getItem(int position) {
        return listaDias.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves; since items are only appended, earlier ids stay the
        // same.
        return position;
    }

    /**
     * Inflates a new row on every call instead of reusing convertView, so the rest background set
     * in one call can never show up on a numbered day.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // vamos a hacer referencia a una vista que vamos a utilizar en el grid
        // Le diremos que infle la vista de la plantilla del grid
        View view = View.inflate(mContext, R.layout.plantilla_dias,null);
        TextView txtDia=view.findViewById(R.id.txtDia);
        ImageView imgDiaDescanso=view.findViewById(R.id.imgDiaDescanso);
        LinearLayout linearPrinciapl= view.findViewById(R.id.linearPrinciapl);
        TextView txttituloDia= view.findViewById(R.id.txttituloDia);
        AdCircleProgress pgb_progress= view.findViewById(R.id.pgb_progress);

        pgb_progress.setAdProgress(listaDias.get(position).getPorcentaje());
        pgb_progress.setText(listaDias.get(position).getPorcentaje() + "%");

        if (listaDias.get(position).getDia() != 0) {
            txtDia.setText(listaDias.get(position).getDia() + "");
        }else {
            txtDia.setText("");
            txttituloDia.setText("");

        }
        // Unlike DayFragment's adapter, a day at 100 percent still shows the ring, and the rest
        // icon keeps the image the layout gives it.
        if(listaDias.get(position).getDia()==0){
            imgDiaDescanso.setVisibility(View.VISIBLE);
            pgb_progress.setVisibility(View.GONE);
            linearPrinciapl.setBackgroundResource(R.drawable.redonderar_descanso);
        }else {
            imgDiaDescanso.setVisibility(View.GONE);
            pgb_progress.setVisibility(View.VISIBLE);
        }
        // enviamos la vista
        return view;
    }
}
