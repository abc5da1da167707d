package com.fenrelia.dianjing.APP;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Runs each test under Robolectric with the stand-ins up; waits by idling the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void startStandIn() {
        StandIn.start();
    }

    /** Idles the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the posted callbacks before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails with "timed out" after 10 seconds instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The pause lets worker threads make progress between idles.
            Thread.sleep(10);
        }
    }

    /** Idles the main looper for the given time, for what should not happen. */
    protected static void settle(long millis) throws InterruptedException {
        // There is no early exit; it always runs the full time so that late effects can surface.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
