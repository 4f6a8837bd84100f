/*
 * Checks the launch screen when no user is saved. Once the main looper has moved on by one second,
 * AppStart asks for LoginActivity and finishes itself. A pause and resume in between must not lead
 * to a second request.
 */
package com.obmemex.money.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obmemex.money.AppTest;
import com.obmemex.money.ui.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppTest {

    @Test
    public void withoutSavedUserOpensLogin() {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        // idleFor moves the paused looper's clock forward, so messages posted with a delay of up
        // to one second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void aResumeThatIsLeftRegistersNothing() {
        ActivityController<AppStart> controller = Robolectric.buildActivity(AppStart.class).setup();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int logins = 0;
        // Every started intent is drained, and only explicit requests for LoginActivity are
        // counted. Exactly one means the resume after the pause did not start a second one.
        for (Intent next; (next = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            logins += next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }
}
