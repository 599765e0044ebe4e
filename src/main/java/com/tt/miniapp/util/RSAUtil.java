package com.tt.miniapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host.HostDependManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app-meta exchange: the random AES key and IV go to the server encrypted with the platform's
 * RSA public key (asset named by host value 1002); the server's lists come back AES-encrypted.
 */
public class RSAUtil {
    private static final String TAG = "tma_RSAUtil";

    /** RSA-encrypts text with the public key asset; null when the key is missing or unusable. */
    public static byte[] encryptContent(Context context, String text) {
        try {
            String keyFile = HostDependManager.getInst().getHostValue(1002);
            if (TextUtils.isEmpty(keyFile)) {
                return null;
            }
            byte[] keyBytes;
            try (InputStream in = context.getAssets().open(keyFile)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                keyBytes = out.toByteArray();
            }
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(text.getBytes("utf-8"));
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "encryptContent", e);
            return null;
        }
    }

    /** AES/CBC/PKCS5 decryption of base64 text; null when it cannot be decrypted. */
    public static String AESDecrypt(String key, String iv, String base64Text) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(base64Text)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"), new IvParameterSpec(iv.getBytes("utf-8")));
            return new String(cipher.doFinal(Base64.decode(base64Text, Base64.DEFAULT)), "utf-8");
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "AESDecrypt", e);
            return null;
        }
    }
}
