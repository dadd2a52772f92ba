package com.telnenia.xningmedia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telnenia.xningmedia.module.index.bean.IndexIconBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoresAndSignatureTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signatureIsLowerHexMd5OfBodyNonceAndTimestamp() {
        // md5('{"a":"b/c"}' + 'YOUR_API_SIGNATURE_NONCE' + '1700000000000'), computed outside Java
        assertEquals("2c3608268edc21a0afd9f72149c2e0ed", ApiSignatureUtil.getSignature("{\"a\":\"b/c\"}", "1700000000000"));
    }

    @Test
    public void loginIsStoredReadBackAndClearedOnLogout() {
        assertFalse(UserData.isLogin(context));
        assertEquals("", UserData.getUserToken(context));
        UserData.setUserToken(context, "tok-1");
        UserData.setUserNickName(context, "小明");
        UserData.setUserSex(context, 2);
        assertTrue(UserData.isLogin(context));
        assertEquals("小明", UserData.getUserNickName(context));
        assertEquals(2, UserData.getUserSex(context));
        ListDataSaveUtil.clear();
        assertFalse(UserData.isLogin(context));
        assertEquals(0, UserData.getUserSex(context));
    }

    @Test
    public void cachedTabIconsSurviveAndClearWithoutTouchingTheLogin() {
        UserData.setUserToken(context, "tok-2");
        IndexIconBean.DataBean icon = new IndexIconBean.DataBean(1, "pic", "首页", "", "", 100, "0", "0", 1, "picActive");
        IndexIconSaveUtil.putObject(context, "indexIconBean", new ArrayList<>(Arrays.asList(icon)));
        @SuppressWarnings("unchecked")
        ArrayList<IndexIconBean.DataBean> back = (ArrayList<IndexIconBean.DataBean>) IndexIconSaveUtil.getObject(context, "indexIconBean");
        assertEquals("首页", back.get(0).getFun());
        assertEquals(100, back.get(0).getNativeVist());
        IndexIconSaveUtil.clear();
        assertNull(IndexIconSaveUtil.getObject(context, "indexIconBean"));
        assertTrue(UserData.isLogin(context));
    }
}
