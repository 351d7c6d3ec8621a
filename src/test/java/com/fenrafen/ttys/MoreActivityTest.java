/*
 * Opens the more screen and checks its row icons, the screens its rows start, and the market
 * intents it sends. assertOpensMarket takes the next recorded launch and checks that it is a VIEW
 * intent for the given URI. After checkActivities(true), Robolectric throws
 * ActivityNotFoundException for intents that nothing resolves, which stands in for a phone without
 * a market, and the screen must then toast. The last test stores a login answer, checks that it is
 * shown and that the preferences are emptied, and checks that an unreadable value is left as it
 * was.
 */
package com.fenrafen.ttys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private void assertOpensMarket(String uri) {
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(uri, market.getDataString());
    }

    @Test
    public void rowsOpenTheirScreensAndBackCloses() {
        MoreActivity more = open();
        assertNotNull(((Button) more.findViewById(R.id.btn_set_weixin_load)).getCompoundDrawables()[0]);
        int[] rows = {R.id.btn_check_version, R.id.btn_to_score, R.id.btn_latest_features, R.id.btn_set_service,
                R.id.btn_set_privacypolicy, R.id.btn_protection_children, R.id.btn_setting, R.id.btn_csjad};
        for (int row : rows) {
            assertNotNull(((Button) more.findViewById(row)).getCompoundDrawables()[2]);
        }
        // screens[i] pairs with rows[i + 2], so the version and rating rows are skipped and
        // btn_csjad is never clicked.
        Class<?>[] screens = {LatestFeaturesActivity.class, set_service_agreementActivity.class,
                set_privacy_policyActivity.class, ProtectionChildrenActivity.class, SettingAppActivity.class};
        for (int i = 0; i < screens.length; i++) {
            more.findViewById(rows[i + 2]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        // The version check only toasts and starts nothing.
        more.findViewById(R.id.btn_check_version).performClick();
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        more.findViewById(R.id.iv_more_back).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void rateOpensTheMarketPageOrToastsWithoutMarket() {
        MoreActivity more = open();
        more.findViewById(R.id.btn_to_score).performClick();
        assertOpensMarket("market://details?id=com.fenrafen.ttys");
        shadowOf(app).checkActivities(true);
        more.findViewById(R.id.btn_to_score).performClick();
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOpensTheMarketSearchOrToastsWithoutMarket() {
        MoreActivity more = open();
        // Called directly, with the activity as the context.
        MoreActivity.bySearchOpen(more);
        assertOpensMarket("market://search?q=com.fenrafen.ttys");
        shadowOf(app).checkActivities(true);
        MoreActivity.bySearchOpen(more);
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedLoginShowsOnResumeAndIsCleared() {
        SharedPreferences userInfo = app.getSharedPreferences("userInfo", Application.MODE_PRIVATE);
        // The stored JSON holds a nickname and a picture URL, and the button shows both on two
        // lines.
        userInfo.edit().putString("responseInfo", "{\"nickname\":\"小明\",\"headimgurl\":\"http://img/1.png\"}").commit();
        MoreActivity more = open();
        assertEquals("昵称：小明\n头像：http://img/1.png",
                ((Button) more.findViewById(R.id.btn_set_weixin_load)).getText().toString());
        // After showing it, the screen empties the whole preferences file.
        assertTrue(userInfo.getAll().isEmpty());

        // An unreadable value stays in place, and the new activity is not needed.
        userInfo.edit().putString("responseInfo", "not json").commit();
        open();
        assertEquals("not json", userInfo.getString("responseInfo", null));
    }
}
