/*
 * A Retrofit service interface for a backend whose responses all arrive wrapped in TempoResponse.
 * Each method only builds a Call; nothing is sent until the caller executes or enqueues it. Fixed
 * headers come from @Headers: every endpoint names the calling application, and most also declare
 * a JSON content type. Callers supply Accept-Language or an application version where a method
 * asks for it. The v3 paths identify as one application, the two v2 paths as another.
 */
package unnamed;

import com.apple.vienna.v4.coreutil.model.data.TempoResponse;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalyticsList;
import com.apple.vienna.v4.coreutil.model.network.request.ProductFirmwareInfo;
import com.apple.vienna.v4.coreutil.model.network.response.DeviceConnectedData;
import com.apple.vienna.v4.coreutil.model.network.response.GeneratePersonalizedData;
import com.apple.vienna.v4.coreutil.model.network.response.LatestVersionData;
import com.apple.vienna.v4.coreutil.model.network.response.LocalizedAssetsData;
import com.apple.vienna.v4.coreutil.model.network.response.ProductAuthTokenListData;
import com.apple.vienna.v4.coreutil.model.network.response.ProductData;
import com.apple.vienna.v4.coreutil.model.network.response.ProductListData;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ViennaApi {
    /**
     * The request object is serialized into the body by the converter factory of the Retrofit
     * instance that creates this service.
     */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @POST("v3/mobile_apps/version")
    Call<TempoResponse<VersionInfo>> getVersionInfo(@Body VersionRequest body);

    /**
     * Sends a flat map of string pairs as the body, with the caller's language header.
     */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @POST("v3/mobile_apps/latest")
    Call<TempoResponse<LatestVersionData>> getLatestVersion(@Header("Accept-Language") String lang, @Body HashMap<String, String> body);

    /**
     * A plain GET whose only input is the language header.
     */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @GET("v3/products/suggested_names")
    Call<TempoResponse<ProductData>> getSuggestedProductNames(@Header("Accept-Language") String lang);

    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @GET("v3/settings/countries")
    Call<TempoResponse<Object>> getCountryList(@Header("Accept-Language") String lang);

    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @GET("v3/settings/legal")
    Call<TempoResponse<LegalTexts>> getLegalSettings(@Header("Accept-Language") String lang);

    /**
     * Unlike the other v3 endpoints, this one omits the Content-Type header.
     */
    @Headers("X-Beats-Application-Name: SampleSpeakerApp")
    @GET("v3/products")
    Call<TempoResponse<ProductListData>> getProductList(@Header("Accept-Language") String lang);

    /**
     * Sends the application version header instead of Accept-Language.
     */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @GET("v3/settings/config")
    Call<TempoResponse<ConfigFeaturesData>> getSettingsConfig(@Header("X-Beats-Application-Version") String version);

    /** The server check of developer mode's "Check Tempo Access": the settings config, without an app version. */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @GET("v3/settings/config")
    Call<TempoResponse<ConfigFeaturesData>> newCall(@Header("X-Beats-Application-Version") String version);

    /**
     * Posts product firmware info and returns device connection data; the language header is
     * passed on each call.
     */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @POST("v3/devices/connected")
    Call<TempoResponse<DeviceConnectedData>> getDeviceConnected(@Header("Accept-Language") String lang, @Body ProductFirmwareInfo body);

    /**
     * Posts the security info body and returns generated firmware data, wrapped like every other
     * response.
     */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @POST("v3/device_firmware/generate")
    Call<TempoResponse<GeneratePersonalizedData>> generateFirmware(@Header("Accept-Language") String lang, @Body ApSecurityInfo body);

    /**
     * ubid fills the path, and seed and batch become query parameters: ubid "abc", seed 3 and
     * batch true give v2/auth/abc?seed=3&batch=true, relative to the base URL. This endpoint also
     * omits Content-Type.
     */
    @Headers("X-Beats-Application-Name: SampleCompanionApp")
    @GET("v2/auth/{ubid}")
    Call<TempoResponse<ProductAuthTokenListData>> getAuthenticationTokens(@Path("ubid") String ubid, @Query("seed") int seed, @Query("batch") boolean batch);

    /**
     * The v2 counterpart of getDeviceConnected, which takes a BondDeviceInfo body and is sent
     * under the other application name.
     */
    @Headers({"X-Beats-Application-Name: SampleCompanionApp", "Content-Type: application/json"})
    @POST("v2/devices/connected")
    Call<TempoResponse<DeviceConnectedData>> getBondDeviceConnected(@Header("Accept-Language") String lang, @Body BondDeviceInfo body);

    /**
     * Uploads an analytics list; the response payload is left untyped as Object.
     */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @POST("v3/logs")
    Call<TempoResponse<Object>> postLogs(@Body ViennaAnalyticsList body);

    /**
     * No Accept-Language header is sent here; the request is described only by the map body.
     */
    @Headers({"X-Beats-Application-Name: SampleSpeakerApp", "Content-Type: application/json"})
    @POST("v3/localized_assets")
    Call<TempoResponse<LocalizedAssetsData>> getLocalizedAssets(@Body HashMap<String, String> body);
}
