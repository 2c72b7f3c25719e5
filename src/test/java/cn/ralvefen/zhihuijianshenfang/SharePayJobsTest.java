/*
 * Drives the app's share and pay screens under Robolectric and checks what reaches Umeng's
 * ShareAction and Alipay's PayTask. Two shadows replace share() and payV2(): each stores its
 * argument or object in a static field and then runs the real SDK method through a @Direct
 * reflector. The tests tap through the dialogs found by shownDialog and read private SDK fields
 * with field. The pay tests go through renew, which returns the new row of GymServer's orders
 * table, so the server's order can be compared with what the app handed to the SDK. WeChat's
 * replies are imitated by fromWeChat, which sends a reply bundle through the WeChat SDK's own
 * channel and returns the intent that channel starts.
 */
package cn.ralvefen.zhihuijianshenfang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.found.activity.PostersGenerateActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ShopDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.WebDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyCardBagActivity;
import cn.ralvefen.zhihuijianshenfang.sports.fragment.SportsTypeFragment;
import cn.ralvefen.zhihuijianshenfang.wxapi.WXEntryActivity;
import cn.ralvefen.zhihuijianshenfang.wxapi.WXPayEntryActivity;
import gymserver.GymServer;

/**
 * Share (every share button hands its screen's content through the share dialog to Umeng) and
 * pay (a pay button creates an unpaid order and hands it to WeChat or Alipay).
 */
@Config(shadows = {SharePayJobsTest.ShadowShareAction.class, SharePayJobsTest.ShadowPayTask.class})
public class SharePayJobsTest extends JobTest {

