/*
 * Starts the app's launch activity, which must be MainActivity, taps the second preview, and
 * checks that Show is started for picture m2 and can start from that intent.
 */
package com.symevex.babywallpapershd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensShowForTheTappedPicture() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);

        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Show.class.getName(), started.getComponent().getClassName());
        assertEquals("m2", started.getStringExtra("image_name"));
        Robolectric.buildActivity(Show.class, started).setup();
    }
}
