/*
 * Shows a list of wallet transactions in a RecyclerView, one wallet_list row per Data entry.
 * onCreateViewHolder inflates a row and the holder looks up its text views once, so binding only
 * sets text. onBindViewHolder then fills those views from the entry at that position. getItemCount
 * reports the list size, which bounds the positions the view asks to bind.
 */
package com.talvotra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotra.Model.Wallet.Data;
import com.talvotra.R;

import java.util.ArrayList;

public class BuyAdapter extends RecyclerView.Adapter<BuyAdapter.HomeVwHolder>  {

    Context context;
    /**
     * The caller's list is kept by reference, and both the count and the rows read it on each
     * call.
     */
    ArrayList<Data> arrHome;

    public BuyAdapter(Context context,ArrayList<Data> arrHome){
        this.context = context;
        this.arrHome = arrHome;
    }
    public class HomeVwHolder extends RecyclerView.ViewHolder {
        ImageView cate_img;
        TextView paymet_status,tv_type,category_name,date ,tv_balance;
        LinearLayout li_pack;
        public HomeVwHolder(View itemView) {
            super(itemView);

            paymet_status = itemView.findViewById(R.id.paymet_status);
            li_pack = itemView.findViewById(R.id.li_pack);
            tv_type = itemView.findViewById(R.id.tv_type);
            category_name = itemView.findViewById(R.id.category_name);
            date = itemView.findViewById(R.id.date);
            tv_balance = itemView.findViewById(R.id.tv_balance);

        }
    }
    @Override
    public BuyAdapter.HomeVwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BuyAdapter.HomeVwHolder((LayoutInflater.from(context).
                inflate(R.layout.wallet_list, parent, false)));
    }

    /**
     * Each getter's result must be non-null here, because toString is called on all five of them.
     */
    @Override
    public void onBindViewHolder(BuyAdapter.HomeVwHolder holder, int position) {

        holder.category_name.setText("Subscription Id : "+arrHome.get(position).getSubscription_id().toString());
        holder.paymet_status.setText("Payment Deduction : "+arrHome.get(position).getAmount().toString());
        holder.date.setText("Date : "+arrHome.get(position).getDate().toString());
        holder.tv_type.setText(" "+arrHome.get(position).getType().toString());
        holder.tv_balance.setText(" Balance :"+arrHome.get(position).getBalance().toString());
        // The match is exact and case-sensitive, so only type "credit" replaces the deduction text
        // set above. For example, amount 50 gives "Payment Added : 50", while "Credit" or "debit"
        // keep "Payment Deduction : 50". Since the line above always rewrites paymet_status first,
        // a recycled row never keeps the previous row's label.
        if (arrHome.get(position).getType().equals("credit")){
            holder.paymet_status.setText("Payment Added : "+arrHome.get(position).getAmount().toString());
        }

    }

    @Override
    public int getItemCount() {
        return arrHome.size();
    }
}
