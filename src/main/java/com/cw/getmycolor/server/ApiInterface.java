/*
 * Declares the app's server calls as a Retrofit service: each method maps to one POST under
 * api/V1/, and Retrofit builds the request from the annotations. Each method returns a Call whose
 * response body is converted into the named response type. Methods with @Field or @FieldMap send a
 * form-encoded body, sendmail sends a multipart body, and the rest post with no parameters.
 */
package com.cw.getmycolor.server;

import com.cw.getmycolor.model.about.AboutRes;
import com.cw.getmycolor.model.contact.ConditionRes;
import com.cw.getmycolor.model.enquiry.EnquiryRes;
import com.cw.getmycolor.model.maincolour.MainColourRes;
import com.cw.getmycolor.model.product.ProductListRes;
import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListRes;
import com.cw.getmycolor.model.selectsubmaterial.SelectSubMaterialRes;
import com.google.gson.JsonElement;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface
{
    /**
     * The image part has no name here, so the MultipartBody.Part passed in must carry its own form
     * name.
     */
    @POST("api/V1/sendmail")
    @Multipart
    Call<JsonElement> sendmail(@Part("email") RequestBody email,
                               @Part MultipartBody.Part image);

    @POST("api/V1/maincolour")
    Call<MainColourRes> maincolour();

    @POST("api/V1/categorylist")
    Call<SelectMaterialListRes> categoryList();

    @FormUrlEncoded
    @POST("api/V1/subcategorylist")
    Call<SelectSubMaterialRes> subcategorylist(@Field("category_id") String category_id);

    @FormUrlEncoded
    @POST("api/V1/productlist")
    Call<ProductListRes> productlist(@Field("category_id") String category_id,@Field("subcategory_id") String subcategory_id,
                                     @Field("colour_id") String colour_id);

    @FormUrlEncoded
    @POST("api/V1/searchcolour")
    Call<MainColourRes> searchColour(@Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("api/V1/addenquiry")
    Call<EnquiryRes> addenquiry(@FieldMap HashMap<String, String> params);

    @POST("api/V1/about")
    Call<AboutRes> about();

    /**
     * contact and reference share the ConditionRes type, so both response bodies are read with the
     * same field mapping.
     */
    @POST("api/V1/contact")
    Call<ConditionRes> contact();

    @POST("api/V1/reference")
    Call<ConditionRes> reference();
}
