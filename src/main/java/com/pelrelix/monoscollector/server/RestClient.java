/*
 * Declares Retrofit lookup calls that each return a TestModel: one with a fixed UPC, one by a UPC
 * query parameter, and one POST with a raw body.
 */
package com.pelrelix.monoscollector.server;

import com.pelrelix.monoscollector.models.TestModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestClient {

    @GET("lookup?upc=630509517343")
    Call<TestModel> getData();

    /**
     * Retrofit adds the argument as "?upc=", turning "123" into "lookup?upc=123".
     */
    @GET("lookup")
    Call<TestModel> getDataByUPC(@Query("upc") String upc);

    @POST("lookup")
    Call<TestModel> getDataPost(@Body RequestBody id);

}
