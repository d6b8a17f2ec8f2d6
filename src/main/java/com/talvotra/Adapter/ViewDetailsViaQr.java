/*
 * Shows the items of a scanned record as rows with an approve button, inflating item_list for each
 * one. onBindViewHolder turns each item's text into a bullet list. It sets the button's state by
 * comparing the item's use_tim with the used_time given to the constructor. Pressing the button
 * passes the item's id, as a string, to Approve on the ViewItems instance.
 */
package com.talvotra.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotra.Model.Verify.Item;
import com.talvotra.R;
import com.talvotra.activty.ViewItems;

import java.util.ArrayList;

public class ViewDetailsViaQr extends RecyclerView.Adapter<ViewDetailsViaQr.HomeVwHolder>  {

    Context context;
    ArrayList<Item> arrHome;
    int used_time;
    ViewItems viewItems;
    public ViewDetailsViaQr(Context context, ArrayList<Item> arrHome, int used_time, ViewItems viewItems){
        this.context = context;
        this.arrHome = arrHome;
        this.used_time = used_time;
        this.viewItems = viewItems;
    }
    public class HomeVwHolder extends RecyclerView.ViewHolder {
        TextView tv_item;
        Button btn_verify_item;
        public HomeVwHolder(View itemView) {
            super(itemView);

            tv_item = itemView.findViewById(R.id.tv_item);
            btn_verify_item = itemView.findViewById(R.id.btn_verify_item);
        }
    }
    @Override
    public ViewDetailsViaQr.HomeVwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewDetailsViaQr.HomeVwHolder((LayoutInflater.from(context).
                inflate(R.layout.item_list, parent, false)));
    }

    @Override
    public void onBindViewHolder(HomeVwHolder holder, int position) {

        Log.d("iemtsID",String.valueOf(arrHome.get(position).getId()));
        String inputText = arrHome.get(position).getItem();
        // split takes a regular expression, but "/" has no special meaning in one. So "Burger /
        // Fries" becomes two parts, which trim to "• Burger\n• Fries\n". Trailing empty parts
        // after a final slash are dropped, and text without "/" gives a single bullet.
        String[] parts = inputText.split("/");
        StringBuilder bulletText = new StringBuilder();

        for (String part : parts) {
            bulletText.append("• ").append(part.trim()).append("\n");
        }
        holder.tv_item.setText(bulletText.toString());

        // For example, use_tim 3 with used_time 3 gives 0 and the used state, while used_time 1
        // gives 2 and the Approve state.
        int remainTime = arrHome.get(position).getUse_tim() - used_time;
        // Only a remainder of exactly zero marks the item as used and disables its button; any other
        // remainder shows it ready to approve, also on a row recycled from a used item.
        if (remainTime == 0){
            holder.btn_verify_item.setText("Already Used");
            holder.btn_verify_item.setEnabled(false);

            holder.btn_verify_item.setBackground(context.getResources().getDrawable(R.drawable.bg_used_btn));
        } else {
            holder.btn_verify_item.setText("Approve");
            holder.btn_verify_item.setEnabled(true);
            holder.btn_verify_item.setBackground(context.getResources().getDrawable(R.drawable.bg_verify_btn));
        }
        // The listener captures the position from this bind, so it reports the id of the item
        // bound here. Rebinding the row replaces the listener.
        holder.btn_verify_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewItems.Approve(String.valueOf(arrHome.get(position).getId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrHome.size();
    }
}
