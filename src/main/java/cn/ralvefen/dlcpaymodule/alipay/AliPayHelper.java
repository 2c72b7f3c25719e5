/*
 * Runs an Alipay payment for an order string inside an RxJava Single and wraps the SDK's result
 * map in AliPayResult. Nothing runs until the Single is subscribed. pay runs the blocking payV2
 * call on whatever thread subscribes, while payOnIo does the same work on the io scheduler. Both
 * turn a thrown error into onError while the subscriber is still listening.
 */
package cn.ralvefen.dlcpaymodule.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 支付帮助类
 */
public class AliPayHelper {


    /**
     * 支付
     *
     * @param activity  activity
     * @param orderInfo 支付信息
     *
     * @return Single<AliPayResult>
     */
    public static Single<AliPayResult> pay(final Activity activity,final String orderInfo) {

        return Single.create(new SingleOnSubscribe<AliPayResult>() {
            @Override
            public void subscribe(SingleEmitter<AliPayResult> emitter) throws Exception {
                try {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    AliPayResult aliPayResult = new AliPayResult(result);
                    emitter.onSuccess(aliPayResult);
                } catch (Throwable e) {
                    // After disposal RxJava would send onError to its global error handler;
                    // emitting a result built from null instead is simply discarded by the
                    // disposed emitter.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    } else {
                        emitter.onSuccess(new AliPayResult(null));
                    }
                }
            }
        });
    }


    /**
     * 支付(在io线程执行)
     *
     * @param activity  activity
     * @param orderInfo 支付信息
     *
     * @return Single<AliPayResult>
     */
    public static Single<AliPayResult> payOnIo(final Activity activity, final String orderInfo) {

        // Same body as pay; the added subscribeOn moves the subscription, and so the blocking
        // payV2 call, onto an io thread, leaving the caller to choose the thread that receives the
        // result.
        return Single.create(new SingleOnSubscribe<AliPayResult>() {
            @Override
            public void subscribe(SingleEmitter<AliPayResult> emitter) throws Exception {
                try {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    AliPayResult aliPayResult = new AliPayResult(result);
                    emitter.onSuccess(aliPayResult);
                } catch (Throwable e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    } else {
                        emitter.onSuccess(new AliPayResult(null));
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

}
