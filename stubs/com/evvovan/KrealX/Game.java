// Stand-in for the game's native engine (not rebuilt here): a Robolectric shadow of KrealXJNI that
// keeps each status handed back, and a start that runs KrealX and takes the engine's calls from
// standard input, one a line ("loadInterstitialAd 7", or "device <manufacturer> <model>").
package com.evvovan.KrealX;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;

@Implements(KrealXJNI.class)
@RunWith(RobolectricTestRunner.class)
public class Game {

    public static final List<long[]> statuses = new ArrayList<>();

    /**
     * Robolectric runs this body in place of KrealXJNI.nativeactionFinished, so a status never
     * reaches the real method; the pair only goes into statuses, which play prints and clears
     * after each input line.
     */
    @Implementation
    protected static void nativeactionFinished(long callback_address, int status) {
        statuses.add(new long[] {callback_address, status});
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Game.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        KrealX activity = Robolectric.buildActivity(KrealX.class).setup().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("device")) {
                ShadowBuild.setManufacturer(words[1]);
                ShadowBuild.setModel(words[2]);
                continue;
            }
            Method call = null;
            for (Method method : KrealXJNI.class.getMethods()) {
                if (method.getName().equals(words[0])) call = method;
            }
            if (call == null) {
                System.out.println("no such call: " + line);
                continue;
            }
            Class<?>[] types = call.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length && i + 1 < words.length; i++) {
                values[i] = types[i] == long.class ? Long.parseLong(words[i + 1]) : words[i + 1];
            }
            Object value = call.invoke(null, values);
            if (call.getReturnType() != void.class) System.out.println(value);
            for (Intent opened; (opened = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("opened " + opened.getData());
            }
            for (long[] status : statuses) System.out.println("status " + status[0] + " -> " + status[1]);
            statuses.clear();
        }
    }
}
