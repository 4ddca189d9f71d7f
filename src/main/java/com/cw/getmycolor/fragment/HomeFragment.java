/*
 * Runs the home screen: loads a grid of preset colours and a searchable list of colour names from
 * the server, keeps the user's picks, then sends them on to material selection or opens image
 * cropping. onCreateView calls init, which starts a two-step load: getColorService fills the
 * preset grid and, only on a response with a body, calls getSearchColorService, which fills
 * stringArray and customData for the search dialog. Picking a name in the dialog appends matching
 * entries to setCustomData, which sendDataModel then shares. A preset tap replaces that selection
 * with a one-item list. The camera button checks permissions first; the cropped image is then
 * passed to ZoomActivity.
 */
package com.cw.getmycolor.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
import com.cw.getmycolor.activity.HomeActivity;
import com.cw.getmycolor.activity.SelectMaterialActivity;
import com.cw.getmycolor.activity.ZoomActivity;
import com.cw.getmycolor.adapter.ColorAdapter;
import com.cw.getmycolor.adapter.CustomColorAdapter;
import com.cw.getmycolor.listener.ColorClickListner;
import com.cw.getmycolor.listener.DeleteListnere;
import com.cw.getmycolor.model.SendDataModel;
import com.cw.getmycolor.model.maincolour.MainColourData;
import com.cw.getmycolor.model.maincolour.MainColourRes;
import com.cw.getmycolor.server.ApiClient;
import com.cw.getmycolor.server.ApiInterface;
import com.cw.getmycolor.util.ManifestPermission;
import com.cw.getmycolor.util.ProgressLoader;
import com.cw.getmycolor.util.SharedPreference;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, DeleteListnere, ColorClickListner {

    /**
     * Set from getActivity() in init and used for toasts, adapters, dialogs and intents, so it is
     * null until onCreateView has run.
     */
    Context context;
    ProgressLoader progressLoader;
    ColorAdapter colorAdapter;
    RecyclerView rv_color, rv_custom_color;
    TextView spinner;
    ImageView iv_cam;

    Button bt_get_it;
    Dialog dialog;
    String filePathUri;
    /**
     * Colour names from the search response, in response order; each search dialog's adapter wraps
     * this same list. Names are appended, and nothing here clears the list.
     */
    ArrayList<String> stringArray = new ArrayList<>();
    ArrayAdapter<String> stringArrayAdapter;
    CustomColorAdapter customColorAdapter;
    /**
     * Colours picked through the search dialog. After the first pick, sendDataModel holds this
     * same list object, so a removal here also removes the colour from what is sent.
     */
    List<MainColourData> setCustomData;
    /**
     * Full search response; onItemClick matches the picked name against it.
     */
    List<MainColourData> customData;
    SendDataModel sendDataModel;
    SharedPreference sharedPreference;

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    private int PERMISSION_ALL = 1;
    /**
     * Order matters: checkPermission reads index 2 (camera) for its rationale check.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Counts permission requests made by this fragment instance; once it is above zero, a false
     * camera rationale sends the user to settings instead of asking again.
     */
    int count = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // Writes through static views of HomeActivity to set its title and hide its home icon.
        HomeActivity.tv_title.setText("Home");
        HomeActivity.iv_home.setVisibility(View.GONE);
        context = getActivity();
        sharedPreference = SharedPreference.getInstance(context);
        progressLoader = new ProgressLoader(context);
        rv_color = view.findViewById(R.id.rv_color);
        rv_custom_color = view.findViewById(R.id.rv_custom_color);
        spinner = view.findViewById(R.id.spinner_search);
        bt_get_it = view.findViewById(R.id.bt_get_it);
        iv_cam = view.findViewById(R.id.iv_cam);

        iv_cam.setOnClickListener(this);
        spinner.setOnClickListener(this);
        bt_get_it.setOnClickListener(this);
        // Created before any adapter can call back, so the delete and preset callbacks never see a
        // null list.
        setCustomData = new ArrayList<>();
        sendDataModel = new SendDataModel();

        // This fragment is passed to both adapters as the listener interfaces it implements.
        colorAdapter = new ColorAdapter(context, this);
        customColorAdapter = new CustomColorAdapter(context, this);

        // Four columns, and the grid itself never scrolls vertically.
        GridLayoutManager colorLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };

        GridLayoutManager customLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };

        rv_color.setLayoutManager(colorLayoutManager);
        rv_custom_color.setLayoutManager(customLayoutManager);
        rv_color.setAdapter(colorAdapter);
        rv_custom_color.setAdapter(customColorAdapter);

        // Starts the load chain; the loader shown there stays up until the second request ends.
        getColorService();
    }

    public void getColorService() {
        // handleRes dismisses the loader only when the first body is null; otherwise the second
        // request's callbacks close it.
        progressLoader.show();
        Call<MainColourRes> call = ApiClient.getClient().create(ApiInterface.class).maincolour();
        call.enqueue(new Callback<MainColourRes>() {
            @Override
            public void onResponse(Call<MainColourRes> call, Response<MainColourRes> response) {
                // Retrofit gives a null body for non-2xx responses, which handleRes checks first.
                MainColourRes res = response.body();
                handleRes(res);
            }

            @Override
            public void onFailure(Call<MainColourRes> call, Throwable t) {
                progressLoader.dismiss();
                // A failure here stops the chain, so no search names load and the search dialog's
                // list stays empty.
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The WhatsApp number from the response is stored under the "whatsapp" key before the search
     * list is requested. An HTTP error, which has no body, only closes the loader.
     */
    private void handleRes(MainColourRes res) {
        if (res == null) {
            progressLoader.dismiss();
            return;
        }
        Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
        colorAdapter.setData(res.getData());
        sharedPreference.putString("whatsapp",res.getWhatsappno());
        getSearchColorService();
    }

    public void getSearchColorService() {
        Call<MainColourRes> call = ApiClient.getClient().create(ApiInterface.class).searchColour("All");
        call.enqueue(new Callback<MainColourRes>() {
            @Override
            public void onResponse(Call<MainColourRes> call, Response<MainColourRes> response) {
                // Dismissed before the body check, so a response without a body also closes the
                // loader.
                progressLoader.dismiss();
                MainColourRes res = response.body();
                if (res == null) {
                    return;
                }
                customData = res.getData();
                if (customData != null) {
                    // Each name's position here matches its position in customData when this is
                    // the first load.
                    for (int i = 0; i < customData.size(); i++) {
                        stringArray.add(customData.get(i).getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<MainColourRes> call, Throwable t) {
                progressLoader.dismiss();
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_get_it:
                // Proceeds only after a preset tap or a search pick has filled sendDataModel, and
                // not once every pick is removed again. The model travels as a Parcelable under "data".
                if(sendDataModel.getSendData() != null && !sendDataModel.getSendData().isEmpty()) {
                    Intent intent = new Intent(context, SelectMaterialActivity.class);
                    intent.putExtra("data", sendDataModel);
                    startActivity(intent);
                }else {
                    Toast.makeText(context, "Please Select Color", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.spinner_search:

                // Hides the keyboard before the dialog opens.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Each tap builds a new dialog and adapter. The adapter is kept in a field because
                // onItemClick reads the picked name from it.
                dialog = new Dialog(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_search, null, false);
                final ListView listView = dialogView.findViewById(R.id.listView);
                final SearchView searchView = dialogView.findViewById(R.id.searchView);
                listView.setOnItemClickListener(this);
                searchView.requestFocusFromTouch();

                stringArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, stringArray);
                listView.setAdapter(stringArrayAdapter);
                // Hidden until the query has text, so an empty search shows no list.
                listView.setVisibility(View.GONE);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        Log.e("newText", s);
                        if (TextUtils.isEmpty(s)) {
                            listView.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                        }
                        // ArrayAdapter's filter keeps names where the whole text, or a
                        // space-separated word, starts with the query, ignoring case. For example,
                        // "bl" keeps "Sky Blue". The filter runs asynchronously.
                        stringArrayAdapter.getFilter().filter(s);

                        return false;
                    }
                });

                // Looks up the AppCompat SearchView's own close button and text field by their ids
                // so clearing also hides the list.
                ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
                EditText txtSearch = searchView.findViewById(R.id.search_src_text);

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        txtSearch.setText("");
                        listView.setVisibility(View.GONE);
                    }
                });

                dialog.setContentView(dialogView);
                dialog.show();
                break;
            case R.id.iv_cam:
                // checkPermission returns false whenever it had to ask or open settings, so
                // cropping starts only on a tap after access is granted.
                if (checkPermission()) {
                    // Passing this fragment sends the crop result to this fragment's
                    // onActivityResult.
                    CropImage.activity().start(getContext(), HomeFragment.this);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        dialog.dismiss();
        // position indexes the filtered list, so getItem returns the name the user saw, not
        // stringArray's entry at that index.
        String value = stringArrayAdapter.getItem(position);

        // Every entry whose name matches the pick, ignoring case, is appended. Picking "Red" when
        // the response has two entries named "red" adds both, and picking the same name again adds
        // it again.
        for(int i=0; i<customData.size();i++){
            if(customData.get(i).getName().equalsIgnoreCase(value)){
                setCustomData.add(customData.get(i));
            }
        }
        customColorAdapter.setData(setCustomData);
        // The model now shares setCustomData, so later deletions change what bt_get_it sends.
        sendDataModel.setSendData(setCustomData);

        Log.e("value", value);

        colorAdapter.setRemoveData(-1);
    }

    @Override
    public void deleteListnere(int position) {
        // position indexes setCustomData. Any list the model shares loses the same entry.
        setCustomData.remove(position);
        customColorAdapter.notifyDataSetChanged();
    }

    @Override
    public void colorClickListner(MainColourData data) {
        // A fresh one-item list replaces the selection, so the model no longer shares
        // setCustomData. Clearing the search picks therefore leaves the preset selected. Example:
        // search picks A and B, then preset P is tapped; the model sends [P] and the search grid
        // is empty.
        List<MainColourData> list = new ArrayList<>();
        list.add(data);
        sendDataModel.setSendData(list);
        setCustomData.clear();
        customColorAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when all three permissions are granted. If not, it either opens this app's
     * settings screen (when they were asked for before and the camera rationale flag is false) or
     * asks for the permissions, counting the asks. Both paths return false, so the user must tap
     * again once access is granted.
     */
    private boolean checkPermission() {
        boolean granted = false;

        if (!ManifestPermission.hasPermissions(context, permissions)) {
            // permissions[2] is CAMERA. After at least one request, a false rationale means
            // Android will not show the prompt again, so only settings can grant it.
            if (count > 0 && !shouldShowRequestPermissionRationale(permissions[2])) {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", context.getPackageName(), null));
                startActivity(i);
            } else {
                count++;
                // The request goes through the activity, so the result reaches the activity's
                // onRequestPermissionsResult, not this fragment.
                ActivityCompat.requestPermissions(getActivity(), permissions, PERMISSION_ALL);
            }
        } else {
            granted = true;
        }
        return granted;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop, or a result for any other request code, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            // ZoomActivity gets both the file path and the full URI string of the cropped image.
            filePathUri = result.getUri().getPath();
            Log.e("filePathUri", filePathUri);
            Intent intent = new Intent(context, ZoomActivity.class);
            intent.putExtra("imageUri", result.getUri().toString());
            intent.putExtra("image", filePathUri);
            startActivity(intent);
        }

    }

}
