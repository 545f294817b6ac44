package com.syvetor.business.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouterManager;

/** J38: a Cocos fragment tells the game page of resume, pause and a taken-over back press. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CocosBaseFragmentTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /** The game page's service as a router provider; the app itself registers none. */
    public static class RecordingCocosService implements ICocosService {
        static final List<String> events = new ArrayList<>();

        @Override
        public void init(Context context) {
        }

        @Override
        public void dispatchEvent(String event) {
            events.add(event);
        }
    }

    public static class GameFragment extends CocosBaseFragment {
    }

    @Test
    public void resumePauseAndATakenOverBackPressReachTheGamePage() {
        String path = RouterManager.PROVIDER_ROUTE + ICocosService.class.getName();
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, RouteMeta.build(RouteType.PROVIDER,
                RecordingCocosService.class, path, "provider", null, -1, Integer.MIN_VALUE)));
        RecordingCocosService.events.clear();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        GameFragment fragment = new GameFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "game").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, RecordingCocosService.events.size());

        assertFalse(fragment.onBackPressed());
        fragment.enableOnBackPressed(true);
        assertTrue(fragment.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, RecordingCocosService.events.size());

        fragment.callbackWhenResumAndPause(false);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, RecordingCocosService.events.size());
    }
}
