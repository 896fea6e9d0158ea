package app.targeting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import config.TargetingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The SDK version rule ranks a config whose range lies inside the other's first; identical ranges
 * rank neither first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkVersionRangeTest {

    private static TargetingConfig range(String min, String max) {
        TargetingConfig config = new TargetingConfig();
        config.setSdkVersionRange(Arrays.asList(min, max));
        return config;
    }

    @Test
    public void narrowerRangeRanksFirst() {
        SdkVersionRange rule = new SdkVersionRange();
        assertTrue(rule.compare(range("10", "20"), range("5", "")));
        assertFalse(rule.compare(range("5", ""), range("10", "20")));
        assertFalse(rule.compare(range("10", "20"), range("10", "20")));
        assertTrue(rule.compare(range("10", "10"), range("10", "20")));
        // an empty range (max below min) lies inside a one-version range with the same start
        assertTrue(rule.compare(range("10", "5"), range("10", "10")));
    }
}
