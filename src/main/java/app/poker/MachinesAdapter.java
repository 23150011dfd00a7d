/*
 * Supplies one list row per MessageItem, showing the item's code and a ready or busy status. Rows
 * use the view-holder pattern: a new row is inflated and its views looked up once, then stored in
 * the row's tag and reused when the list recycles that row.
 */
package app.poker;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eb.poker2.R;

import java.util.List;

public class MachinesAdapter extends BaseAdapter{
	public Activity activity;
	/**
	 * Kept by reference; getCount and getView read it on every call.
	 */
	public List<MessageItem> machines;

	public MachinesAdapter(Activity activity, List<MessageItem> machines) {
		   this.activity = activity;
		   this.machines = machines;
		   
		  }
	  
	  @Override
	  public int getCount() {
	   return machines.size();
	  }
	  
	  @Override
	  public Object getItem(int position) {
	   // Items are not exposed through the adapter: getItem returns null and getItemId returns 0,
	   // so rows read machines directly by position.
	   return null;
	  }
	  
	  @Override
	  public long getItemId(int position) {
	   return 0;
	  }
	  
	   public class ViewHolder{
	  	 public LinearLayout rowLayout;
		      public TextView  playerNameView;
		      public TextView  creditsView;
		      public ImageView  creditsIconView;
		      public TextView machineNoView;
		      public TextView statusView;
		      public ImageView logoView;
		      public ImageButton btn1;
		      public ImageButton btn2;
		      
		   }
	  
	  
	  @SuppressWarnings("deprecation")
	@Override
	  public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(activity);
		
		 if (convertView == null) {
			 convertView = inflater.inflate(R.layout.machinesadapter, null);
			 holder = new ViewHolder();
			 holder.rowLayout= (LinearLayout)convertView.findViewById(R.id.linearLayout10);
			 holder.machineNoView = (TextView)convertView.findViewById(R.id.txtMachineNoxx);
			 holder.statusView = (TextView)convertView.findViewById(R.id.txtMachineStatus);
			 holder.logoView = (ImageView)convertView.findViewById(R.id.imgGameLogo);
			 holder.btn1=(ImageButton) convertView.findViewById(R.id.btn1);
			 holder.btn2=(ImageButton) convertView.findViewById(R.id.btn2);
			 // The buttons and player fields are hidden once, at inflation. No later branch
			 // changes them, so recycled rows keep this layout.
			 holder.btn1.setVisibility(View.GONE);
			 holder.btn2.setVisibility(View.GONE);
		
			  holder.playerNameView = (TextView) convertView.findViewById(R.id.tvPlayerName);
		      holder.creditsView = (TextView) convertView.findViewById(R.id.tvPlayerCredits);
		      holder.creditsIconView = (ImageView) convertView.findViewById(R.id.imgCreditsIcon);
		      
		      holder.playerNameView.setVisibility(View.GONE);
		      holder.creditsView.setVisibility(View.GONE);
		      holder.creditsIconView.setVisibility(View.GONE);
		      
		      holder.machineNoView.setVisibility(View.VISIBLE);
		      holder.statusView.setVisibility(View.VISIBLE);

			 convertView.setTag(holder);
			 
		 }else{
	
			 holder=(ViewHolder)convertView.getTag();
		 }
		
		  holder.machineNoView.setText(machines.get(position).code);
		  
		  // An index of 1 marks a busy machine: red "[BUSY]" on a grey row. Any other value, such
		  // as 0, gives green "[READY]" on a white row.
		  if(machines.get(position).index == 1){
			  holder.statusView.setText("[BUSY]");
			  holder.statusView.setTextColor(Color.rgb(200, 0, 0));
			  // Both branches set text, colour and background, so a recycled row never keeps the
			  // previous machine's status.
			  holder.rowLayout.setBackgroundColor(Color.rgb(200, 200,200));
		  }else{
			  holder.statusView.setText("[READY]");
			  holder.statusView.setTextColor(Color.rgb(0, 200, 0));
			  holder.rowLayout.setBackgroundColor(Color.rgb(255, 255,255));
			  
		  }
		  
		  return convertView;
	  }
}
