package com.bytedance.frameworks.core.logstore.internal.encrypt.cipher;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts one log message with AES under the given key (16, 24 or 32 bytes) and returns it as
 * Base64 text. A message that cannot be encrypted is returned as it was.
 */
public class MessageEncryptor {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final SecretKeySpec keySpec;

    public MessageEncryptor(byte[] key) {
        this.keySpec = new SecretKeySpec(key, "AES");
    }

    public String encrypt(String message) {
        if (message == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64.encodeToString(cipher.doFinal(message.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return message;
        }
    }
}
