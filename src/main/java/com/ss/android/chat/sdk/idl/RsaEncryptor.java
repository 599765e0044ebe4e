/*
 * Encrypts a byte array with an RSA public key held in the code; RequestMessage.toJson uses it to
 * build its token. The key is decoded and a new Cipher is created on every call, with nothing
 * cached between calls.
 */
package com.ss.android.chat.sdk.idl;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static ChangeQuickRedirect quickRedirect;

    public static byte[] encrypt(byte[] data) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{data}, null, quickRedirect, true, 13687, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data}, null, quickRedirect, true, 13687, new Class[]{byte[].class}, byte[].class);
        }
        // Encrypts with the embedded X.509 RSA public key
        byte[] keyBytes = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJh1WrGiIhXsfm72sCZGHj6uYdJ7VYX5b8x3Ax6hQw/hH2Utmjm8rtXmsB4WfIn4WB/ytN2mX1878f6Mbep8PM6VP0OyjjYSHdE7Md4FU2qi5H/YPsv7XA84P/bzXT5fgFyPDKZEnSHPnHsxI4RNaGRhBKTdhg/kCLxrFxyxIQ4QIDAQAB", Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding is randomized, so the same input encrypts differently each time. The
        // input must fit in one RSA block minus 11 padding bytes, or doFinal throws, and that
        // exception propagates to the caller.
        return cipher.doFinal(data);
    }
}
