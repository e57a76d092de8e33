/*
 * List adapter that shows a fixed ten search rows, each inflated afresh and tinted by position
 * with one of five colors; it holds no data and handles no clicks, so getItem and getItemId return
 * null and 0 for every row.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivedex.android.R;

public class AccountSearch_adapter extends BaseAdapter {

    private Context context;

    public AccountSearch_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at ten, whatever data exists.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflating without a parent and ignoring the recycled view argument means every call
        // builds a new row view.
        final View vi = mInflater.inflate(R.layout.account_search_adapter, null, true);
        final ViewHolder mViewHolder = new ViewHolder();
        mViewHolder.call_view = (View) vi.findViewById(R.id.call_view);
        mViewHolder.img_profile = (ImageView) vi.findViewById(R.id.img_profile);
        mViewHolder.txt_drname = (TextView) vi.findViewById(R.id.txt_drname);
        mViewHolder.txt_type = (TextView) vi.findViewById(R.id.txt_type);
        mViewHolder.txt_category = (TextView) vi.findViewById(R.id.txt_category);
        mViewHolder.txt_from = (TextView) vi.findViewById(R.id.txt_from);
        mViewHolder.txt_to = (TextView) vi.findViewById(R.id.txt_to);
        // The row index modulo five picks the stripe color; row 9 gives 9 % 5 = 4, the fifth
        // color, the same as row 4.
        switch (i % 5) {
            case 0:
                // Color.parseColor turns each #RRGGBB literal into an ARGB int at every call.
                mViewHolder.call_view.setBackgroundColor(Color.parseColor("#4990e2"));
                break;
            case 1:
                mViewHolder.call_view.setBackgroundColor(Color.parseColor("#8d88ff"));
                break;
            case 2:
                mViewHolder.call_view.setBackgroundColor(Color.parseColor("#ff6678"));
                break;
            case 3:
                mViewHolder.call_view.setBackgroundColor(Color.parseColor("#fcab52"));
                break;
            case 4:
                mViewHolder.call_view.setBackgroundColor(Color.parseColor("#4fd2c2"));
                break;
        }
        return vi;
    }

    class ViewHolder {
        private View call_view;
        private TextView txt_drname, txt_type, txt_category, txt_from, txt_to;
        private ImageView img_profile;
    }
}
