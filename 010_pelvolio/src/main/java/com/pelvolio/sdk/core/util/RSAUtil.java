/*
 * Recovers data that was RSA-encrypted with a private key by rebuilding the matching public key
 * from its X.509-encoded bytes and running one PKCS#1-padded decryption.
 */
package com.pelvolio.sdk.core.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtil {


    private static String Key_ALGORITHM = "RSA";
    private static String Private_Key = "RSAPrivateKey";
    private static String Public_Key = "RSAPublicKey";
    private static int Key_Size = 512;


    public static byte[] decryptByPublicKey(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key bytes must be a DER-encoded SubjectPublicKeyInfo; malformed bytes surface as
        // InvalidKeySpecException from generatePublic.
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance(Key_ALGORITHM);
        //取公钥匙对象
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
        // doFinal handles the whole input in one step, so data must be one RSA block as long as
        // the key modulus; other lengths or bad padding throw IllegalBlockSizeException or
        // BadPaddingException.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pubKey);
        return cipher.doFinal(data);
    }
}
