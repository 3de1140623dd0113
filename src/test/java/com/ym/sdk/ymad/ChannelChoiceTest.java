/*
 * Robolectric tests of which ad control AdContext and which CMY control CMYContext choose for a
 * channel name and ydk. Each case sets Constants.variantName, runs the choice, then reads by
 * reflection the simple class name held in the private chosen field. The results are collected so
 * that one assertEquals shows every mismatch together. tearDown restores the build flavor and
 * clears isChoose, because both live in shared statics and singletons.
 */
package com.ym.sdk.ymad;

import com.ym.montgame.BuildConfig;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.control.cmyControl.CMYContext;
import com.ym.sdk.ymad.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The controls each channel and ydk get. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChoiceTest {

    @After
    public void tearDown() throws Exception {
        Constants.variantName = BuildConfig.FLAVOR;
        field(AdContext.getInstance(), "isChoose").set(AdContext.getInstance(), false);
    }

    private static Field field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static String chosen(Object holder, String name) throws Exception {
        // The field must be declared on the holder's own class, and it must hold a non-null
        // object.
        return field(holder, name).get(holder).getClass().getSimpleName();
    }

    // OPPO by substring, vivo and 233 only by the exact name, dy/ks everything but 404, others
    // only 99; the first choice stays.
    @Test
    public void adControlByChannelAndYdk() throws Exception {
        String[] cases = {"ym_oppoad 99 OPPO99AdControl", "ym_oppoad_hw 103 OPPO103AdControl",
                "ym_oppoad 404 OPPO404Control", "ym_vivoad 99 VIVO99AdControl", "ym_vivoad 103 VIVO103AdControl",
                "ym_vivoad 0 VIVO404Control", "ym_vivoad_hw 103 NoAdControl", "ym_cy_233ad 99 Ess99AdControl",
                "ym_cy_233ad 103 Ess103AdControl", "ym_cy_233ad 404 NoAdControl", "ym_cy_233ad_x 99 OVMix99AdControl",
                "ym_cy_dyad_xmpay 404 NoAdControl", "ym_cy_dyad_xmpay 103 OVMix99AdControl",
                "ym_cy_ksad 0 OVMix99AdControl", "ym_other 99 OVMix99AdControl", "ym_other 103 NoAdControl"};
        AdContext context = AdContext.getInstance();
        List<String> got = new ArrayList<>();
        List<String> want = new ArrayList<>();
        for (String c : cases) {
            String[] p = c.split(" ");
            // isChoose is cleared before each case because changeAdControl keeps its first choice;
            // the call after the loop shows that.
            field(context, "isChoose").set(context, false);
            Constants.variantName = p[0];
            // The arguments are ydk, then channel. For example, ym_oppoad_hw with 103 gives
            // OPPO103AdControl because OPPO matches by substring, while ym_vivoad_hw with 103
            // gives NoAdControl because vivo matches only the exact name.
            context.changeAdControl(p[1], p[0]);
            got.add(p[0] + " " + p[1] + " " + chosen(context, "adControl"));
            want.add(c);
        }
        // The last case (ym_other 103) left isChoose set with NoAdControl, so this oppo/99 call
        // keeps NoAdControl instead of choosing OPPO99AdControl.
        context.changeAdControl("99", "ym_oppoad");
        got.add(chosen(context, "adControl"));
        want.add("NoAdControl");
        assertEquals(want, got);
    }

    // CMY loads the OPPO or VIVO SDK for their channels, the mixed sources otherwise; a "black"
    // channel runs CMY in black-box mode; vivo and oppo channels have no exit dialog.
    @Test
    public void cmyBlackBoxAndExitByChannel() throws Exception {
        String[] cases = {"ym_oppoad_hw CMYOPPO false false", "ym_vivoad CMYVIVO false false",
                "ym_vivoad_hw CMYMix false false", "ym_cy_dyad_xmpay CMYMix false true",
                "ym_cy_black_ksad CMYMix true true"};
        List<String> got = new ArrayList<>();
        List<String> want = new ArrayList<>();
        for (String c : cases) {
            String channel = c.split(" ")[0];
            Constants.variantName = channel;
            // No reset runs between cases, and the differing expected results show that each call
            // chooses again.
            CMYContext.getInstance().changeCMYContext(channel);
            got.add(channel + " " + chosen(CMYContext.getInstance(), "cmyControl") + " "
                    + CMY.getInstance().isBlack() + " " + new AdUser().isSupportMethod("exit"));
            want.add(c);
        }
        assertEquals(want, got);
    }
}
