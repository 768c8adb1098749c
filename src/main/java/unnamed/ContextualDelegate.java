package unnamed;

import com.apple.vienna.v4.coreutil.model.data.TempoResponse;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One object plays many roles: `kind` picks the branch in methods that switch on it, and every
 * method casts `target` to the type its role needs. Calling a method that does not match how this
 * instance was set up throws ClassCastException.
 */
public final class ContextualDelegate implements Callback {
    public static ContextualDelegate instance;
    public final int kind;
    public Object target;

    /**
     * Only `kind` is set here. `target` stays null until the caller assigns it.
     */
    public ContextualDelegate(int i) {
        this.kind = i;
    }

    /**
     * Transport failures reach the callback as code 900 with the exception message, which may be
     * null.
     */
    @Override
    public void onFailure(Call requestCall, Throwable th) {
        ResultCallback resultCallback = (ResultCallback) this.target;
        if (resultCallback != null) {
            resultCallback.onError(900, th.getMessage());
        }
    }

    /**
     * With no callback, the response is dropped. A successful response with no body gives
     * `onResult(null)`. Any other response passes on the HTTP code and message.
     */
    @Override
    public void onResponse(Call requestCall, Response res) {
        ResultCallback resultCallback = (ResultCallback) this.target;
        if (resultCallback != null) {
            if (res.isSuccessful()) {
                TempoResponse tempoResponse = (TempoResponse) res.body();
                resultCallback.onResult(tempoResponse == null ? null : tempoResponse.getResultData());
                return;
            }
            resultCallback.onError(res.code(), res.message());
        }
    }

    /**
     * Kind 19 delivers request results to `resultCallback`.
     */
    public static ContextualDelegate createWithCallback(ResultCallback resultCallback) {
        ContextualDelegate contextualDelegate = new ContextualDelegate(19);
        contextualDelegate.target = resultCallback;
        return contextualDelegate;
    }

    /**
     * Builds the API proxy on first use and reuses it afterwards. A base URL that does not end in
     * / throws, and leaves `instance` null.
     */
    public static ContextualDelegate getOrCreateInstance() {
        if (instance == null) {
            ContextualDelegate contextualDelegate = new ContextualDelegate(20);
            // The placeholder host stays; the "vienna.api.base" setting points runs and tests at
            // the local stand-in server (stubs/).
            String baseUrl = System.getProperty("vienna.api.base", "https://service.example/");
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(new Gson())).client(new OkHttpClient()).build();
            // Every ViennaApi call goes through the proxy Retrofit builds.
            contextualDelegate.target = retrofit.create(ViennaApi.class);
            instance = contextualDelegate;
        }
        return instance;
    }

    /**
     * Sends an asynchronous GET to the static map endpoint with the application name header. The
     * result arrives later through `resultCallback`.
     */
    public static void requestStaticMap(ResultCallback resultCallback) {
        // The placeholder host stays; the "vienna.api.base" setting points runs and tests at the
        // local stand-in server (stubs/).
        String url = System.getProperty("vienna.api.base", "https://service.example/") + "v3/static/map.html";
        Request build = new Request.Builder().url(url).header("X-Beats-Application-Name", "ExampleApp").get().build();
        ServiceAdapter serviceAdapter = new ServiceAdapter(14);
        serviceAdapter.target = resultCallback;
        new OkHttpClient().newCall(build).enqueue(serviceAdapter);
    }
}
