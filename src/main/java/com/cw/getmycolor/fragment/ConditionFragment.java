/*
 * Shows either the contact text or the reference text from the server, chosen by the "key"
 * argument. init reads the argument, picks the matching request and title, sets the shared home
 * toolbar and starts the request. getCondition enqueues that request with a progress loader
 * showing. When the body has a true status, it renders the matching HTML field into the TextView.
 * The title chosen in init is compared again in the callback to pick the response field, so the
 * two literals must stay in step.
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
import com.cw.getmycolor.model.contact.ConditionRes;
import com.cw.getmycolor.server.ApiClient;
import com.cw.getmycolor.server.ApiInterface;
import com.cw.getmycolor.util.ProgressLoader;
import com.cw.getmycolor.util.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConditionFragment extends Fragment {

    Context context;
    TextView tv_condition;
    ProgressLoader progressLoader;
    SharedPreference sharedPreference;
    /**
     * Either "Contact" or "Reference": it labels the toolbar and also selects which response field
     * getCondition shows.
     */
    String title;
    ApiInterface apiInterface;
    /**
     * Built in init and run by getCondition; a Retrofit Call can be executed only once, so running
     * getCondition again needs a new Call here.
     */
    Call<ConditionRes> call;

    public ConditionFragment() {
    }

    /**
     * The key is stored under "key" in the arguments, where init reads it. For example, "contact"
     * yields the Contact screen, and any other key, such as "reference", yields the Reference
     * screen.
     */
    public Fragment newInstance(String key) {
        ConditionFragment fragment = new ConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_condition, container, false);
        init(view);
        return view;
    }


    private void init(View view) {
        context = getActivity();
        progressLoader = new ProgressLoader(context);
        sharedPreference = SharedPreference.getInstance(context);
        tv_condition = view.findViewById(R.id.tv_condition);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // This is an exact, case-sensitive match, so only "contact" selects the contact request
        // and every other value falls through to reference.
        if (getArguments().getString("key").equals("contact")) {
            title = "Contact";
            call = apiInterface.contact();
        } else {
            title = "Reference";
            call = apiInterface.reference();
        }
        HomeActivity.tv_title.setText(title);
        HomeActivity.iv_home.setVisibility(View.VISIBLE);
        getCondition();
    }

    public void getCondition() {
        progressLoader.show();
        call.enqueue(new Callback<ConditionRes>() {
            @Override
            public void onResponse(Call<ConditionRes> call, Response<ConditionRes> response) {
                progressLoader.dismiss();
                ConditionRes res = response.body();
                // Text is only shown when the status flag is true. Otherwise, or on an HTTP error
                // with no body, the view stays empty and no message is shown.
                if (res != null && res.getStatus()) {
                    if (title.equals("Contact")) {
                        // Unlike plain-text conversion, passing the Spanned itself keeps the
                        // HTML's styling and links as spans in the view.
                        tv_condition.setText(Html.fromHtml(res.getData().getContact()));
                    } else {
                        tv_condition.setText(Html.fromHtml(res.getData().getReference()));
                    }

                }
            }

            @Override
            public void onFailure(Call<ConditionRes> call, Throwable t) {
                progressLoader.dismiss();
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
