/*
 * List adapter that shows each string of items beside the drawable at the same index of icons,
 * building every row itself in getView.
 */
package app.poker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eb.poker2.R;

public class GameSelectorAdapter extends ArrayAdapter<String> {

    public final Activity activity;
    public final String[] items;
    public final Integer[] icons;

    public GameSelectorAdapter(Activity activity, String[] items,
                               Integer[] icons) {
        super(activity, R.layout.gameselector, items);
        this.activity = activity;
        this.items = items;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not read; icons must be at least
        // as long as items, or icons[position] throws ArrayIndexOutOfBoundsException.
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.gameselectoradapter, null,
                true);

        TextView item = (TextView) rowView.findViewById(R.id.item);
        ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
        TextView header = (TextView) rowView.findViewById(R.id.textView1);

        item.setText(items[position]);
        icon.setImageResource(icons[position]);
        header.setText(" ");

        return rowView;
    }

}
