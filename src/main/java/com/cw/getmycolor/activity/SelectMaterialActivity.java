package com.cw.getmycolor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Material picker for the colours chosen on Home, as GalleryFragment's grid: the "data" extra
 * holds the colours, and material, sub-material and material list are added to it before
 * ShowDetailActivity opens.
 */
public class SelectMaterialActivity extends AppCompatActivity implements ItemClickListner, SubCategoryListnere {

    Context context;
    SelectMeterialAdapter selectMeterialAdapter;
    ProgressLoader progressLoader;
    SendDataModel sendDataModel;
    List<SelectSubMaterialData> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gallery);
        context = this;
        progressLoader = new ProgressLoader(context);
        sendDataModel = getIntent().getParcelableExtra("data");

        RecyclerView rv_custom_color = findViewById(R.id.rv_custom_color);
        selectMeterialAdapter = new SelectMeterialAdapter(context, this);
        rv_custom_color.setLayoutManager(new GridLayoutManager(context, 2));
        rv_custom_color.setAdapter(selectMeterialAdapter);

        categoryListService();
    }

    public void categoryListService() {
        progressLoader.show();
        Call<SelectMaterialListRes> call = ApiClient.getClient().create(ApiInterface.class).categoryList();
        call.enqueue(new Callback<SelectMaterialListRes>() {
            @Override
            public void onResponse(Call<SelectMaterialListRes> call, Response<SelectMaterialListRes> response) {
                progressLoader.dismiss();
                SelectMaterialListRes res = response.body();
                sendDataModel.setSelectMaterialListDataList(res.getData());
                Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                selectMeterialAdapter.setData(res.getData());
            }

            @Override
            public void onFailure(Call<SelectMaterialListRes> call, Throwable t) {
                progressLoader.dismiss();
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void subCategoryService(String id) {
        progressLoader.show();
        Call<SelectSubMaterialRes> call = ApiClient.getClient().create(ApiInterface.class).subcategorylist(id);
        call.enqueue(new Callback<SelectSubMaterialRes>() {
            @Override
            public void onResponse(Call<SelectSubMaterialRes> call, Response<SelectSubMaterialRes> response) {
                progressLoader.dismiss();
                SelectSubMaterialRes res = response.body();
                data = res.getData();
                if (data != null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i).getName());
                    }
                    DialogUtility.subCategoryDialog(context, list, SelectMaterialActivity.this);
                } else {
                    Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SelectSubMaterialRes> call, Throwable t) {
                progressLoader.dismiss();
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void itemClickListner(String id, SelectMaterialListData selectMaterialListData) {
        subCategoryService(id);
        sendDataModel.setSelectMaterialListData(selectMaterialListData);
    }

    @Override
    public void subCategoryListnere(String name) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().equals(name)) {
                sendDataModel.setSelectSubMaterialData(data.get(i));
            }
        }
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("data", sendDataModel);
        startActivity(intent);
    }
}
