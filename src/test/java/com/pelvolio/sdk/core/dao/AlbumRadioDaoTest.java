/*
 * Checks AlbumDao's related albums and its PGC categories with their radios against the stub,
 * using VehicleApp.result for successes and VehicleApp.error for the expected failure.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.error;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.core.modle.AlbumShowDetailData;
import com.pelvolio.sdk.core.modle.CommonRadioPGC;
import com.pelvolio.sdk.core.modle.CtgData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 相关专辑, 电台分类和同一分类的电台
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumRadioDaoTest {

    @Test
    public void relatedAlbums() throws Exception {
        HostApp.startSdk();
        final AlbumDao dao = new AlbumDao(TAG);
        List<AlbumShowDetailData> related = result(cb -> dao.getRelateAlbumList(1100001, 5, cb));
        assertEquals(1, related.size());
        assertEquals("晚安故事", related.get(0).getName());
        // An album id the stub does not know produces onError with 40400, not an empty list.
        assertEquals(40400, error(cb -> dao.getRelateAlbumList(1199999, 5, cb)));
    }

    @Test
    public void radioCategoriesAndTheirRadios() throws Exception {
        HostApp.startSdk();
        final AlbumDao dao = new AlbumDao(TAG);
        List<CtgData> categories = result(cb -> dao.getPgcCtgList(cb));
        assertEquals(2, categories.size());
        assertEquals("教育", categories.get(1).getName());
        // The second category's cid selects its radios, so both stub answers must agree on
        // category ids.
        List<CommonRadioPGC> radios = result(cb -> dao.getCtgPGCList(categories.get(1).getCid(), cb));
        assertEquals(2, radios.size());
        assertEquals("亲子时光", radios.get(1).getName());
    }
}
