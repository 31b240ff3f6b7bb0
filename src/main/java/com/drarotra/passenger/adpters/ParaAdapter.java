/*
 * Shows a list of parameter names as text rows, each with one of two background colours picked by
 * whether the entry's type is even or odd, so alternating types give striped rows. Each bind sets
 * both background and text, so a reused row never keeps an earlier row's colour.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.entity.ParaInfo;

import java.util.List;

public class ParaAdapter extends RecyclerView.Adapter<ParaAdapter.ParaViewHolder> {
    Context context;

    List<ParaInfo> paraList;

    public ParaAdapter(List<ParaInfo> paraList, Context context) {
        this.paraList = paraList;
        this.context = context;
    }

    @Override
    public ParaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_para, parent, false);
        return new ParaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ParaViewHolder holder, final int position) {
        // Java's remainder keeps the sign, e.g. type 4 gives beijing1 while type 3 or -3 gives
        // beijing2, since -3 % 2 is -1, not 0.
        if (paraList.get(position).getType() % 2 == 0) {
            holder.paraText.setBackgroundColor(context.getResources().getColor(R.color.beijing1));
        } else {
            holder.paraText.setBackgroundColor(context.getResources().getColor(R.color.beijing2));
        }
        // The name is set after the colour on every bind, replacing whatever a reused row showed.
        holder.paraText.setText(paraList.get(position).getParaName());
    }

    @Override
    public int getItemCount() {
        return paraList.size();
    }

    class ParaViewHolder extends RecyclerView.ViewHolder {
        TextView paraText;
        LinearLayout paraLayout;

        public ParaViewHolder(View itemView) {
            super(itemView);
            paraText = (TextView) itemView.findViewById(R.id.tv_para);
            paraLayout = (LinearLayout) itemView.findViewById(R.id.ll_para);
        }
    }
}
