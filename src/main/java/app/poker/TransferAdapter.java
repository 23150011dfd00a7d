/*
 * List adapter that shows one row per MessageItem transfer, inflating the transferadapter layout.
 * getView builds a ViewHolder once per new row view and stores it as the view's tag, so recycled
 * views reuse their looked-up TextViews. The item fields map to the columns: owner to date, period
 * to sender, label to receiver, reference to amount and note to the status view. The row colour
 * depends on whether the sender is the current user.
 */
package app.poker;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eb.poker2.R;

import java.util.List;

public class TransferAdapter extends BaseAdapter{
    public Activity activity;
    public List<MessageItem> transfers;
    /**
     * Caches the row's child views so findViewById runs only when a row view is first inflated.
     */
    public class ViewHolder
    {
        public TextView dateView;
        public TextView fromView;
        public TextView toView;
        public TextView amountView;
        public TextView statusView;
        public LinearLayout rowLayout;
    }
    public TransferAdapter(Activity activity, List<MessageItem> transfers)
    {
        this.activity = activity;
        this.transfers = transfers;
    }
    @Override
    public int getCount(){return transfers.size();}
    @Override
    public Object getItem(int location){return null;}
    @Override
    public long getItemId(int position){return 0;}
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A null convertView means a new row must be inflated. Otherwise the holder stored in its
        // tag is reused.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.transferadapter, null);
            holder = new ViewHolder();
            holder.rowLayout = (LinearLayout)convertView.findViewById(R.id.llTrll1);
            holder.dateView = (TextView)convertView.findViewById(R.id.tvtrDate);
            holder.fromView = (TextView)convertView.findViewById(R.id.tvTrFromuid);
            holder.toView = (TextView)convertView.findViewById(R.id.tvTrToUid);
            holder.amountView = (TextView)convertView.findViewById(R.id.tvTrAmount);
            holder.statusView = (TextView)convertView.findViewById(R.id.tvTrStatus);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.fromView.setVisibility(View.VISIBLE);
            holder.toView.setVisibility(View.VISIBLE);
            holder.amountView.setVisibility(View.VISIBLE);
            // The status column is hidden on every new row, though its text is still set below.
            holder.statusView.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.dateView.setText(transfers.get(position).owner);
        // A party id of "0" is shown as "Agent" in both the from and to columns.
        if(transfers.get(position).period.equals("0"))
            holder.fromView.setText("Agent");
        else
            holder.fromView.setText(transfers.get(position).period);
        if(transfers.get(position).label.equals("0"))
            holder.toView.setText("Agent");
        else
            holder.toView.setText(transfers.get(position).label);
        holder.amountView.setText(transfers.get(position).reference);
        holder.statusView.setText(transfers.get(position).note);
        // Transfers sent by the current user get a different row colour
        if(transfers.get(position).period.equals(String.valueOf(GameConfig.userId)))
            holder.rowLayout.setBackgroundColor(Color.rgb(220, 190, 255));
        else
            holder.rowLayout.setBackgroundColor(Color.rgb(220, 255, 190));
        return convertView;
    }
}
