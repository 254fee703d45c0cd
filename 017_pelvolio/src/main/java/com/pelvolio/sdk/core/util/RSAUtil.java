/*
 * Turns an X.509-encoded RSA public key into a PublicKey and uses it with RSA/ECB/PKCS1Padding to
 * decrypt a byte array, returning the plain bytes; a bad key, bad padding or bad data comes back
 * as a thrown exception.
 */
package com.pelvolio.sdk.core.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 非对称加密相关操作
 */

public class RSAUtil
{
    private static String Key_ALGORITHM = "RSA";
    private static String Private_Key = "RSAPrivateKey";
    private static String Public_Key = "RSAPublicKey";
    private static int Key_Size = 512;

    public static byte[] decryptByPublicKey(byte[] key, byte[] encryptDatas) throws Exception
    {
        // 实例化密钥工厂
        KeyFactory keyFactory = KeyFactory.getInstance(Key_ALGORITHM);
        // 初始化公钥
        // 密钥材料转换
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
        // 产生公钥
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
        // 数据解密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // A new Cipher is created on each call, so separate calls share no cipher state.
        cipher.init(Cipher.DECRYPT_MODE, pubKey);
        return cipher.doFinal(encryptDatas);
    }
}
