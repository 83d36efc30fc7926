/*
 * Backs a list view showing the entries of one table, chosen by mode, with a delete button on each
 * row. A delete click removes that row's value from the matching table through DatabaseHelper. It
 * then rereads the table and passes the result to setNumbers, which swaps the list and tells the
 * view to redraw. AddEntryDialog refreshes the same adapter through setNumbers after an insert.
 */
package com.dev.jijo.smsforwarderlite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import in.fiapps.smsforwarding.R;

import java.util.List;

public class NumberListAdapter extends BaseAdapter {

    /**
     * Current entries; setNumbers replaces the list as a whole rather than editing it in place.
     */
    private List<String> numbers;
    private Context mContext;
    // 1 = forward numbers, 2 = tracking numbers, 3 = keywords
    private int mode;

    public NumberListAdapter(Context context, List<String> numberList,int mode) {
       numbers = numberList;
        mContext = context;
        this.mode = mode;
    }

    public String getNumber(int position) {
        return numbers.get(position);
    }
    /**
     * Swaps the list reference and notifies observers, so the list view calls getView again for
     * the new contents.
     */
    public void setNumbers(List<String> numbers)
    {
        this.numbers = numbers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return getNumber(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so an entry's id changes when an entry above it is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row when one is given; the text, tag and listener below are all reset,
        // so nothing from the row's earlier position survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list, parent, false);
        }

        String currentItem = getNumber(position);

        final TextView numbertext = (TextView)convertView.findViewById(R.id.LI_mob);
        final Button deleteButton = (Button)convertView.findViewById(R.id.Li_DEL);
        numbertext.setText(currentItem);
        // The tag carries this row's value to the click handler, which reads it back instead of
        // relying on position.
        deleteButton.setTag(currentItem);

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                mContext.getSharedPreferences("PREFS_27_02_2017", Context.MODE_PRIVATE);
                DatabaseHelper d = new DatabaseHelper(mContext);
                // Deletes by value, so every copy of a duplicate keyword goes; the reread list
                // then replaces the adapter's contents.
                String m = deleteButton.getTag().toString();
                switch (mode)
                {
                    case 1:
                    {
                        d.removeForward(m);
                        setNumbers(d.getForwardNumbers());
                        break;
                    }
                    case 2:
                    {
                        d.removeTracker(m);
                        setNumbers(d.getTrackerNumbers());
                        break;
                    }
                    case 3:
                    {
                        d.removeKeyword(m);
                        setNumbers(d.getKeywords());
                        break;
                    }
                    default:
                        break;
                }

            }
        });

        return convertView;
    }

}
