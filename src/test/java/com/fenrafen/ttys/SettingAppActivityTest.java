/*
 * Clearing data only toasts. Feedback starts a chooser that wraps a SENDTO mailto intent carrying
 * a fixed subject and text. The back view finishes the screen.
 */
package com.fenrafen.ttys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingAppActivityTest {

    @Test
    public void clearDataToastsFeedbackMailsAndBackCloses() {
        SettingAppActivity settings = Robolectric.buildActivity(SettingAppActivity.class).setup().get();
        settings.findViewById(R.id.btn_clear_data).performClick();
        assertEquals("注册30日后可清除数据！", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.btn_Feedback).performClick();
        // Reads the launches made from this activity rather than from the application.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("反馈投诉", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("反馈", mail.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.iv_setting_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
