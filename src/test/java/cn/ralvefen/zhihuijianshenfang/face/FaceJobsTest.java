/*
 * Tests the face check. Signing in as a member whose faceStatus is 2 makes MainActivity start
 * FaceDetectExpActivity. Feeding that activity a finished detection sets the status to 1 in
 * UserHelper and on GymServer, and stores the image in the faces table. A member whose status is
 * already 1 gets no face screen. started() reads the application's queue of started intents, so
 * each call uses up the intents it passes over.
 */
package cn.ralvefen.zhihuijianshenfang.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.FaceActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;

/** Face check: MainActivity opens FaceDetectExpActivity when the member's faceStatus is 2. */
public class FaceJobsTest extends JobTest {

    /** Seed user 3: a card holder whose face is still to be taken (faceStatus 2). */
    private static final String CARD_HOLDER = "13800000003";

    @Test
    public void memberWhoseFaceIsDueTakesTheFaceCheck() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, CARD_HOLDER);
        type(login, R.id.et_password, "135790");
        click(login, R.id.btn_login);
        next(MainActivity.class);
        // The face status comes from the login reply, so 2 here is what makes MainActivity start
        // the face screen.
        assertEquals(2, UserHelper.get().getFaceStatus());
        // The activity is built from the intent MainActivity actually started, so the test fails
        // if that intent was never queued.
        FaceDetectExpActivity faceCheck = Robolectric.buildActivity(FaceDetectExpActivity.class,
                started(FaceDetectExpActivity.class)).setup().get();

        // What Baidu's face SDK does when its camera has taken a face.
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", "aW1hZ2Utb2YtYS1mYWNl");
        // The detection callback is called directly with one image under the key bestImage0. This
        // is the result the face SDK hands over once the camera has a face.
        faceCheck.onDetectCompletion(FaceStatusEnum.OK, "", images);
        waitFor(faceCheck::isFinishing);
        assertEquals("人脸录入成功", toast());
        assertEquals(1, UserHelper.get().getFaceStatus());
        JsonObject member = GymServer.state().userByPhone(CARD_HOLDER);
        assertEquals(1, member.get("faceStatus").getAsInt());
        // The image string must reach the faces row for this user unchanged.
        assertEquals("aW1hZ2Utb2YtYS1mYWNl", GymServer.state()
                .find("faces", "userId", member.get("userId").getAsInt()).get("image").getAsString());
    }

    @Test
    public void memberWithFaceTakenGoesStraightToMain() throws Exception {
        signIn();
        assertEquals(1, UserHelper.get().getFaceStatus());
        open(MainActivity.class);
        settle(300);
        // started returns null only after draining every queued intent without finding
        // FaceDetectExpActivity.
        assertNull(started(FaceDetectExpActivity.class));
    }

    @Test
    public void faceScreenConfirmsTheCheck() throws Exception {
        FaceActivity face = open(FaceActivity.class);
        click(face, R.id.save_tv);
        // This toast uses a custom view, so its message is read from the tv_content view inside
        // it.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("认证成功!", message.getText().toString());
    }

    /**
     * The activity of this type the app started, passing over the other screens MainActivity's
     * tabs start (such as the permission request); null if none was started.
     */
    private static Intent started(Class<?> type) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so the skipped intents are gone
        // for later calls, and the loop ends when the queue is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component are passed over.
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
