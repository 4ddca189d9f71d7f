/*
 * Shows the details of one material selection passed in as the parcelable "data" extra: the
 * material's image, its chosen sub-items in a four-column grid, an optional colour swatch, and a
 * two-column grid of products fetched from the server. Setup runs once from onCreate and ends by
 * sending the product request. The product grid therefore stays empty until the asynchronous
 * response arrives and handleRes fills it. Taps open an enquiry screen, go back, open a chat with
 * a stored number, or restart at the home screen.
 */
package com.cw.getmycolor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
import com.cw.getmycolor.adapter.CategoryAdapter;
import com.cw.getmycolor.adapter.ProductAdapter;
import com.cw.getmycolor.model.SendDataModel;
import com.cw.getmycolor.model.product.ProductListRes;
import com.cw.getmycolor.server.ApiClient;
import com.cw.getmycolor.server.ApiInterface;
import com.cw.getmycolor.util.ProgressLoader;
import com.cw.getmycolor.util.SharedPreference;
import com.cw.getmycolor.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Selection carried in from the previous screen, set from the "data" intent extra in init and
     * read by every later setup step.
     */
    SendDataModel sendDataModel;
    Context context;
    SharedPreference sharedPreference;
    ProgressLoader progressLoader;
    ImageView iv_back,iv_color,iv_category;
    Button bt_submit;
    RecyclerView rv_material,rv_product;
    ProductAdapter productAdapter;
    CategoryAdapter categoryAdapter;
    ImageView iv_whatapp,iv_home;
    CardView cd_color;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        init();
    }

    private void init() {
        sendDataModel = getIntent().getParcelableExtra("data");
        context = this;
        sharedPreference = SharedPreference.getInstance(context);
        progressLoader = new ProgressLoader(context);
        iv_back = findViewById(R.id.iv_back);
        bt_submit = findViewById(R.id.bt_submit);
        iv_color = findViewById(R.id.iv_color);
        iv_category = findViewById(R.id.iv_category);
        rv_material = findViewById(R.id.rv_material);
        rv_product = findViewById(R.id.rv_product);
        cd_color = findViewById(R.id.cd_color);
        iv_whatapp = findViewById(R.id.iv_whatapp);
        iv_home = findViewById(R.id.iv_home);
        iv_home.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_whatapp.setOnClickListener(this);

        productAdapter = new ProductAdapter(this);
        rv_product.setLayoutManager(new GridLayoutManager(this, 2));
        rv_product.setAdapter(productAdapter);

        categoryAdapter = new CategoryAdapter(this);
        // The material grid shows the whole selected-material list taken from the selection, not
        // product data.
        categoryAdapter.setData(sendDataModel.getSelectMaterialListDataList());
        rv_material.setLayoutManager(new GridLayoutManager(this, 4));
        rv_material.setAdapter(categoryAdapter);

        // Image paths from the server are relative, so they are joined to the API base URL before
        // Picasso loads them.
        Picasso.get().load(ApiClient.BASE_URL+sendDataModel.getSelectMaterialListData().getImage()).into(iv_category);
        // A null colour list means no colour was picked: the swatch card is hidden and products
        // are requested with an empty colour filter.
        if (sendDataModel.getSendData() != null) {
            cd_color.setVisibility(View.VISIBLE);
            // Only the first chosen colour fills the swatch, while every chosen id goes into the
            // request.
            int color = Color.parseColor(sendDataModel.getSendData().get(0).getCode());
            iv_color.setBackgroundColor(color);

            // colour ids sent as a comma separated list without spaces
            ArrayList<String> color_id_list = new ArrayList<>();
            for (int i = 0; i < sendDataModel.getSendData().size(); i++) {
                color_id_list.add(sendDataModel.getSendData().get(i).getId());
            }
            // For ids 3 and 7, toString gives "[3, 7]" and the three replacements turn it into
            // "3,7"; any bracket or space inside an id is removed as well.
            String color_ids = color_id_list.toString();
            color_ids = color_ids.replace("[", "");
            color_ids = color_ids.replace("]", "");
            color_ids = color_ids.replace(" ", "");
            productListService(sendDataModel.getSelectMaterialListData().getId(),sendDataModel.getSelectSubMaterialData().getId(),color_ids);
        }else {
            productListService(sendDataModel.getSelectMaterialListData().getId(),sendDataModel.getSelectSubMaterialData().getId(),"");
            cd_color.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                startActivity(new Intent(ShowDetailActivity.this, EnquiryActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_whatapp:
                // Reads the number stored under the "whatsapp" preference key and hands it to
                // Utils to open a chat.
                Utils.openWhatsApp(ShowDetailActivity.this, SharedPreference.getInstance(ShowDetailActivity.this).getString("whatsapp"));
                break;
            case R.id.iv_home:
                Intent intent = new Intent(context, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, so home
                // becomes the only screen and back leaves the app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the three filter strings and shows the loader until a callback runs; both callbacks
     * dismiss it, so the loader does not stay up after the call ends. On Android, Retrofit
     * delivers these callbacks on the main thread, which lets them touch views directly.
     */
    public void productListService(String material_id,String sub_material_id,String color_ids) {
        progressLoader.show();
        Call<ProductListRes> data = ApiClient.getClient().create(ApiInterface.class).productlist(material_id,sub_material_id,color_ids);
        data.enqueue(new Callback<ProductListRes>() {
            @Override
            public void onResponse(Call<ProductListRes> call, Response<ProductListRes> response) {
                progressLoader.dismiss();
                // body() is null for a non-2xx reply, and handleRes then does nothing, so no
                // message is shown in that case.
                ProductListRes res = response.body();
                handleRes(res);
            }

            @Override
            public void onFailure(Call<ProductListRes> call, Throwable t) {
                progressLoader.dismiss();
                Toast.makeText(context, "Failure" ,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A response with data replaces the product grid's list; one without data shows the server's
     * message, and the grid keeps whatever it held.
     */
    private void handleRes(ProductListRes res) {
        if (res!=null){
            if(res.getData()!=null){
                productAdapter.setData(res.getData());
            }else {
                Toast.makeText(context, res.getMessage() ,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
