package com.syvinix.soundsapp.domain.user;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.domain.user.FeatureResolver.ProductId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 17 (pro and subscription): what billing reports turns into pro/VIP, from the app's singleton. */
@RunWith(RobolectricTestRunner.class)
public class FeatureResolverTest {

    private FeatureResolver resolver;

    @Before
    public void setUp() {
        resolver = ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().featureResolver();
    }

    @Test
    public void unpaidUserIsNeitherProNorVip() {
        // billing answers unpaid: nothing reported, no profile, no pro flag in the context
        assertFalse(resolver.isActive(ProductId.PRO_MONTHLY_7DAYS));
        assertFalse(resolver.isPro());
        assertFalse(resolver.isVip());
        assertNull(resolver.getActivePurchase());
    }

    @Test
    public void reportsMergeAndLaterOnesOverwrite() {
        Map<ProductId, Boolean> first = new EnumMap<>(ProductId.class);
        first.put(ProductId.PRO_MONTHLY_7DAYS, true);
        first.put(ProductId.VIP_MONTHLY_3DAYS, true);
        resolver.setStatuses(first);
        resolver.setStatuses(Collections.singletonMap(ProductId.VIP_MONTHLY_3DAYS, false));

        assertTrue(resolver.hasProSubscription());
        assertTrue(resolver.isPro());
        assertFalse(resolver.hasVipSubscription());
    }

    @Test
    public void activeSkusAreAppendedAndTheDoubledYearlyProCountsTwice() {
        resolver.setStatus(ProductId.OLD_PRO_1YEAR, true);
        List<String> skus = new ArrayList<>(Collections.singletonList("kept"));
        resolver.addActiveSkus(skus);
        assertEquals(Arrays.asList("kept", "com.syvinix.pro_1y", "com.syvinix.pro_1y"), skus);
    }
}
