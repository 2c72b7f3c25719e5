/*
 * Exercises the member-facing coach screens: a store's coaches, a coach's detail page with rating,
 * evaluations and certificates, the full coach list with classes and places, and a coach's own
 * page with its photo. Rows are chosen by their text or by fixed positions in the seed data. Later
 * pages are reached by tapping through from earlier ones. Where a page is only started and not
 * checked further, the started intent's extras are asserted.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.AllCoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AppraiseListActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AptitudeActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ClassDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MyImgLookActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ShopDetailActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AppraiseActivity;

/** Coaches: a store's coaches, a coach's pages, classes, evaluations and certificates. */
public class CoachJobsTest extends HomeTabSteps {

    @Test
    public void storeCoachesThenOneCoachsEvaluationsAndCertificates() throws Exception {
        signIn();
        ShopDetailActivity store = open(ShopDetailActivity.class,
                ShopDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 2));
        RecyclerView coaches = store.findViewById(R.id.coach_recyclerView);
        waitFor(() -> count(coaches) == 2);
        // The store's coach list does not fix its order, so the row whose text starts with the
        // coach's name is tapped, row 0 or else row 1.
        click(row(coaches, screenText(row(coaches, 0)).startsWith("李教练\n") ? 0 : 1));
        CoachDetailsActivity coach = next(CoachDetailsActivity.class);
        // The page fills in parts, so the wait lasts until both the name and the evaluation count
        // "(1)" are shown before the rating and lesson total are read.
        waitFor(() -> "李教练".equals(text(coach, R.id.tv_name)) && "(1)".equals(text(coach, R.id.tv_appraise_num)));
        assertEquals("4.6", text(coach, R.id.tv_star));
        assertEquals("累计上课1节", text(coach, R.id.tv_total));
        assertTrue(screenText(coach.findViewById(R.id.class_recyclerView)).contains("讲解细致，训练很有效果。"));

        click(coach, R.id.ll_appraise);
        AppraiseListActivity evaluations = next(AppraiseListActivity.class);
        RecyclerView list = evaluations.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        assertTrue(screenText(row(list, 0)).contains("张健身\n"));

        click(coach, R.id.look_tv);
        AptitudeActivity certificates = next(AptitudeActivity.class);
        // The certificates page gets its single image URL through the "list" extra. With one
        // image, the banner shows and the empty view stays hidden.
        assertEquals(Arrays.asList("http://img.gym.example/coach/diploma2.png"),
                certificates.getIntent().getStringArrayListExtra("list"));
        assertEquals(View.VISIBLE, certificates.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, certificates.findViewById(R.id.emptyView).getVisibility());

        click(coach, R.id.pingjia_fl);
        // The evaluate page is started with coachId as the string "2", not an int.
        assertEquals("2", started(AppraiseActivity.class).getStringExtra("coachId"));
    }

    @Test
    public void coachPageWithClassesTimesAndAPhotoViewer() throws Exception {
        signIn();
        // the store's list of all its coaches, with prices, leads to the coach page with classes
        ShopDetailActivity store = open(ShopDetailActivity.class,
                ShopDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 2));
        click(store, R.id.tv_all_coach);
        AllCoachActivity all = next(AllCoachActivity.class);
        RecyclerView coaches = all.findViewById(R.id.recycler);
        waitFor(() -> count(coaches) == 2);
        // The full list keeps the seed's order, so its rows are checked by position.
        assertTrue(screenText(row(coaches, 0)).startsWith("张教练\n"));
        assertTrue(screenText(row(coaches, 1)).startsWith("李教练\n"));
        click(row(coaches, 0));
        CoachDetailActivity coach = next(CoachDetailActivity.class);
        RecyclerView classes = coach.findViewById(R.id.class_recyclerView);
        RecyclerView places = coach.findViewById(R.id.place_recyclerView);
        waitFor(() -> count(classes) == 1 && count(places) == 2);
        assertTrue(screenText(row(classes, 0)).contains("增肌力量私教课"));
        assertTrue(screenText(places).contains("朝阳门店") && screenText(places).contains("中关村店"));
        // The time row opens a dialog on the same page rather than starting a new one.
        click(coach, R.id.ll_time);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(row(classes, 0));
        // Tapping the class row starts its detail page with privateClassId 2.
        assertEquals(2, started(ClassDetailActivity.class).getIntExtra("privateClassId", 0));

        // a coach's own page shows his photo full size
        View home = HomeJobsTest.homeTab(open(MainActivity.class));
        // Row 4 of the home tab's grid opens the signed-in coach's own page, whose head image
        // opens the photo viewer with the coach's photo URL.
        click(row((RecyclerView) home.findViewById(R.id.recycler_view), 4));
        CoachActivity own = next(CoachActivity.class);
        click(own, R.id.hend_img);
        MyImgLookActivity photo = next(MyImgLookActivity.class);
        assertEquals("http://img.gym.example/coach/1.png", photo.getIntent().getStringExtra("url"));
    }
}
