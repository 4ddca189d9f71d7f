/*
 * Collects a name, email, mobile number and message, checks them when submit is tapped, and posts
 * them through the addenquiry call of ApiInterface. isValid reads the four fields into instance
 * strings, and addEnquiryService then sends those strings, so the check must run first on every
 * tap. The loader covers the screen from the send until either callback runs. The server's message
 * is shown as a toast, and only a true status closes the screen.
 */
package com.cw.getmycolor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cw.getmycolor.R;
import com.cw.getmycolor.model.enquiry.EnquiryRes;
import com.cw.getmycolor.model.product.ProductListData;
import com.cw.getmycolor.server.ApiClient;
import com.cw.getmycolor.server.ApiInterface;
import com.cw.getmycolor.util.ProgressLoader;
import com.cw.getmycolor.util.ValidationUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Enquiry form. The "id" extra, when the product dialog opens it, is the product asked about;
 * from ShowDetailActivity it comes without one.
 */
public class EnquiryActivity extends AppCompatActivity implements View.OnClickListener {

    EditText et_name, et_email, et_mobile, et_message;
    Button bt_submit;
    /**
     * Filled by isValid on each tap and read by addEnquiryService, so they always hold the last
     * checked, trimmed input.
     */
    String name, email, mobile, message;
    ProgressLoader progressLoader;
    ProductListData productListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        progressLoader = new ProgressLoader(this);
        // getParcelableExtra gives null when the extra is absent, and addEnquiryService then
        // leaves product_id out of the request.
        productListData = getIntent().getParcelableExtra("id");
        et_name = findViewById(R.id.et_name);
        et_email = findViewById(R.id.et_email);
        et_mobile = findViewById(R.id.et_mobile);
        et_message = findViewById(R.id.et_message);
        bt_submit = findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An invalid form shows its toast and sends nothing.
        if (isValid()) {
            addEnquiryService();
        }
    }

    /**
     * As ZoomActivity's check: the first field that fails shows its message.
     */
    private boolean isValid() {
        // Trimming makes a field of only spaces count as empty, and the trimmed text is what gets
        // sent.
        name = et_name.getText().toString().trim();
        email = et_email.getText().toString().trim();
        mobile = et_mobile.getText().toString().trim();
        message = et_message.getText().toString().trim();
        // Null means no failure was found. The chain stops at the first failing field: an empty
        // name together with a bad email shows only the name message.
        String error = null;
        if (TextUtils.isEmpty(name)) {
            error = "Please Enter Name";
        } else if (TextUtils.isEmpty(email)) {
            error = "Please Enter Email";
        } else if (!ValidationUtils.isValidEmail(email)) {
            error = "Please Enter valid Email";
        } else if (TextUtils.isEmpty(mobile)) {
            error = "Please Enter Mobile";
        } else if (TextUtils.isEmpty(message)) {
            error = "Please Enter Message";
        }
        if (error != null) {
            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        }
        return error == null;
    }

    private void addEnquiryService() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("message", message);
        if (productListData != null) {
            params.put("product_id", productListData.getId());
        }
        // The loader cannot be cancelled, so both callbacks below must dismiss it.
        progressLoader.show();
        Call<EnquiryRes> call = ApiClient.getClient().create(ApiInterface.class).addenquiry(params);
        call.enqueue(new Callback<EnquiryRes>() {
            @Override
            public void onResponse(Call<EnquiryRes> call, Response<EnquiryRes> response) {
                progressLoader.dismiss();
                EnquiryRes res = response.body();
                // Retrofit gives no body for a non-2xx answer, such as HTTP 500. Then nothing is
                // shown and the form stays as typed.
                if (res == null) {
                    return;
                }
                Toast.makeText(EnquiryActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                // A false status keeps the screen and its fields, so the user can change them and
                // submit again.
                if (res.getStatus()) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<EnquiryRes> call, Throwable t) {
                progressLoader.dismiss();
                // Reached when no answer arrives or the body cannot be read as EnquiryRes; the
                // fields stay filled.
                Toast.makeText(EnquiryActivity.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
