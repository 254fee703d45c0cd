/*
 * Checks that, after SDK startup, the brand request returns the brand name the Backend stub holds
 * for the test app.
 */
package com.pelvolio.opensdk.api.brand;

import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.brand.model.BrandDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 品牌信息(激活页)
 */
@RunWith(RobolectricTestRunner.class)
public class BrandRequestTest {

    @Test
    public void brandOfTheAppIsRead() throws Exception {
        HostApp.startSdk();
        BrandDetails brand = HostApp.await(cb -> new BrandRequest().getBrandInfo(cb));
        assertEquals("Pelvolio Motors", brand.getBrand());
    }
}
