/*
 * Lists the items of a package as numbered text rows in a RecyclerView, inflating list_view for
 * each row. The holder finds the row's views once. onBindViewHolder then writes each item's text
 * with a number starting at 1, and logs the item's id every time a row is bound.
 */
package com.talvotra.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotra.Fragment.HomeFragmnet;
import com.talvotra.Model.Verify.Item;
import com.talvotra.R;

import java.util.ArrayList;

public class PackageDetails extends RecyclerView.Adapter<PackageDetails.HomeVwHolder>  {

    Context context;
    ArrayList<Item> arrHome;
    int used_time;
    HomeFragmnet homeFragmnet;
    public PackageDetails(Context context, ArrayList<Item> arrHome, int used_time, HomeFragmnet homeFragmnet){
        this.context = context;
        this.arrHome = arrHome;
        this.used_time = used_time;
        this.homeFragmnet = homeFragmnet;
    }
    public class HomeVwHolder extends RecyclerView.ViewHolder {
        ImageView cate_img;
        TextView tv_packageName,tv_item,date ,tv_viery,tv_balance;
        LinearLayout li_pack;
        public HomeVwHolder(View itemView) {
            super(itemView);

            tv_packageName = itemView.findViewById(R.id.tv_packageName);
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_viery = itemView.findViewById(R.id.tv_viery);
        }
    }
    @Override
    public PackageDetails.HomeVwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageDetails.HomeVwHolder((LayoutInflater.from(context).
                inflate(R.layout.list_view, parent, false)));
    }

    @Override
    public void onBindViewHolder(PackageDetails.HomeVwHolder holder, int position) {

        // This runs on every bind, so scrolling back to a row logs its id again.
        Log.d("iemtsID",String.valueOf(arrHome.get(position).getId()));

        // Java evaluates left to right, so position+1 is added as integers before the string is
        // joined. Position 0 with item "Tea" therefore shows "1. Tea", not "01. Tea".
        holder.tv_item.setText(position+1+". "+arrHome.get(position).getItem().toString());
        holder.tv_viery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrHome.size();
    }
}
