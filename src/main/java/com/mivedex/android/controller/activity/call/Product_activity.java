package com.mivedex.android.controller.activity.call;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.view.adapter.CommonAdapter;
import com.mivedex.android.view.adapter.RedSpinnerCardTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for the brands detailed in a call (brand, objective, message, indication). Each row is
 * backed by one HashMap in brandDataToStore (keys brandId, objectiveId, massageId, indicationId),
 * and that list is returned to the caller under the extra "brandDataMap".
 */
public class Product_activity extends BaseActivity implements View.OnClickListener {
    private TextView img_back;
    private ImageView home;
    private Intent intent;
    private FloatingActionButton fab;
    private boolean isInternet = false;
    private ConnectionDetector cd;
    private TextView t_submit;
    private String Emp_id;
    private String submit = "1";
    private LinearLayout productListLL;
    private ArrayList<HashMap<String, String>> brandDataToStore = new ArrayList<HashMap<String, String>>();

    // One entry per brand of the /rest/calls/brands reply, all in reply order, so a brand spinner
    // position indexes every list below.
    private ArrayList<String> brandNames = new ArrayList<>();
    private ArrayList<String> brandIds = new ArrayList<>();
    private ArrayList<JSONArray> objectivesOf = new ArrayList<>();
    private ArrayList<JSONArray> messagesOf = new ArrayList<>();
    private ArrayList<JSONArray> indicationsOf = new ArrayList<>();

    DataBaseHelp mDatabaseHelper = new DataBaseHelp(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_activity);

        findId();

        // The caller sends the String "" instead of a list when the call has no brands yet. The
        // list is taken now, so submit returns it unchanged if the brands never load.
        Serializable extra = getIntent().getSerializableExtra("brandDataMap");
        if (extra instanceof ArrayList) {
            brandDataToStore = (ArrayList<HashMap<String, String>>) extra;
        }

        // "submit" equal to "0" opens the screen for viewing only: no submit, no adding rows.
        if (getIntent().getExtras() != null) {
            if ("0".equals(getIntent().getExtras().getString("submit"))) {
                t_submit.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
                submit = "0";
            }
        }

        if (isInternet) {
            GetBrandAsynck();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

            // Offline: fall back to the brands response cached by syncIn under the same path.
            if (mDatabaseHelper.getDataCount() != 0) {
                try {
                    getData brands = mDatabaseHelper.getData("/rest/calls/brands");
                    Log.e("Brand_Details_offline", brands.getResponse());
                    brandOffline(new JSONObject(brands.getResponse()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void findId() {
        cd = new ConnectionDetector(this);
        isInternet = cd.isConnectingToInternet();
        Emp_id = BMSPrefs.getString(this, "emp_id");
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        t_submit = (TextView) findViewById(R.id.t_submit);
        img_back = (TextView) findViewById(R.id.img_back);
        productListLL = (LinearLayout) findViewById(R.id.productList);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        t_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProduct();
            }
        });
    }

    /**
     * Rebuilds one row per map in the list, replacing any rows shown before the brands loaded.
     * The rows edit and remove these same map objects, so submit returns the edited list.
     */
    private void fillData() {
        productListLL.removeAllViews();
        for (HashMap<String, String> mapData : brandDataToStore) {
            addRow(mapData);
        }
    }

    /**
     * Adds an empty row. Its map goes into the list at once and is filled as the spinners report
     * their selections.
     */
    private void addProduct() {
        HashMap<String, String> map = new HashMap<>();
        addRow(map);
        brandDataToStore.add(map);
    }

    /**
     * Inflates one row bound to mapData. Saved ids select their entries; a brand change refills
     * the objective, message and indication spinners with that brand's entries.
     */
    private void addRow(final HashMap<String, String> mapData) {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = vi.inflate(R.layout.product_adapter, null, false);

        final Spinner sp_brand = (Spinner) v.findViewById(R.id.sp_brand);
        final Spinner sp_objective = (Spinner) v.findViewById(R.id.sp_objective);
        final Spinner sp_message = (Spinner) v.findViewById(R.id.sp_message);
        final Spinner sp_indication = (Spinner) v.findViewById(R.id.sp_indication);
        ImageView iv_delete = (ImageView) v.findViewById(R.id.delete);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productListLL.removeView(v);
                // Removed by identity: two rows with the same choices hold equal maps.
                for (int k = 0; k < brandDataToStore.size(); k++) {
                    if (brandDataToStore.get(k) == mapData) {
                        brandDataToStore.remove(k);
                        break;
                    }
                }
            }
        });

