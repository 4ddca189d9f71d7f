/*
 * Lets the user email one image: it previews the image from a local file path passed as the
 * "image" extra, checks the typed address, then uploads the address and the file as a multipart
 * request. Submit runs isValid first, which also stores the trimmed address in the email field
 * that sendMailService reads, so that order matters. When the server replies with a true status
 * the screen closes; otherwise it stays open after showing the reply's message.
 */
package com.cw.getmycolor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cw.getmycolor.R;
import com.cw.getmycolor.server.ApiClient;
import com.cw.getmycolor.server.ApiInterface;
import com.cw.getmycolor.util.ProgressLoader;
import com.cw.getmycolor.util.ValidationUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZoomActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_item;
    Button bt_cancel,bt_submit;
    String media,email;
    ProgressLoader progressLoader;
    Uri uri;
    EditText et_email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_color);
        init();
    }

    private void init() {
        progressLoader = new ProgressLoader(this);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_submit = findViewById(R.id.bt_submit);
        et_email = findViewById(R.id.et_email);
        iv_item = findViewById(R.id.iv_item);
        bt_cancel.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        // The "image" extra is used as a file-system path, both for the preview here and for the
        // upload.
        media = getIntent().getStringExtra("image");
        uri = Uri.parse(getIntent().getStringExtra("imageUri"));
        Log.e("media",media);
        iv_item.setImageURI(Uri.fromFile(new File(media)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_submit:
                if (isValid()){
                    sendMailService();
                }
                break;
        }
    }

    private boolean isValid() {
        boolean valid = true;
        email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            valid = false;
            Toast.makeText(getApplicationContext(), "Please Enter Email",
                    Toast.LENGTH_SHORT).show();

        } else if (!ValidationUtils.isValidEmail(email)) {
            valid = false;
            Toast.makeText(getApplicationContext(), "Please Enter valid Email",
                    Toast.LENGTH_SHORT).show();

        }
        return valid;
    }

    private void sendMailService() {
        // When the path is null or empty, the image part is passed as null and only the email part
        // is built.
        MultipartBody.Part body = null;
        if (media != null && !media.equals("")) {
            File file = new File(media);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is named "image" and keeps the file's own name, so /x/y/pic.jpg is sent as
            // pic.jpg.
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        progressLoader.show();

        Call<JsonElement> data = ApiClient.getClient().create(ApiInterface.class).sendmail(createRequestBody(email),body);
        data.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                JsonElement responses = response.body();

                progressLoader.dismiss();
                // A null body, as for a non-2xx reply, ends the callback right after the loader is
                // hidden, with no message.
                if (responses == null) {
                    return;
                }
                // The reply is read as a JSON object with a string "message" and a boolean
                // "status"; the message is shown either way, and only a true status closes the
                // screen.
                JsonObject obj = responses.getAsJsonObject();
                Toast.makeText(ZoomActivity.this, obj.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                if (obj.get("status").getAsBoolean()){
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressLoader.dismiss();
                // Network or parse failures show the throwable's own message.
                Toast.makeText(ZoomActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a plain string as a multipart form-data body, used here for the email field.
     */
    public RequestBody createRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }
}
