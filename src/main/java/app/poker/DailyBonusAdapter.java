/*
 * List adapter that shows bonus messages, one row per MessageItem, in a layout inflated from
 * daily_bonusadapter. Rows are reused through a ViewHolder stored as the view tag. Each bind
 * writes the description, amount and date range. It then styles the row as claimed (red text, grey
 * background, disabled) or claimable (green text, white background, enabled).
 */
package app.poker;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eb.poker2.R;

import java.util.List;

public class DailyBonusAdapter extends BaseAdapter {
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}
  
    public Activity activity;
    public List<MessageItem> items;

    public class ViewHolder {
        public TextView description, claimButton;
        public LinearLayout row1, row2, row3, row4;
        public ImageView logo;
    }

    public DailyBonusAdapter(Activity activity, List<MessageItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count is the list size: an empty list shows no rows, and a null list would throw
        // here.
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        // getItem returns null, so row data is only reachable through the items list.
        return null;
    }

	// inflate the layout for each list row
           @Override  
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
      		 if (view == null) {
      			 // With a null parent, the layout params of the XML root are not applied to the
      			 // inflated row.
      			 view = LayoutInflater.from(activity).inflate(R.layout.daily_bonusadapter, null);
           holder = new ViewHolder();
           holder.row1 = (LinearLayout) view.findViewById(R.id.ll1);
           holder.row2 = (LinearLayout) view.findViewById(R.id.ll2);
           holder.row3 = (LinearLayout) view.findViewById(R.id.ll3);
           holder.row4 = (LinearLayout) view.findViewById(R.id.ll4);
           holder.description = (TextView) view.findViewById(R.id.tvBonusDesc);
           holder.claimButton = (TextView) view.findViewById(R.id.tvClaim);
           holder.logo = (ImageView) view.findViewById(R.id.imgDBLogo);
           // All views are made visible once, when the row is created. Reused rows keep whatever
           // visibility they already have.
           holder.description.setVisibility(View.VISIBLE);
           holder.logo.setVisibility(View.VISIBLE);
           holder.claimButton.setVisibility(View.VISIBLE);
           holder.row1.setVisibility(View.VISIBLE);
           holder.row2.setVisibility(View.VISIBLE);
           holder.row3.setVisibility(View.VISIBLE);
           holder.row4.setVisibility(View.VISIBLE);
           
           view.setTag(holder);
      		 }else {
           holder = (ViewHolder) view.getTag();
           }
       		// The text is rebuilt on every bind: description, amount, the From date and the To
       		// date, each on its own line, with a trailing line break.
       		holder.description.setText(items.get(position).description+"\n"+String.valueOf(items.get(position).amount)+"\nFrom: "+items.get(position).fromDate+"\nTo  : "+items.get(position).toDate+"\n");
       		// Only claimed == 1 counts as claimed, and any other value shows CLAIM. Both branches
       		// set every styled property, so a recycled row does not carry red text or a grey
       		// background into an unclaimed item.
       		if(items.get(position).claimed == 1) {
       			 holder.claimButton.setEnabled(false);
       				holder.description.setEnabled(false);
       				holder.logo.setEnabled(false);
		            holder.claimButton.setText("CLAIMED");
		            holder.claimButton.setTextColor(Color.rgb(200,0,0));
		            holder.description.setTextColor(Color.rgb(200,0,0));
		            holder.row1.setBackgroundColor(Color.rgb(200,200,200));
       			}else {
       				holder.claimButton.setEnabled(true);
       				holder.description.setEnabled(true);
       				holder.logo.setEnabled(true);
		            holder.claimButton.setText("CLAIM");
		            holder.claimButton.setTextColor(Color.rgb(0,200,0));
		            holder.description.setTextColor(Color.rgb(0,200,0));
		            holder.row1.setBackgroundColor(Color.rgb(255,255,255));
       			}
       		
       		return view;
	}
	}
