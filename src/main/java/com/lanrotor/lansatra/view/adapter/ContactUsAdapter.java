/*
 * Shows a list of contact methods in a RecyclerView, each row with a logo and a contact text, and
 * tapping a row shows that text in a short toast. The list is given once to the constructor. Each
 * holder remembers the position it was last bound to, so its click handler can look the item up
 * again.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.beans.ContactUsItem;

import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsAdapter.MyViewHolder> {

    private Context mContext;
    private List<ContactUsItem> mList;

    public ContactUsAdapter(Context context, List<ContactUsItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact_way, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_contact_way_logo)
        ImageView imgContactWayLogo;
        @BindView(R.id.tv_contact_way)
        TextView tvContactWay;


        /**
         * Set on every bind, so a recycled holder points at the item it currently shows.
         */
        int pos;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setData(ContactUsItem item, int position) {
            this.pos = position;
            imgContactWayLogo.setImageResource(item.getLogoResId());
            tvContactWay.setText(item.getTypeContact());
        }

        @OnClick(R.id.layout_contact_us)
        public void onViewClicked() {
            // Reads from the adapter's list at the stored position rather than from the item
            // passed to setData.
            Toast.makeText(mContext, mList.get(pos).getTypeContact(), Toast.LENGTH_SHORT).show();
        }
    }
}
