package cn.ralvefen.commonlibrary.okgo;

import android.os.Handler;
import android.os.Looper;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.okgo.exception.ApiException;
import cn.ralvefen.commonlibrary.okgo.translator.ErrorTranslator;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one way to the server: POSTs the params as a form (multipart when they hold a file)
 * through OkHttp, reads the answer with Gson into the bean class asked for, and reports on the
 * main thread. An answer whose code is 200 is a success; any other code is a refusal, reported
 * as an ApiException with the answer's code and msg.
 * <p>
 * When the system property {@code gym.server} names a server (for example
 * http://127.0.0.1:8080), every request goes there, keeping the URL's path and query.
 */
public class OkGoWrapper {

    private static final String SERVER_PROPERTY = "gym.server";
    private static final int CODE_SUCCESS = 200;

    private final OkHttpClient mClient;
    private final Gson mGson;
    private final Handler mMainHandler;
    private ErrorTranslator mErrorTranslator;

    private OkGoWrapper() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mGson = new Gson();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    private static class InstanceHolder {
        private static final OkGoWrapper sInstance = new OkGoWrapper();
    }

    public static OkGoWrapper instance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Installs the translator that makes failure messages; without one the exception's own
     * message is used.
     */
    public void setErrorTranslator(ErrorTranslator errorTranslator) {
        mErrorTranslator = errorTranslator;
    }

    public String translate(Throwable e) {
        ErrorTranslator translator = mErrorTranslator;
        return translator != null ? translator.translate(e) : e.getMessage();
    }

    /**
     * POSTs params (may be null) to url and calls back on the main thread. tag, when not null,
     * marks the OkHttp call.
     */
    public <T> void post(String url, Object tag, HttpParams params, final Class<T> clazz,
                         final Bean01Callback<T> callback) {
        Call call;
        try {
            call = mClient.newCall(buildRequest(url, tag, params));
        } catch (RuntimeException e) {
            deliverFailure(callback, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T bean;
                try {
                    bean = parse(response, clazz);
                } catch (Exception e) {
                    deliverFailure(callback, e);
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(bean);
                    }
                });
            }
        });
    }

    /**
     * The same request as an Observable that runs it on subscription (on the subscriber's
     * thread) and emits the bean, or the failure as an error. Disposing cancels the call.
     */
    public <T> Observable<T> rxPostBean01(final String url, final HttpParams params, final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                final Call call = mClient.newCall(buildRequest(url, null, params));
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                T bean;
                try {
                    bean = parse(call.execute(), clazz);
                } catch (Exception e) {
                    emitter.tryOnError(e);
                    return;
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
        });
    }

    private <T> void deliverFailure(final Bean01Callback<T> callback, final Throwable e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(translate(e), e);
            }
        });
    }

    private Request buildRequest(String url, Object tag, HttpParams params) {
        Request.Builder builder = new Request.Builder()
                .url(resolveUrl(url))
                .post(buildBody(params));
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /**
     * With gym.server set, the URL's scheme, host and port become the server's.
     */
    private static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(server.trim());
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build()
                .toString();
    }

    private static RequestBody buildBody(HttpParams params) {
        if (params == null || params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    for (String value : entry.getValue()) {
                        form.add(entry.getKey(), value);
                    }
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper file : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), file.fileName,
                        RequestBody.create(file.contentType, file.file));
            }
        }
        return multipart.build();
    }

    /**
     * An HTTP error status is an HttpException, an unreadable body a JsonParseException, and a
     * code other than 200 an ApiException; otherwise the body read as clazz.
     */
    private <T> T parse(Response response, Class<T> clazz) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new HttpException("HTTP " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            String json = body != null ? body.string() : "";
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                throw new JsonParseException("not a JSON object: " + json);
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement code = object.get("code");
            if (code != null && !code.isJsonNull() && code.getAsInt() != CODE_SUCCESS) {
                JsonElement msg = object.get("msg");
                throw new ApiException(code.getAsInt(),
                        msg != null && !msg.isJsonNull() ? msg.getAsString() : null);
            }
            return mGson.fromJson(object, clazz);
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException e) {
            throw new JsonParseException(e);
        } finally {
            response.close();
        }
    }
}
