/*
 * Shows the app's about text, fetched from the server, in a single TextView. When the view is
 * created, init sets the shared home toolbar's title and home icon, then aboutService makes an
 * asynchronous request while a progress loader is showing. When a body comes back, handleRes
 * closes the loader, toasts the server message and shows the about text with its HTML reduced to
 * plain text.
 */
package com.cw.getmycolor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cw.getmycolor.R;
import com.cw.getmycolor.activity.HomeActivity;
import com.cw.getmycolor.model.about.AboutRes;
import com.cw.getmycolor.server.ApiClient;
import com.cw.getmycolor.server.ApiInterface;
import com.cw.getmycolor.util.ProgressLoader;
import com.cw.getmycolor.util.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutFragment extends Fragment {

    Context context;
    TextView tv_about;
    ProgressLoader progressLoader;
    SharedPreference sharedPreference;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        init(view);
        return view;
    }


    private void init(View view) {
        // The activity is kept here so the request callbacks can use it for toasts after
        // onCreateView has returned.
        context = getActivity();
        sharedPreference = SharedPreference.getInstance(context);
        progressLoader = new ProgressLoader(context);
        tv_about = view.findViewById(R.id.tv_about);
        // iv_home and tv_title are static views on HomeActivity, so this expects that activity to
        // host the fragment and to have created them already.
        HomeActivity.iv_home.setVisibility(View.VISIBLE);
        HomeActivity.tv_title.setText("About us");

        aboutService();
    }

    public void aboutService() {
        // Shown before enqueue. It is dismissed in both handleRes and onFailure, so each outcome
        // closes it; an HTTP error, which has no body, closes it and shows nothing.
        progressLoader.show();
        Call<AboutRes> call = ApiClient.getClient().create(ApiInterface.class).about();
        // On Android, Retrofit delivers both callbacks on the main thread, which is why they can
        // update views and toasts directly.
        call.enqueue(new Callback<AboutRes>() {
            @Override
            public void onResponse(Call<AboutRes> call, Response<AboutRes> response) {
                // body() is null for a non-2xx response, and handleRes treats that as nothing to
                // show.
                AboutRes res = response.body();
                handleRes(res);
            }

            @Override
            public void onFailure(Call<AboutRes> call, Throwable t) {
                progressLoader.dismiss();
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleRes(AboutRes res) {
        progressLoader.dismiss();
        if (res == null) {
            return;
        }
        Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
        tv_about.setText(res.getData().getAbout());
        // Calling toString on the Spanned keeps only the text, dropping the styles and links that
        // fromHtml parsed.
        tv_about.setText(Html.fromHtml(res.getData().getAbout()).toString());
    }

}