    @Test
    public void articleSharedToWeChatWithItsTitleLinkAndPicture() throws Exception {
        signIn();
        WebDetailsActivity article = open(WebDetailsActivity.class, WebDetailsActivity.getNewIntent(
                RuntimeEnvironment.getApplication(), 1, 2, "http://img.gym.example/info/1.png"));
        // The share icon is tapped only after the article's title has loaded, because the title
        // asserted in the share below is that same text.
        waitFor(() -> "新手健身入门指南".equals(text(article, R.id.tv_title)));
        click(((TitleBar) article.findViewById(R.id.titleBar)).rightImage);
        Dialog share = shownDialog();
        // Row 0 of the share dialog's list is WeChat, and its label is checked before the tap.
        View wechat = row(share.findViewById(R.id.recycler_view), 0);
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.tv_title)).getText().toString());
        // last is static, so it is cleared here; the ShareAction asserted below is then the one
        // this tap produced, not one left by an earlier test.
        ShadowShareAction.last = null;
        click(wechat);
        assertTrue(!share.isShowing());
        // The real share still runs after the shadow records it, and here it ends in the failure
        // toast, which marks the share as done.
        waitFor(() -> "分享失败".equals(toast()));

        ShareAction asked = ShadowShareAction.last;
        // mPlatform, mMedia, url, title, description and thumb are private SDK field names read by
        // reflection, so a rename inside the SDK breaks these lookups.
        assertEquals(SHARE_MEDIA.WEIXIN, field(asked, "mPlatform"));
        Object web = field(asked, "mMedia");
        // The share link is built from article id 1, passed to getNewIntent above. It is not the
        // picture URL.
        assertEquals("http://share.gym.example/h5/article.html?id=1", field(web, "url"));
        assertEquals("新手健身入门指南", field(web, "title"));
        assertEquals("健身知识，每天进步一点点。", field(web, "description"));
        assertEquals("http://img.gym.example/info/1.png", field(field(web, "thumb"), "url"));
    }

    @Test
    public void storePosterAndWorkoutSharesHandOnTheirContent() throws Exception {
        signIn();
        ShopDetailActivity store = open(ShopDetailActivity.class,
                ShopDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 1));
        waitFor(() -> "朝阳门店".equals(text(store, R.id.tv_name)));
        settle(300);
        click(store, R.id.iv_share);
        // Row 2 of the same share dialog is QQ, as the platform assertion below shows.
        click(row(shownDialog().findViewById(R.id.recycler_view), 2));
        waitFor(() -> "分享失败".equals(toast()));
        ShareAction asked = ShadowShareAction.last;
        assertEquals(SHARE_MEDIA.QQ, field(asked, "mPlatform"));
        assertEquals("北京市朝阳区朝阳门外大街18号", field(asked, "mText"));
        Object web = field(asked, "mMedia");
        // The link must carry the store id and the signed-in user's name, URI-encoded, so Chinese
        // characters show up as percent escapes.
        assertTrue(((String) field(web, "url")).contains("ID=1&userName=" + Uri.encode("张健身")));
        assertEquals("朝阳门店", field(web, "title"));
        // Unlike the article share, the store share sends no thumbnail.
        assertNull(field(web, "thumb"));

        PostersGenerateActivity poster = open(PostersGenerateActivity.class);
        type(poster, R.id.et_text, "今天练腿");
        click(((TitleBar) poster.findViewById(R.id.tb_posters_generate)).rightText);
        // The toast from the store share is cleared, so the wait below sees only this share's
        // failure.
        ShadowToast.reset();
        click(row(shownDialog().findViewById(R.id.recycler_view), 1));
        waitFor(() -> "分享失败".equals(toast()));
        asked = ShadowShareAction.last;
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, field(asked, "mPlatform"));
        // The poster goes out as a bitmap, not a web link. Its size must equal the fl_bg frame's
        // size, which shows that the frame view is what gets drawn.
        Bitmap image = field(field(asked, "mMedia"), "bitmap");
        View frame = poster.findViewById(R.id.fl_bg);
        assertEquals(frame.getWidth(), image.getWidth());
        assertEquals(frame.getHeight(), image.getHeight());

        // The fragment is hosted in a bare FragmentActivity. commitNow attaches it at once, so
        // getView is non-null for the waits below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SportsTypeFragment workouts = new SportsTypeFragment();
        Bundle args = new Bundle();
        args.putInt("type", 0);
        workouts.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workouts).commitNow();
        waitFor(() -> "分享".equals(((TextView) workouts.getView().findViewById(R.id.share_tv)).getText().toString()));
        settle(300);
        click(workouts.getView().findViewById(R.id.share_tv));
        // A confirm dialog (queren_tv) comes before the share dialog here, so two dialogs are
        // tapped in turn.
        click(shownDialog().findViewById(R.id.queren_tv));
        ShadowToast.reset();
        click(row(shownDialog().findViewById(R.id.recycler_view), 0));
        waitFor(() -> "分享失败".equals(toast()));
        asked = ShadowShareAction.last;
        assertEquals(SHARE_MEDIA.WEIXIN, field(asked, "mPlatform"));
        image = field(field(asked, "mMedia"), "bitmap");
        // Only the width is checked against the shaer_img_ll view that the shared image is drawn
        // from.
        assertEquals(workouts.getView().findViewById(R.id.shaer_img_ll).getWidth(), image.getWidth());

        // WeChat's answer to a share comes back to the app's wxapi.WXEntryActivity, which closes
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled share reply makes WXEntryActivity finish as soon as it is created.
        assertTrue(open(WXEntryActivity.class, fromWeChat(answer, "WXEntryActivity")).isFinishing());
    }

    @Test
    public void cardRenewalCreatesUnpaidOrderThatAlipayLeavesUnpaid() throws Exception {
        signIn();
        MyCardBagActivity bag = open(MyCardBagActivity.class);
        // Row 2 of the pay-type list pays through Alipay, so the order's payment goes to the
        // shadowed PayTask.payV2.
        JsonObject order = renew(bag, 2);
        assertEquals(3, order.get("orderType").getAsInt());
        assertEquals(1, order.get("fitCardId").getAsInt());
        assertEquals(299, order.get("paySum").getAsInt());
        waitFor(() -> toast() != null);
        // The order string captured from PayTask must carry the server's orderNo as out_trade_no.
        // This ties the Alipay request to the order row just created.
        assertTrue(ShadowPayTask.orderInfo.contains("\"out_trade_no\":\"" + order.get("orderNo").getAsString() + "\""));
        assertEquals("用户取消", toast());
        // Status 0 means unpaid: the cancel left the order as it was, and the card's validity date
        // below did not move.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("有限期至：" + LocalDate.now().plusDays(200), text(bag, R.id.tv_date_validity));
    }

    @Test
    public void weChatPayAnswerComesBackThroughWXPayEntryActivity() throws Exception {
        signIn();
        MyCardBagActivity bag = open(MyCardBagActivity.class);
        // Row 1 of the pay-type list is WeChat Pay, which hands a PayReq to the WeChat SDK instead
        // of PayTask.
        JsonObject order = renew(bag, 1);
        // the PayReq went to WeChat's SDK, which finds no WeChat app here
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx" + order.get("orderNo").getAsString();
        // The imitated cancel reply opens WXPayEntryActivity, which finishes at once. Its toast
        // and the still-unpaid order are checked next.
        assertTrue(open(WXPayEntryActivity.class, fromWeChat(resp, "WXPayEntryActivity")).isFinishing());
        waitFor(() -> "支付取消".equals(toast()));
        assertEquals(0, order.get("status").getAsInt());
    }

    /** Renews the card held with the first card offered, paying with the pay type at that row. */
    private static JsonObject renew(MyCardBagActivity bag, int payType) throws Exception {
        // The table's size is taken before any tap. The new order is expected at that index: for
        // example, with 4 rows before, the new one is get(4).
        int before = GymServer.state().table("orders").size();
        waitFor(() -> "年卡".equals(text(bag, R.id.card_type_Tv)));
        click(bag, R.id.pay_tv);
        // The first dialog's pay button leads to a second dialog listing pay types. A row is
        // picked there and then confirmed with affirm_tv.
        click(shownDialog().findViewById(R.id.pay_tv));
        Dialog payTypes = shownDialog();
        click(row(payTypes.findViewById(R.id.recycler_view), payType));
        click(payTypes.findViewById(R.id.affirm_tv));
        waitFor(() -> GymServer.state().table("orders").size() > before);
        return GymServer.state().table("orders").get(before);
    }

    /** The intent WeChat opens the app's wxapi screen with, built by WeChat's SDK channel. */
    private static Intent fromWeChat(BaseResp resp, String wxapiScreen) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle answer = new Bundle();
        // toBundle writes the reply's fields, such as errCode, into the bundle that the channel
        // delivers.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // WeChat's SDK delivers replies to <package>.wxapi.<screen>; for example,
        // WXPayEntryActivity becomes <package>.wxapi.WXPayEntryActivity.
        args.targetClassName = app.getPackageName() + ".wxapi." + wxapiScreen;
        args.content = "weixin://sendresp";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(app, args));
        // Robolectric does not launch the started activity. The intent is taken from the queue,
        // which removes it, and the test opens it itself.
        return shadowOf((Application) app).getNextStartedActivity();
    }

    private static Dialog shownDialog() throws Exception {
        // Only the latest dialog is checked. When dialogs stack, the one returned is the newest,
        // and it must already be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        // The cast is unchecked: T is inferred from where the result is assigned, and a wrong type
        // fails with a ClassCastException there.
        return (T) ReflectionHelpers.getField(owner, name);
    }

    /** Keeps the share the app asked Umeng (the stand-in) for, then lets the stand-in answer. */
    @Implements(ShareAction.class)
    public static class ShadowShareAction {
        /**
         * Every share overwrites this value, and it survives from one test to the next unless a
         * test clears it.
         */
        static ShareAction last;

        @RealObject
        ShareAction real;

        @Implementation
        protected void share() {
            last = real;
            // A @Direct reflector calls the real share() and skips this shadow, so the call does
            // not recurse back into it.
            reflector(ShareActionReflector.class, real).share();
        }
    }

    /** Keeps the order string the app hands to Alipay's PayTask, which then answers as it does here. */
    @Implements(PayTask.class)
    public static class ShadowPayTask {
        static String orderInfo;

        @RealObject
        PayTask real;

        @Implementation
        protected Map<String, String> payV2(String info, boolean showLoading) {
            // Only the latest order string is kept. The real payV2 then gives the app its normal
            // result.
            orderInfo = info;
            return reflector(PayTaskReflector.class, real).payV2(info, showLoading);
        }
    }

    // With @Direct, these reflector methods reach the real SDK code behind the shadowed methods.
    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String info, boolean showLoading);
    }

    @ForType(ShareAction.class)
    interface ShareActionReflector {
        @Direct
        void share();
    }
}
