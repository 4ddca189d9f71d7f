/*
 * Builds one shared Retrofit with a Gson converter on first use and hands the same one to every
 * caller.
 */
package com.cw.getmycolor.server;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    /**
     * The server's address, ending in "/": a setting, the system property getmycolor.base_url,
     * by default the stub server on this machine. Image paths from the server are relative to it.
     */
    public static final String BASE_URL = System.getProperty("getmycolor.base_url", "http://localhost:8385/");
    /**
     * Built lazily by getClient. The test harness replaces it by reflection under this field name,
     * and null makes the next getClient build a new one.
     */
    private static Retrofit retrofit;

    public static Retrofit getClient()
    {
        if (retrofit == null)
        {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
