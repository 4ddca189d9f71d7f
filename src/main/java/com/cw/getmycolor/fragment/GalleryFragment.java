/*
 * Lets the user pick a material category and then one of its subcategories, then opens
 * ShowDetailActivity with both choices. The category list is fetched on start and shown in a
 * two-column grid. Tapping a category calls itemClickListner, which records the category in the
 * shared SendDataModel and fetches that category's subcategories. Their names are offered in a
 * dialog, and the picked name comes back through subCategoryListnere, which finds the matching
 * entry in the stored subcategory list, records it and starts the detail screen with the whole
 * model. The fragment is the listener for both steps, so data must be filled by a subcategory
 * response before a name can be picked.
 */
package com.cw.getmycolor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
import com.cw.getmycolor.activity.HomeActivity;
import com.cw.getmycolor.activity.ShowDetailActivity;
import com.cw.getmycolor.adapter.SelectMeterialAdapter;
import com.cw.getmycolor.listener.ItemClickListner;
import com.cw.getmycolor.listener.SubCategoryListnere;
import com.cw.getmycolor.model.SendDataModel;
import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListData;
import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListRes;
import com.cw.getmycolor.model.selectsubmaterial.SelectSubMaterialData;
import com.cw.getmycolor.model.selectsubmaterial.SelectSubMaterialRes;
import com.cw.getmycolor.server.ApiClient;
import com.cw.getmycolor.server.ApiInterface;
import com.cw.getmycolor.util.DialogUtility;
import com.cw.getmycolor.util.ProgressLoader;
import com.cw.getmycolor.util.SharedPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryFragment extends Fragment implements ItemClickListner , SubCategoryListnere {
    Context context;
    RecyclerView rv_custom_color;
    SelectMeterialAdapter selectMeterialAdapter;

    ProgressLoader progressLoader;
    SharedPreference sharedPreference;
    /**
     * Collects the choices, and is the parcel sent to ShowDetailActivity under the "data" extra.
     */
    SendDataModel sendDataModel;

    /**
     * Subcategories of the last tapped category; each subcategory response replaces it, and a
     * picked name is looked up in it.
     */
    List<SelectSubMaterialData> data;


    public GalleryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        init(view);
        return view;
    }


    private void init(View view) {
        context = getActivity();
        sharedPreference = SharedPreference.getInstance(context);
        progressLoader = new ProgressLoader(context);
        // One SendDataModel lives as long as the fragment and is filled step by step: the full
        // list, the tapped category, then the chosen subcategory. SelectMaterialActivity hands in
        // the one that already holds Home's colours as the "data" argument; under HomeActivity
        // this is the Gallery screen and sets its title.
        if (getArguments() == null) {
            HomeActivity.tv_title.setText("Gallery");
            HomeActivity.iv_home.setVisibility(View.VISIBLE);
            sendDataModel = new SendDataModel();
        } else {
            sendDataModel = getArguments().getParcelable("data");
        }

        rv_custom_color = view.findViewById(R.id.rv_custom_color);
        selectMeterialAdapter = new SelectMeterialAdapter(context, this);
        // Two category tiles per row.
        rv_custom_color.setLayoutManager(new GridLayoutManager(context, 2));
        rv_custom_color.setAdapter(selectMeterialAdapter);

        categoryListService();
    }


    public void categoryListService() {
        // The loader is closed either by handleRes, which onResponse calls whether or not there is
        // a body, or by onFailure.
        progressLoader.show();
        Call<SelectMaterialListRes> call = ApiClient.getClient().create(ApiInterface.class).categoryList();
        call.enqueue(new Callback<SelectMaterialListRes>() {
            @Override
            public void onResponse(Call<SelectMaterialListRes> call, Response<SelectMaterialListRes> response) {
                SelectMaterialListRes res = response.body();
                handleRes(res);
            }

            @Override
            public void onFailure(Call<SelectMaterialListRes> call, Throwable t) {
                progressLoader.dismiss();
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Overload for the category response. The full list is stored in the model before the grid
     * shows it, so the detail screen later receives it along with the choices.
     */
    private void handleRes(SelectMaterialListRes res) {
        progressLoader.dismiss();
        if (res == null) {
            return;
        }
        sendDataModel.setSelectMaterialListDataList(res.getData());
        Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
        selectMeterialAdapter.setData(res.getData());
    }


    public void subCategoryListService(String id) {
        progressLoader.show();
        // id is the tapped category's id, as the adapter reports it.
        Call<SelectSubMaterialRes> call = ApiClient.getClient().create(ApiInterface.class).subcategorylist(id);
        call.enqueue(new Callback<SelectSubMaterialRes>() {
            @Override
            public void onResponse(Call<SelectSubMaterialRes> call, Response<SelectSubMaterialRes> response) {
                progressLoader.dismiss();
                SelectSubMaterialRes res = response.body();
                handleRes(res);
            }

            @Override
            public void onFailure(Call<SelectSubMaterialRes> call, Throwable t) {
                progressLoader.dismiss();
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Overload for the subcategory response, chosen by parameter type. The loader was already
     * dismissed in onResponse. An HTTP error, which has no body, opens nothing.
     */
    private void handleRes(SelectSubMaterialRes res) {
        if (res == null) {
            return;
        }
        // Holds only the names, in response order, for the dialog; since the dialog hands back a
        // name and not an index, subCategoryListnere has to match it against data.
        ArrayList<String> list = new ArrayList<>();
        // Assigned even when null, which discards the previous category's list.
        data = res.getData();

        if (res.getData() != null) {
            for (int i = 0; i < res.getData().size(); i++) {
                list.add(res.getData().get(i).getName());
            }
            // Passing this makes the chosen name come back through subCategoryListnere.
            DialogUtility.subCategoryDialog(context, list, this);
        } else {
            // A null list means there are no subcategories to offer, so only the server message is
            // shown and nothing opens.
            Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void itemClickListner(String id, SelectMaterialListData selectMaterialListData) {
        // The request starts before the category is stored, but its response is delivered later on
        // the main thread, so the model already holds this category when the dialog appears.
        subCategoryListService(id);
        sendDataModel.setSelectMaterialListData(selectMaterialListData);
    }

    @Override
    public void subCategoryListnere(String name) {
        // The scan does not stop at a match, so if two subcategories share a name the last one is
        // stored; if none match, the model keeps whatever subcategory it held before.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().equals(name)) {
                sendDataModel.setSelectSubMaterialData(data.get(i));
            }
        }
        // The intent carries the whole model, so the detail screen gets the full list, the
        // category and the subcategory together.
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("data", sendDataModel);
        startActivity(intent);

    }
}
