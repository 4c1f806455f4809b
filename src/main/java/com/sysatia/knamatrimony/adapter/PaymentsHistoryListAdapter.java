/*
 * Fills RecyclerView rows with payment records: package, payment and expiry dates, amount paid,
 * contacts viewed and horoscopes downloaded, each with a fixed label prefix. onCreateViewHolder
 * inflates the row layout, and ViewHolder looks up its views once. onBindViewHolder fills those
 * views from the PaymentModel at the position and shades rows in alternating colours.
 */
package com.sysatia.knamatrimony.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.knamatrimony.R;
import com.sysatia.knamatrimony.model.PaymentModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentsHistoryListAdapter extends RecyclerView.Adapter<PaymentsHistoryListAdapter.ViewHolder>{

    Context context;
    List<PaymentModel> paymentModelList;

    public PaymentsHistoryListAdapter(Context context, List<PaymentModel> paymentModelList){
        this.context = context;
        this.paymentModelList = paymentModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payment_history_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is read by position on every bind, so it must not shrink without notifying the
        // adapter.
        PaymentModel obj = paymentModelList.get(position);
        holder.tv_package_name.setText("Package Name : "+obj.getPackageName());
        String dateStringPay = obj.getPaymentDate();
        try {
            String reformattedStr = "";
            // Turns a year-month-day string into day-month-year order. A new formatter is made for
            // each bind.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(dateStringPay);
            SimpleDateFormat sdfTo = new SimpleDateFormat("dd-MM-yyyy");
            reformattedStr = sdfTo.format(date1);
            holder.tv_payment_date.setText("Payment Date : "+reformattedStr);
        } catch (ParseException e) {
            // If the text does not match yyyy-MM-dd, the raw stored string is shown unchanged
            // under the same label.
            e.printStackTrace();
            holder.tv_payment_date.setText("Payment Date : "+obj.getPaymentDate());
        }

        String dateStringExp = obj.getPlanExpireDate();
        try {
            String reformattedStr = "";
            // Expiry date goes through the same parse-and-reformat path and the same raw-string
            // fallback as the payment date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(dateStringExp);
            SimpleDateFormat sdfTo = new SimpleDateFormat("dd-MM-yyyy");
            reformattedStr = sdfTo.format(date1);
            holder.tv_expire_date.setText("Expire Date : "+reformattedStr);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tv_expire_date.setText("Expire Date : "+obj.getPlanExpireDate());
        }
        // Amount and counts are joined into the text as they are, with no formatting.
        holder.tv_paid_amount.setText("Paid Amount : "+obj.getPaidAmount());
        holder.tv_contacts.setText("Contacts Viewed : "+obj.getContactedCount());
        holder.tv_horoscopes.setText("Horoscope Downloaded : "+obj.getHoroscopeCount());
        // Position 0 is light gray and 1 is white, and so on. Both branches set a colour because
        // holders are recycled, and a reused row would otherwise keep its earlier shade.
        if(position%2 == 1) {
            holder.linearLayout.setBackgroundColor(Color.WHITE);
        }
        else {
            holder.linearLayout.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor; the adapter holds that list
        // itself, not a copy.
        return paymentModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Public fields let onBindViewHolder set text directly without lookups.
         */
        public TextView tv_package_name, tv_payment_date, tv_expire_date, tv_paid_amount, tv_contacts, tv_horoscopes;
        public LinearLayout linearLayout;

        /**
         * The findViewById lookups run once per holder, not once per bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_package_name = itemView.findViewById(R.id.text_package);
            tv_payment_date = itemView.findViewById(R.id.text_payment_date);
            tv_paid_amount = itemView.findViewById(R.id.text_paid_amount);
            tv_contacts = itemView.findViewById(R.id.text_contacts_viewed);
            tv_horoscopes = itemView.findViewById(R.id.text_horoscope_downloaded);
            tv_expire_date = itemView.findViewById(R.id.text_expire_date);
            linearLayout = itemView.findViewById(R.id.layout_container);
        }
    }
}
