/*
 * Decrypts Base64 text with DES in ECB mode. The key is the last eight characters of akey,
 * reversed. The plaintext bytes are turned back into a String with the platform default charset.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.util.Base64;

import com.example.commonmodule.R;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesDecryptor {
    private static String TAG = "DecryptUtile";

    /**
     * 解密函数
     */
    public static String decrypt(Context context, String akey, String aencry) {
        String strDe = "";
        try {
            if (aencry == null && aencry.length() == 0 && akey == null && akey.length() > 8) {
                ToastUtils.showToastRes(context, R.string.account_fail);
            }
            // Example: akey "abcdefghij" keeps "cdefghij", which becomes "jihgfedc"; an akey
            // shorter than eight characters throws here, and the exception is caught below.
            String key = new StringBuffer(akey.substring(akey.length() - 8, akey.length())).reverse().toString();
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DES");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            byte[] resultBytes = cipher.doFinal(Base64.decode(aencry, Base64.DEFAULT));
            strDe = new String(resultBytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any failure, such as bad Base64, a wrong key or bad padding, is printed and yields the
        // empty string.
        return strDe;
    }

}
