/*
 * Declares the backend calls as Retrofit methods, and each relative path here is resolved against
 * the base URL ApiClient gives the builder. Callers build each JsonObject body themselves and
 * enqueue the returned Call; BaseActivity.enqueue also cancels it when the screen is destroyed.
 * Calls made through ApiClient's service deliver their callbacks on the main thread. Typed answers
 * are parsed by Gson into the model classes. Bet, UTR, screenshot and member-update answers stay
 * raw JsonObjects, read field by field, as BetResponseCallback reads status and message.
 */
package api;

import com.google.gson.JsonObject;
import com.zalvotix.app.model.CommissionHistoryResponse;
import com.zalvotix.app.model.DelhiBettingHistoryResponse;
import com.zalvotix.app.model.DeviceCheckResponse;
import com.zalvotix.app.model.GameSettingsResponse;
import com.zalvotix.app.model.LoginResponse;
import com.zalvotix.app.model.MarketsResponse;
import com.zalvotix.app.model.MumbaiBettingHistoryResponse;
import com.zalvotix.app.model.MumbaiGameRateResponse;
import com.zalvotix.app.model.PannaListResponse;
import com.zalvotix.app.model.ProfileResponse;
import com.zalvotix.app.model.QrDetailsResponse;
import com.zalvotix.app.model.ReferralResponse;
import com.zalvotix.app.model.ResultsResponse;
import com.zalvotix.app.model.SupportLinkResponse;
import com.zalvotix.app.model.TermsResponse;
import com.zalvotix.app.model.WalletResponse;
import com.zalvotix.app.model.WinnersResponse;
import com.zalvotix.app.model.WinningHistoryResponse;
import com.zalvotix.app.model.YouTubeLinkResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The app's backend, reached through Retrofit at ApiClient's base URL. */
public interface ApiService {

    // core
    @POST("login")
    Call<LoginResponse> login(@Body JsonObject body);

    /**
     * As with login, the caller builds the JsonObject body, so its keys are not checked at compile
     * time.
     */
    @POST("device_check")
    Call<DeviceCheckResponse> checkDevice(@Body JsonObject body);

    @POST("wallet_balance")
    Call<WalletResponse> fetchWallet(@Body JsonObject body);

    // home
    @POST("support")
    Call<SupportLinkResponse> getSupport();

    @POST("markets")
    Call<MarketsResponse> getMarkets(@Body JsonObject body);

    @POST("winners")
    Call<WinnersResponse> getWinners();

    // mumbai
    @GET("single_panna")
    Call<PannaListResponse> singlePannaRequest();

    /**
     * The five list endpoints all answer PannaListResponse, so Gson parses them into the same
     * model class.
     */
    @GET("double_panna")
    Call<PannaListResponse> doublePannaRequest();

    @GET("triple_panna")
    Call<PannaListResponse> triplePannaRequest();

    @GET("half_sangam_list")
    Call<PannaListResponse> halfSangamRequest();

    @GET("full_sangam_list")
    Call<PannaListResponse> fullSangamRequest();

    /**
     * Bet placement answers a bare JsonObject. Success means its status field equals "success",
     * which is how BetResponseCallback.succeeded reads it.
     */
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
    Call<WalletResponse> getTransactions(@Body JsonObject body);

    @GET("payment_details")
    Call<QrDetailsResponse> getPaymentDetails();

    @POST("submit_utr")
    Call<JsonObject> submitUtr(@Body JsonObject body);

    @Multipart
    @POST("upload_screenshot")
    Call<JsonObject> uploadScreenshot(@Part("member_id") RequestBody memberId,
            @Part("auth_token") RequestBody authToken,
            @Part("amount") RequestBody amount,
            @Part MultipartBody.Part image);

    // pending
    @Multipart
    @POST("passport_photo")
    Call<ResponseBody> uploadPassportPhoto(@Part MultipartBody.Part photo);

    // history
    @POST("delhi_betting_history")
    Call<DelhiBettingHistoryResponse> getDelhiBettingHistory(@Body JsonObject body);

    /**
     * Each history call answers its own model type, so Delhi and Mumbai bet rows are parsed by
     * different classes.
     */
    @POST("mumbai_betting_history")
    Call<MumbaiBettingHistoryResponse> getMumbaiBettingHistory(@Body JsonObject body);

    @POST("winning_history")
    Call<WinningHistoryResponse> getWinningHistory(@Body JsonObject body);

    @POST("commission_history")
    Call<CommissionHistoryResponse> getCommissionHistory(@Body JsonObject body);

    @GET("delhi_results")
    Call<ResultsResponse> fetchDelhiResults();

    /**
     * Results and charts all answer ResultsResponse. PhotoUploadCallback kinds 5 and 6 put a
     * chart's results into a BetListAdapter.
     */
    @POST("delhi_chart")
    Call<ResultsResponse> fetchDelhiChart(@Body JsonObject body);

    @GET("mumbai_results")
    Call<ResultsResponse> fetchMumbaiResults();

    @POST("mumbai_chart")
    Call<ResultsResponse> fetchMumbaiChart(@Body JsonObject body);

    // more
    @GET("game_rates")
    Call<MumbaiGameRateResponse> getGameRates();

    @POST("referral_data")
    Call<ReferralResponse> getReferralData(@Body JsonObject body);

    /** The game settings (home, pending dashboard, share text and link, referral). */
    @POST("game_settings")
    Call<GameSettingsResponse> getGameSettings();

    @GET("terms")
    Call<TermsResponse> getTerms();

    @GET("videos")
    Call<YouTubeLinkResponse> getVideos();

    // profile
    @POST("profile")
    Call<ProfileResponse> fetchProfile(@Body JsonObject body);

    @POST("update_member_details")
    Call<JsonObject> updateMemberDetails(@Body JsonObject body);
}
