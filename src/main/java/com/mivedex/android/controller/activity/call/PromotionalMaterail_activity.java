/*
 * Lets the user build a list of promotional-material rows and hands that list back to the calling
 * activity as a result. Each row holds a brand, one of that brand's promotions and a quantity.
 * Brand and promotion data come from the "/rest/calls/promo" request when a connection is
 * detected, or else from the response cached in the local database under the same path. Either way
 * the data is parsed into pramotionData, and the rows passed in the "map" extra are then rebuilt.
 * Each row's listeners write selections and typed quantity straight into that row's own map in
 * pramotionDataToStore, so the list mirrors the screen. The submit button checks every row for a
 * quantity before returning the list, and a "submit" extra of "0" opens the screen read-only.
 */
package com.mivedex.android.controller.activity.call;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.Promotional_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.model.pramotions.Brand;
import com.mivedex.android.model.pramotions.PramotionData;
import com.mivedex.android.model.pramotions.Promotion;
import com.mivedex.android.view.adapter.CommonAdapter;
import com.mivedex.android.view.adapter.RedSpinnerCardTypeAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pramotionData must be set before fillData, populateExistingPramotion or any brand spinner
 * callback runs, since each of them indexes into its brands.
 */
public class PromotionalMaterail_activity extends BaseActivity implements View.OnClickListener {
    private TextView img_back;
    private ImageView home;
    private Intent intent;
    private FloatingActionButton fab;
    private ProgressDialog pDialog;
    private boolean isInternet = false;
    private ConnectionDetector cd;
    private ListView listView;
    private TextView t_submit;
    /**
     * Emp_id is read from preferences in findId and sent as "empId" in the promo request.
     */
    private String Emp_id, Brand_id, Promo_name, Promo_id, BrandName;
    private PramotionData pramotionData;
    private Promotional_adapter promotional_adapter;
    /**
     * "1" means rows are editable; onCreate sets "0" from the intent extra, and
     * populateExistingPramotion then disables each rebuilt row.
     */
    private String submit = "1";
    private ArrayList<Promotional_model> promotionallist = new ArrayList<Promotional_model>();
    private ArrayList<String> productlist = new ArrayList<>();
    /**
     * Brand names in the same order as pramotionData.getBrands(); the product spinners use it as
     * their adapter, so spinner position i is brand index i in every listener.
     */
    private ArrayList<String> samplelist = new ArrayList<>();
    /**
     * Promotion names of all brands, flattened into one list in brand order.
     */
    private ArrayList<String> samplelist1 = new ArrayList<>();
    /**
     * Number of brands from the last parse; Promotional_adapter reports it as its count.
     */
    private int brandCount = 0;
    private int itemIndex = 0;
    private LinearLayout promotionListLL;
    /**
     * One map per row with keys brandId, brandName, pramotionId, pramotionName and quantity; row
     * listeners edit these maps in place, and checkQuantity returns the whole list in the "map"
     * extra.
     */
    private ArrayList<HashMap<String,String>> pramotionDataToStore = new ArrayList<HashMap<String,String>>();

