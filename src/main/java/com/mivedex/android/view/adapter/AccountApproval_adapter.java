/*
 * List adapter that shows a fixed ten approval rows, each freshly inflated with a stripe color
 * picked by position, and sends taps on two row areas either to a fragment swap or to a new
 * activity. The adapter itself is the click listener for every row, so onClick tells the actions
 * apart only by the tapped view's id, not by the row. The context must be an AppCompatActivity
 * with a support action bar and an R.id.frame container, because onClick casts it and uses these
 * directly.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.NewCustomerCall3_ctivity;
import com.mivedex.android.controller.activity.NewCustomerCall_activity;

public class AccountApproval_adapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private Intent intent;

    public AccountApproval_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at ten, whatever data exists.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        // There are no backing items, so getItem and getItemId return the same null and 0 for
        // every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and the recycled view argument is ignored, so
        // nothing carries over between rows.
        final View vi = mInflater.inflate(R.layout.account_approval_adapter, null, true);
        final ViewHolder mViewHolder = new ViewHolder();
        mViewHolder.call_view = (View) vi.findViewById(R.id.call_view);
        mViewHolder.txt_drname = (TextView) vi.findViewById(R.id.txt_drname);
        mViewHolder.txt_speciality = (TextView) vi.findViewById(R.id.txt_speciality);
        mViewHolder.txt_segment = (TextView) vi.findViewById(R.id.txt_segment);
        mViewHolder.img_profile = (ImageView) vi.findViewById(R.id.img_profile);
        mViewHolder.linear_plancall = (LinearLayout) vi.findViewById(R.id.linear_plancall);
        mViewHolder.l_call = (LinearLayout) vi.findViewById(R.id.l_call);
        mViewHolder.linear_plancall.setOnClickListener(this);
        mViewHolder.l_call.setOnClickListener(this);
        // Five colors repeat by position modulo five; for example row 7 gives 7 % 5 = 2 and takes
        // the third color, the same as row 2.
        switch (i % 5) {
            case 0:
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_plancall:
                // Hides the action bar, then replaces whatever is in R.id.frame with a new
                // fragment and adds the transaction to the back stack, so Back pops it again.
                AppCompatActivity activity = (AppCompatActivity) context;
                NewCustomerCall_activity fragment = new NewCustomerCall_activity();
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
                break;
            case R.id.l_call:
                intent = new Intent(context, NewCustomerCall3_ctivity.class);
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }

    class ViewHolder {
        private View call_view;
        private TextView txt_drname, txt_speciality, txt_segment;
        private ImageView img_profile;
        private LinearLayout linear_plancall, l_call;


    }
}