        if (submit.equals("0")) {
            iv_delete.setVisibility(View.GONE);
            sp_brand.setEnabled(false);
            sp_objective.setEnabled(false);
            sp_message.setEnabled(false);
            sp_indication.setEnabled(false);
        }

        // shownBrand[0] is the brand whose entries the three child spinners hold; -1 for none yet.
        final int[] shownBrand = {-1};
        sp_brand.setAdapter(new CommonAdapter(this, brandNames));
        int brandIndex = brandIds.indexOf(mapData.get("brandId"));
        if (brandIndex >= 0) {
            sp_brand.setSelection(brandIndex);
            shownBrand[0] = brandIndex;
            fillChild(sp_objective, objectivesOf.get(brandIndex), mapData.get("objectiveId"));
            fillChild(sp_message, messagesOf.get(brandIndex), mapData.get("massageId"));
            fillChild(sp_indication, indicationsOf.get(brandIndex), mapData.get("indicationId"));
        }

        sp_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                mapData.put("brandId", brandIds.get(i));
                // The first report after layout names the restored brand; its saved choices stay.
                if (i != shownBrand[0]) {
                    shownBrand[0] = i;
                    mapData.remove("objectiveId");
                    mapData.remove("massageId");
                    mapData.remove("indicationId");
                    fillChild(sp_objective, objectivesOf.get(i), null);
                    fillChild(sp_message, messagesOf.get(i), null);
                    fillChild(sp_indication, indicationsOf.get(i), null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_objective.setOnItemSelectedListener(new ChildListener(mapData, "objectiveId", objectivesOf, shownBrand));
        sp_message.setOnItemSelectedListener(new ChildListener(mapData, "massageId", messagesOf, shownBrand));
        sp_indication.setOnItemSelectedListener(new ChildListener(mapData, "indicationId", indicationsOf, shownBrand));

        productListLL.addView(v);
    }

    /**
     * Shows the names of items ({id, name} objects) and selects the one with selectedId.
     */
    private void fillChild(Spinner spinner, JSONArray items, String selectedId) {
        ArrayList<String> names = new ArrayList<>();
        int selection = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            names.add(item.optString("name"));
            if (item.optString("id").equals(selectedId)) {
                selection = i;
            }
        }
        spinner.setAdapter(new RedSpinnerCardTypeAdapter(this, names));
        spinner.setSelection(selection);
    }

    /**
     * Writes the id of the picked entry of the row's current brand under key.
     */
    private class ChildListener implements AdapterView.OnItemSelectedListener {
        private final HashMap<String, String> mapData;
        private final String key;
        private final ArrayList<JSONArray> itemsOf;
        private final int[] shownBrand;

        ChildListener(HashMap<String, String> mapData, String key, ArrayList<JSONArray> itemsOf, int[] shownBrand) {
            this.mapData = mapData;
            this.key = key;
            this.itemsOf = itemsOf;
            this.shownBrand = shownBrand;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            mapData.put(key, itemsOf.get(shownBrand[0]).optJSONObject(position).optString("id"));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                intent = new Intent(this, MainActivity.class);
                // Clears the back stack so MainActivity becomes the only screen in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.t_submit:
                checkBrand();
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
     * Sends the employee id and builds the brand lists from the reply. fillData runs only after
     * the lists exist, because rebuilt rows index into them.
     */
    private void GetBrandAsynck() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", Emp_id);
            Log.e("sendingBrands", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/calls/brands", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseBrands", response.toString());
                brandOffline(response);
            }
        });
    }

    /**
     * Reads brands[{brand_id, name, objectives[{id,name}], messages[{id,name}],
     * indications[{id,name}]}].
     */
    private void brandOffline(JSONObject response) {
        JSONArray brands = response.optJSONArray("brands");
        for (int i = 0; i < brands.length(); i++) {
            JSONObject brand = brands.optJSONObject(i);
            brandIds.add(brand.optString("brand_id"));
            brandNames.add(brand.optString("name"));
            objectivesOf.add(brand.optJSONArray("objectives"));
            messagesOf.add(brand.optJSONArray("messages"));
            indicationsOf.add(brand.optJSONArray("indications"));
        }
        fillData();
    }

    /**
     * Blocks submit while a row has no brand picked, then returns the rows under the same
     * "brandDataMap" key the caller passes in.
     */
    private void checkBrand() {
        for (HashMap<String, String> map : brandDataToStore) {
            if (map.get("brandId") == null) {
                Toast.makeText(this, getResources().getString(R.string.cev_brand_required), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent result = new Intent();
        result.putExtra("brandDataMap", brandDataToStore);
        setResult(RESULT_OK, result);
        finish();
    }
}