    /**
     * Built in a field initializer with the activity as its context; it holds cached responses
     * that are looked up by request path.
     */
    DataBaseHelp mDatabaseHelper = new DataBaseHelp(this);
    /**
     * Receives the cached promo record; the offline path reads only its first element.
     */
    List<getData> notesList = new ArrayList<>();
    ArrayList<String> quant = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotional_materail_activity);

        findId();

        // With "0" the add and submit buttons are hidden, so the screen only shows the rows it was
        // given.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("submit").equals("0")) {
                t_submit.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
                submit = "0";
            }
        }


        // isInternet is set inside findId, so findId must run before this check.
        if (isInternet) {
            RestPromoAsynck();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

            // Offline: fall back to the cached promo response
            if (mDatabaseHelper.getDataCount() != 0) {
                try {
                    Log.e("Promo_Details_id", String.valueOf(mDatabaseHelper.getData("/rest/calls/promo").getApi_id()));
                    Log.e("Promo_Details_res", String.valueOf(mDatabaseHelper.getData("/rest/calls/promo").getResponse()));

                    // The cache is keyed by the same path the online request uses; its response
                    // string is the JSON body of that request.
                    getData promo = mDatabaseHelper.getData("/rest/calls/promo");

                    notesList.add(promo);

                    Log.e("Promo_Details", notesList.get(0).getResponse());

                    JSONObject promo_offline_responce = new JSONObject(notesList.get(0).getResponse());

                    Log.e("Promo_Details_offline", promo_offline_responce.toString());

                    // A malformed cached body throws JSONException before this call, which is only
                    // printed, so no rows are built.
                    promotionalOffline(promo_offline_responce);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Must run only after pramotionData is parsed, because every rebuilt row looks up brands and
     * promotions in it.
     */
    private void fillData() {
        Intent in = getIntent();
        try {

            // Replaces the field with the caller's list, when one was passed. Rows built from it
            // edit and remove these same map objects, so checkQuantity returns the edited list.
            ArrayList<HashMap<String, String>> savedList = (ArrayList<HashMap<String, String>>) in.getSerializableExtra("map");
            if (savedList != null) {
                pramotionDataToStore = savedList;
            }
            // A missing or empty list builds no rows and leaves an empty list to return.
            if (pramotionDataToStore != null && pramotionDataToStore.size() > 0) {
                for (final HashMap<String, String> mapData : pramotionDataToStore
                     ) {
                    populateExistingPramotion(mapData);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rebuilds one saved row: it restores the brand and promotion selections by matching ids
     * against pramotionData and wires listeners that keep editing the same mapData object.
     */
    private void populateExistingPramotion(final HashMap<String, String> mapData) {

        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View v = vi.inflate(R.layout.promotional_matrail_adapter, null, false);

        final Spinner txt_product = (Spinner) v.findViewById(R.id.txt_product);
        final Spinner txt_sample = (Spinner) v.findViewById(R.id.txt_sample);
        final EditText txt_quantity = (EditText) v.findViewById(R.id.txt_quantity);
        final ImageView iv_delete = (ImageView) v.findViewById(R.id.delete);

        // Removing both the view and the map keeps the returned list in step with the rows on
        // screen.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewww) {
                promotionListLL.removeView(v);
                removeRowData(mapData);

            }
        });

        if (submit.equals("0")) {
            iv_delete.setVisibility(View.GONE);
            txt_product.setEnabled(false);
            txt_sample.setEnabled(false);
            txt_quantity.setEnabled(false);
        }

        // Each change copies the whole text into "quantity" as typed, without parsing it as a
        // number.
        txt_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mapData.put("quantity",s+"");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The watcher is attached above, so this setText also passes through it and writes the
        // text back into the map.
        txt_quantity.setText(mapData.get("quantity"));
        txt_product.setAdapter(new CommonAdapter(this, samplelist));

        // Example: brands [A id "5", B id "7"] and a saved brandId "7" give index 1; a brandId
        // matching none stays at 0, the first brand.
        int spinnerSelectIndex = 0;
        for (int i = 0; i < pramotionData.getBrands().size(); i++) {
            if (mapData.get("brandId").equals(pramotionData.getBrands().get(i).getBrandId())) {
                spinnerSelectIndex = i;
               break;
            }
        }
        // Positions in samplelist line up with brand indexes, so the brand index is also the
        // spinner position.
        txt_product.setSelection(spinnerSelectIndex);

        ArrayList<String> pramotionarr = new ArrayList<>();
        for (Promotion promotion : pramotionData.getBrands().get(spinnerSelectIndex).getPromotions()) {

            pramotionarr.add(promotion.getName());
        }
        txt_sample.setAdapter(new RedSpinnerCardTypeAdapter(this, pramotionarr));

        Log.e("size",String.valueOf(pramotionData.getBrands().get(spinnerSelectIndex).getPromotions().size()));
        // Same search over the chosen brand's promotions; with no matching pramotionId, lk stays 0
        // and the first promotion is shown.
        int lk=0;
        for (int i = 0; i < pramotionData.getBrands().get(spinnerSelectIndex).getPromotions().size(); i++) {
            if (mapData.get("pramotionId").equals(pramotionData.getBrands().get(spinnerSelectIndex).getPromotions().get(i).getId())) {
                Log.e("pramotionId","Done");
                Log.e("pramotionId11",String.valueOf(i));
                lk = i;
                break;
            }
            else {
                Log.e("pramotionId","Nooooo");
            }
        }
        txt_sample.setSelection(lk);
        // A one-element array, so the anonymous listener below can update it; it holds the brand
        // whose promotions the sample spinner currently lists.
        final int[] shownBrand = {spinnerSelectIndex};


        txt_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int i, long id) {
                final List<String> pramotions = new ArrayList<>();
                mapData.put("brandId",pramotionData.getBrands().get(i).getBrandId()+"");
                mapData.put("brandName",pramotionData.getBrands().get(i).getName()+"");
                for (Promotion promotion : pramotionData.getBrands().get(i).getPromotions()) {
                    pramotions.add(promotion.getName());
                }
                // When the spinner reports the restored brand again, the adapter is kept, so the
                // restored promotion selection survives; only a real brand change swaps in that
                // brand's promotions.
                if (i != shownBrand[0]) {
                    shownBrand[0] = i;
                    txt_sample.setAdapter(new RedSpinnerCardTypeAdapter(getApplicationContext(), pramotions));
                }

                // Re-registered on each brand report so that it captures the current i; position
                // then indexes that brand's promotion list.
                txt_sample.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                        mapData.put("pramotionId",pramotionData.getBrands().get(i).getPromotions().get(position).getId()+"");
                        mapData.put("pramotionName",pramotionData.getBrands().get(i).getPromotions().get(position).getName()+"");

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Rows are appended in list order, so the screen order matches pramotionDataToStore.
        promotionListLL.addView(v);


    }

    /**
     * Binds views and listeners and also sets isInternet and Emp_id, which onCreate and the
     * request rely on.
     */
    private void findId() {
        cd = new ConnectionDetector(this);
        isInternet = cd.isConnectingToInternet();
        Emp_id = BMSPrefs.getString(this, "emp_id");
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        t_submit = (TextView) findViewById(R.id.t_submit);
        img_back = (TextView) findViewById(R.id.img_back);
        promotionListLL = (LinearLayout) findViewById(R.id.promotionList);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        t_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPramotion();
            }
        });

    }

    /**
     * Adds a blank row whose map joins the list at once; until something is typed the map has no
     * "quantity" key, so checkQuantity rejects it.
     */
    private void addPramotion() {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View v = vi.inflate(R.layout.promotional_matrail_adapter, null, false);
        final ImageView iv_delete = (ImageView) v.findViewById(R.id.delete);

        final HashMap<String,String> map = new HashMap<>();


        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewww) {
                promotionListLL.removeView(v);
                removeRowData(map);

            }
        });

        final Spinner txt_product = (Spinner) v.findViewById(R.id.txt_product);
        final Spinner txt_sample = (Spinner) v.findViewById(R.id.txt_sample);
        final EditText txt_quantity = (EditText) v.findViewById(R.id.txt_quantity);
        txt_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                map.put("quantity",s+"");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        txt_product.setAdapter(new CommonAdapter(this, samplelist));
        // The map gets brand and promotion keys only from these callbacks; a Spinner reports its
        // first selection once laid out, so a new row takes the first brand and promotion without
        // a tap.
        txt_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int i, long id) {
                final List<String> pramotions = new ArrayList<>();
                map.put("brandId",pramotionData.getBrands().get(i).getBrandId()+"");
                map.put("brandName",pramotionData.getBrands().get(i).getName()+"");
                for (Promotion promotion : pramotionData.getBrands().get(i).getPromotions()) {
                    pramotions.add(promotion.getName());
                }
                // Unlike a rebuilt row, a new row has no promotion selection to keep, so the
                // adapter is replaced on every brand report.
                txt_sample.setAdapter(new RedSpinnerCardTypeAdapter(getApplicationContext(), pramotions));

                txt_sample.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                        map.put("pramotionId",pramotionData.getBrands().get(i).getPromotions().get(position).getId()+"");
                        map.put("pramotionName",pramotionData.getBrands().get(i).getPromotions().get(position).getName()+"");

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        promotionListLL.addView(v);
        pramotionDataToStore.add(map);

    }

    /**
     * Removes the given row map by reference, so rows holding identical values stay apart.
     */
    private void removeRowData(HashMap<String, String> mapData) {
        // Stops at the first match; a map that is not in the list leaves the list unchanged.
        for (int k = 0; k < pramotionDataToStore.size(); k++) {
            if (pramotionDataToStore.get(k) == mapData) {
                pramotionDataToStore.remove(k);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two flags start MainActivity in a fresh task, dropping this screen and anything
            // below it.
            case R.id.home:
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.t_submit:
                // Validates the rows and, if all pass, returns them to the caller.
                checkQuantity();
                break;

            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Sends {"empId": Emp_id} to "/rest/calls/promo" through the inherited sendRequest, and
     * handles the JSON reply in the listener.
     */
    private void RestPromoAsynck() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", Emp_id);
            Log.e("sendingPromotional",jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        sendRequest("/rest/calls/promo", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.e("responcePromotional",jsonObject.toString());

                // Gson maps the reply onto PramotionData; the brand order it yields is the order
                // the spinners and index lookups depend on.
                pramotionData = new Gson().fromJson(jsonObject.toString(), PramotionData.class);

                // Appends to the name lists without clearing them, filling samplelist before any
                // row's spinner uses it.
                for (int i = 0; i < pramotionData.getBrands().size(); i++) {
                    Brand brand = pramotionData.getBrands().get(i);
                    samplelist.add(brand.getName());
                    for (Promotion promotion : brand.getPromotions()) {
                        samplelist1.add(promotion.getName());
                    }

                }
                brandCount = pramotionData.getBrands().size();
                promotional_adapter = new Promotional_adapter(getApplicationContext(), pramotionData);

                // Rows are rebuilt only here, after the data is parsed, so the brand lookups
                // cannot run against a null pramotionData.
                fillData();

            }
        });


    }


    /**
     * Does the same work as the online reply handler, but on the cached JSON object.
     */
    private void promotionalOffline(JSONObject jsonObject) {

        pramotionData = new Gson().fromJson(jsonObject.toString(), PramotionData.class);

        for (int i = 0; i < pramotionData.getBrands().size(); i++) {
            Brand brand = pramotionData.getBrands().get(i);
            samplelist.add(brand.getName());
            for (Promotion promotion : brand.getPromotions()) {
                samplelist1.add(promotion.getName());
            }

        }
        brandCount = pramotionData.getBrands().size();
        promotional_adapter = new Promotional_adapter(this, pramotionData);

        fillData();

    }


    /**
     * Its count comes from the outer brandCount rather than its own data, and getView inflates a
     * new row view on every call.
     */
    public class Promotional_adapter extends BaseAdapter {
        private Context context;
        PramotionData pramotionData;

        public Promotional_adapter(Context context, PramotionData pramotionData) {
            super();
            this.context = context;
            this.pramotionData = pramotionData;

        }


        @Override
        public int getCount() {
            return brandCount;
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {

            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = vi.inflate(R.layout.promotional_matrail_adapter, null, true);

            // The holder is filled with the row widgets but is not stored on the view, so each
            // call looks them up again.
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.tv_product = (Spinner) convertView.findViewById(R.id.txt_product);
            viewHolder.tv_sample = (Spinner) convertView.findViewById(R.id.txt_sample);
            viewHolder.tv_quantity = (EditText) convertView.findViewById(R.id.txt_quantity);

            return convertView;

        }

        class ViewHolder {
            private Spinner tv_product;
            private Spinner tv_sample;
            private EditText tv_quantity;
        }
    }


    /**
     * Example: rows with quantities "3" and "" pass, but a freshly added row that was never typed
     * into has no key, gets the toast, and the activity stays open.
     */
    private void checkQuantity() {
        for (HashMap<String,String> map : pramotionDataToStore) {
        // Only a missing value is rejected; an empty string counts as present.
        if (map.get("quantity")==null) {
            Toast.makeText(this,"Quantity is required",Toast.LENGTH_SHORT).show();
            return;
        }
            Log.e("QUANTITY",map.get("quantity"));
        }
        Intent result = new Intent();
        // The list goes back under the same "map" key that fillData reads, so the caller can
        // reopen the screen with it; an empty list is returned as is.
        result.putExtra("map",pramotionDataToStore);
        setResult(RESULT_OK, result);
        finish();

    }
}
