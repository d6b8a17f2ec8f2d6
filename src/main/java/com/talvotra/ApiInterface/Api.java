/*
 * Declares the Retrofit contract for the app's backend. Each method maps to one HTTP endpoint and
 * returns a Call that the caller must execute or enqueue to get the parsed model. The login and
 * OTP calls send no header. Every other call takes the Authorization header value as its first
 * argument. POST methods send their arguments as form-encoded fields.
 */
package com.talvotra.ApiInterface;

import com.myapplication.Model.Banner;
import com.myapplication.Model.LoginResponse;
import com.myapplication.Model.OtpVerify;
import com.myapplication.Model.Packages.PackageModel;
import com.myapplication.Model.SinglePack.SingleDetailPack;
import com.myapplication.Model.subscription.Subscription_Response;
import com.talvotra.Model.Approve.ApproveModel;
import com.talvotra.Model.Verify.ViewPackageResponse;
import com.talvotra.Model.Wallet.WalletResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Api {

    /**
     * Ends with a slash, so the relative paths below, which have no leading slash, append after it
     * when resolved against it.
     */
    String baseurl = "https://app-backend.example/api/";

    /**
     * The same host without the api segment.
     */
    String imageUrl = "https://app-backend.example/";
    /**
     * Interface constants are implicitly public static final, so these messages are shared fixed
     * texts.
     */
    String internalServer = "Internal Server Error";
    String exeptionError = "Server Error";

    /**
     * Sends the mobile number and role id before any token exists, hence no Authorization header.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> userLogin(
            @Field("mobile") String mobile,
            @Field("role_id") String role_id

    );

    /**
     * Posts the entered code with the user id to the otp/varify path.
     */
    @FormUrlEncoded
    @POST("otp/varify")
    Call<OtpVerify> otp(
            @Field("otp") String otp,
            @Field("userId") String userId

    );



    @GET("getbanner")
    Call<Banner> getBanner(@Header("Authorization") String authorization);

    @GET("getpackage")
    Call<PackageModel> getpackage(@Header("Authorization") String authorization);

    /**
     * Fetches one package's details, selected by the package_id form field.
     */
    @FormUrlEncoded
    @POST("single/package")
    Call<SingleDetailPack> singlPack(@Header("Authorization") String authorization,
                                     @Field("package_id") String packageId);

    //subscription
    @FormUrlEncoded
    @POST("subscription")
    Call<Subscription_Response> subscription(@Header("Authorization") String authorization,
                              @Field("package_id") String packageId,
                              @Field("user_id") String userId,
                              @Field("amount") String amount,
                              @Field("referral_code") String referral_code



    );
    /**
     * Checks a subscription for the given vendor.
     */
    @FormUrlEncoded
    @POST("package/varify")
    Call<ViewPackageResponse> packageVarify(
            @Header("Authorization") String authorization,
            @Field("subscription_id") String subscription_id,
            @Field("vendor_id") String vendor_id

    );

    @FormUrlEncoded
    @POST("retailer/wallet/history")
    Call<WalletResponse> wallet(
            @Header("Authorization") String authorization,
            @Field("vendor_id") String vendor_id

    );

    /**
     * Like packageVarify, plus item_id, to approve one item of a subscription.
     */
    @FormUrlEncoded
    @POST("package/approve")
    Call<ApproveModel> approvePackages(
            @Header("Authorization") String authorization,
            @Field("subscription_id") String subscription_id,
            @Field("vendor_id") String vendor_id,
            @Field("item_id") String item_id

    );

    
}
