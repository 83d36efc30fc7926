package com.dev.jijo.smsforwarderlite;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void forwardsAreUniqueButKeywordsRepeatAndGoTogether() {
        DatabaseHelper d = new DatabaseHelper(RuntimeEnvironment.getApplication());
        d.addForward("5550100");
        d.addForward("5550100");
        assertEquals(Collections.singletonList("5550100"), d.getForwardNumbers());

        d.addKeyword("bank");
        d.addKeyword("bank");
        assertEquals(Arrays.asList("bank", "bank"), d.getKeywords());
        d.removeKeyword("bank");
        assertEquals(Collections.emptyList(), d.getKeywords());
    }
}
