package api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app's backend, reached through Retrofit at ApiClient's base URL. */
public interface ApiService {

    // core
    @POST("login")
    Call<com.zalvotix.app.model.LoginResponse> login(@Body JsonObject body);

    @POST("device_check")
    Call<com.zalvotix.app.model.DeviceCheckResponse> fetchHome(@Body JsonObject body);

    @POST("game_settings")
    Call<com.zalvotix.app.model.GameSettingsResponse> fetchBalance();

    @POST("wallet_balance")
    Call<com.zalvotix.app.model.WalletResponse> fetchWallet(@Body JsonObject body);

    // home
    @POST("support")
    Call<com.zalvotix.app.model.SupportLinkResponse> getSupport();

    @POST("markets")
    Call<com.zalvotix.app.model.MarketsResponse> getMarkets(@Body JsonObject body);

    @POST("winners")
    Call<com.zalvotix.app.model.WinnersResponse> getWinners();

    // mumbai
    @retrofit2.http.GET("single_panna")
    Call<com.zalvotix.app.model.PannaListResponse> singlePannaRequest();

    @retrofit2.http.GET("double_panna")
    Call<com.zalvotix.app.model.PannaListResponse> doublePannaRequest();

    @retrofit2.http.GET("triple_panna")
    Call<com.zalvotix.app.model.PannaListResponse> triplePannaRequest();

    @retrofit2.http.GET("half_sangam_list")
    Call<com.zalvotix.app.model.PannaListResponse> halfSangamRequest();

    @retrofit2.http.GET("full_sangam_list")
    Call<com.zalvotix.app.model.PannaListResponse> fullSangamRequest();

    @POST("place_digit_bet")
    Call<JsonObject> placeDigitBet(@Body JsonObject body);

    @POST("place_panna_bet")
    Call<JsonObject> placePannaBet(@Body JsonObject body);

    @POST("place_sangam_bet")
    Call<JsonObject> placeSangamBet(@Body JsonObject body);

    // delhi
    @POST("place_haruf_bet")
    Call<JsonObject> placeHarufBet(@Body JsonObject body);

    @POST("place_jodi_bet")
    Call<JsonObject> placeJodiBet(@Body JsonObject body);

    // wallet
    @POST("wallet_history")
    Call<com.zalvotix.app.model.WalletResponse> getTransactions(@Body JsonObject body);

    @retrofit2.http.GET("payment_details")
    Call<com.zalvotix.app.model.QrDetailsResponse> getPaymentDetails();

    @POST("submit_utr")
    Call<JsonObject> submitUtr(@Body JsonObject body);

    @retrofit2.http.Multipart
    @POST("upload_screenshot")
    Call<JsonObject> uploadScreenshot(@retrofit2.http.Part("member_id") okhttp3.RequestBody memberId,
            @retrofit2.http.Part("auth_token") okhttp3.RequestBody authToken,
            @retrofit2.http.Part("amount") okhttp3.RequestBody amount,
            @retrofit2.http.Part okhttp3.MultipartBody.Part image);

    // pending
    @POST("game_settings")
    Call<com.zalvotix.app.model.GameSettingsResponse> getDashboardData();

    @POST("device_check")
    Call<com.zalvotix.app.model.DeviceCheckResponse> getMemberDetails(@Body JsonObject body);

    @retrofit2.http.Multipart
    @POST("passport_photo")
    Call<okhttp3.ResponseBody> uploadPassportPhoto(@retrofit2.http.Part okhttp3.MultipartBody.Part photo);

    // history
    @POST("delhi_betting_history")
    Call<com.zalvotix.app.model.DelhiBettingHistoryResponse> getDelhiBettingHistory(@Body JsonObject body);

    @POST("mumbai_betting_history")
    Call<com.zalvotix.app.model.MumbaiBettingHistoryResponse> getMumbaiBettingHistory(@Body JsonObject body);

    @POST("winning_history")
    Call<com.zalvotix.app.model.WinningHistoryResponse> getWinningHistory(@Body JsonObject body);

    @POST("commission_history")
    Call<com.zalvotix.app.model.CommissionHistoryResponse> getCommissionHistory(@Body JsonObject body);

    @retrofit2.http.GET("delhi_results")
    Call<com.zalvotix.app.model.ResultsResponse> fetchDelhiResults();

    @POST("delhi_chart")
    Call<com.zalvotix.app.model.ResultsResponse> fetchDelhiChart(@Body JsonObject body);

    @retrofit2.http.GET("mumbai_results")
    Call<com.zalvotix.app.model.ResultsResponse> fetchMumbaiResults();

    @POST("mumbai_chart")
    Call<com.zalvotix.app.model.ResultsResponse> fetchMumbaiChart(@Body JsonObject body);

    // more
    @retrofit2.http.GET("game_rates")
    Call<com.zalvotix.app.model.MumbaiGameRateResponse> getGameRates();

    @POST("referral_data")
    Call<com.zalvotix.app.model.ReferralResponse> getReferralData(@Body JsonObject body);

    /** The game settings, read for their share text and link by the home menu and the referral screen. */
    @POST("game_settings")
    Call<com.zalvotix.app.model.GameSettingsResponse> getShareConfig();

    @retrofit2.http.GET("terms")
    Call<com.zalvotix.app.model.TermsResponse> getTerms();

    @retrofit2.http.GET("videos")
    Call<com.zalvotix.app.model.YouTubeLinkResponse> getVideos();

    // profile
    @POST("profile")
    Call<com.zalvotix.app.model.ProfileResponse> fetchProfile(@Body JsonObject body);

    @POST("update_member_details")
    Call<JsonObject> updateMemberDetails(@Body JsonObject body);
}
