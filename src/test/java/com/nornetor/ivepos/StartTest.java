package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksForTheBusinessTypeAndKeepsIt() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashScreenActivity_Selection.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashScreenActivity_Selection selection = Robolectric.buildActivity(SplashScreenActivity_Selection.class).setup().get();
        selection.findViewById(R.id.qsr).performClick();
        assertEquals("Qsr", SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(selection).getString("account_selection", null));

        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent after = Shadows.shadowOf(again).getNextStartedActivity();
        assertFalse(after != null && SplashScreenActivity_Selection.class.getName().equals(after.getComponent().getClassName()));
    }
}
