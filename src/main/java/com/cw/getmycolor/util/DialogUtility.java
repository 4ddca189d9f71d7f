/*
 * Shows the app's dialogs and toasts, checks connectivity, and saves product images to the device.
 * subCategoryDialog lists strings and passes the tapped one to a SubCategoryListnere. ShowDialog
 * shows one product's image and text, and offers an enquiry screen, a zoom screen or an image
 * save. SaveImage loads the image with Picasso and writes it to the public Downloads folder,
 * keeping each pending Target in a static list until Picasso reports back. The static progress
 * dialog field is shared by all callers and cleared by pauseProgressDialog.
 */
package com.cw.getmycolor.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cw.getmycolor.R;
import com.cw.getmycolor.activity.EnquiryActivity;
import com.cw.getmycolor.activity.ZoomImageActivity;
import com.cw.getmycolor.listener.SubCategoryListnere;
import com.cw.getmycolor.model.product.ProductListData;
import com.cw.getmycolor.server.ApiClient;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DialogUtility
{
    /**
     * Shared by all callers; pauseProgressDialog sets it to null, so a later call finds nothing to
     * close.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Holds strong references to pending save targets; each entry is removed in onBitmapLoaded or
     * onBitmapFailed.
     */
    private static final List<Target> saveTargets = new ArrayList<>();
    private OutputStream outputStream;
    public static void pauseProgressDialog()
    {
        try
        {
            if (mProgressDialog != null)
            {
                // If cancel or dismiss throws IllegalArgumentException, the assignment to null
                // below is skipped and the field keeps the old dialog.
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    public static boolean CheckNetwork(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when either mobile or Wi-Fi is connected. A device without one of them has no info
        // for it.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }
    public static void showToast(Context context, String mMsg) {
        try {
            // Any exception from building or showing the toast is logged and swallowed, so callers
            // never see a failure here.
            Toast.makeText(context, mMsg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void subCategoryDialog(final Context context, final ArrayList<String> stringArray,SubCategoryListnere subCategoryListnere)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setOnKeyListener(new Dialog.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // The back key cancels the dialog and is consumed; returning false leaves every
                // other key to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside also closes the dialog, without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sab_category);
        ListView listView = dialog.findViewById(R.id.listView);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
             // position indexes stringArray directly, the same list the adapter shows, so the
             // listener gets the exact tapped text.
             subCategoryListnere.subCategoryListnere(stringArray.get(position));
             dialog.dismiss();
            }
        });

        listView.setTag(dialog);
        // Each row uses the platform single-line layout, and getView makes its text1 view black
        // and centred on every bind, including recycled rows.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, stringArray){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);

                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                return view;
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void ShowDialog(final Context context, ProductListData productListData)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setOnKeyListener(new Dialog.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Swallow the back key so the dialog stays open
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    return true;
                }
                return false;
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither an outside touch nor, because of the key listener, the back key can close this
        // dialog, so iv_cancel and bt_submit are the only ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_show_image);
        ImageView iv_item = dialog.findViewById(R.id.iv_item);
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        TextView tv_des = dialog.findViewById(R.id.tv_des);
        TextView tv_origin = dialog.findViewById(R.id.tv_origin);
        TextView tv_uses = dialog.findViewById(R.id.tv_uses);
        ProgressBar progress_bar = dialog.findViewById(R.id.progress_bar);
        Button bt_submit = dialog.findViewById(R.id.bt_submit);
        Button bt_save = dialog.findViewById(R.id.bt_save);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);

        // The full image address is ApiClient.BASE_URL followed by the product's image path; the
        // save button uses it, while the zoom screen receives only the path.
        final String URL = ApiClient.BASE_URL+productListData.getImage();
        tv_origin.setText(productListData.getOrigin());
        tv_uses.setText(productListData.getUses());
        tv_name.setText(productListData.getCategoryname());
        tv_des.setText(productListData.getDescription());
        // The progress bar is hidden in both callbacks, so it stops showing once the load succeeds
        // or fails.
        Picasso.get().load(ApiClient.BASE_URL+productListData.getImage()).into(iv_item, new Callback() {
            @Override
            public void onSuccess() {
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progress_bar.setVisibility(View.GONE);
            }
        });


        bt_submit.setTag(dialog);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The dialog closes before EnquiryActivity starts, and the product object itself
                // is passed under the extra key id.
                dialog.dismiss();
                Intent intent = new Intent(context, EnquiryActivity.class);
                intent.putExtra("id",productListData);
                context.startActivity(intent);
            }
        });
        bt_save.setTag(dialog);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
            // Saving leaves the dialog open; the download runs asynchronously and reports through
            // a toast.
            SaveImage(context,URL);
            }
        });

        iv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZoomImageActivity.class);
                // Passes the relative image path rather than the full address built in URL.
                intent.putExtra("image",productListData.getImage());
                context.startActivity(intent);
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    public static void SaveImage(final Context context, String url) {

        // Picasso holds a target only weakly, so each save's target stays here until it is done.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The target is removed first, so the list releases it even if writing the file
                // fails.
                saveTargets.remove(this);
                try {
                    // Files go into a GetMyColor folder under the public Downloads directory,
                    // which is created on the first save.
                    File myDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) + "/GetMyColor/");

                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }
                    // The file is named after the current epoch milliseconds, so saves made in
                    // different milliseconds get different files.
                    String name = myDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                    // try-with-resources closes the stream on success and on IOException; quality
                    // 100 is the highest JPEG quality.
                    try (OutputStream out = new FileOutputStream(name)) {
                        Log.d("coloruri",String.valueOf(name));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                    Toast.makeText(context,"Image Downloaded Successfully" , Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException from the folder or the file write shows Failure instead of
                    // the success toast.
                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed load only releases the target; no toast is shown.
                saveTargets.remove(this);
            }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The target is added before loading starts, so when a cached image makes Picasso call
        // onBitmapLoaded at once, the target is already in the list to be removed.
        saveTargets.add(target);
        Picasso.get().load(url).into(target);
    }
}
