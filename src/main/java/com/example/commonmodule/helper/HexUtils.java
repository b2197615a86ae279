package com.example.commonmodule.helper;

public class HexUtils {
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * print an int as a hex value (e.g. "12345678")
     */
    public static String intToHex(int value) {
        byte[] buf = intToBytes(value);
        return bytesToHex(buf);
    }

    /**
     * print an array of bytes as hex values (e.g. "0A0B...")
     */
    public static String bytesToHex(byte[] bytes) {
        return bytesToHexRange(bytes, 0, bytes.length);
    }

    /**
     * print an array of bytes as hex values (e.g. "0A0B...") with
     * offset and length
     */
    public static String bytesToHexRange(byte[] bytes, int offset, int count) {
        char[] hexChars = new char[count * 2];
        int v;
        int pos = 0;
        for (int j = offset; j < offset + count; j++) {
            v = bytes[j];
            hexChars[pos++] = hexArray[(v >>> 4) & 0x0F];
            hexChars[pos++] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Takes a byte[] array as an argument, and returns a
     * hexadecimal dump that can be printed to the console or log file.
     */
    public static String bytesToHexDump(byte bytes[]) {
        return dumpBytes(bytes, 0, bytes.length);
    }

    /**
     * offset is the starting index in the byte[] array.
     */
    public static String dumpBytes(byte bytes[], int offset, int len) {
        StringBuilder buf = new StringBuilder();
        int c;
        int cnt = 0;
        int fpos = offset; // 每一行起始
        byte[] str = new byte[16];
        buf.append("\n0x").append(intToHex(offset));
        for (c = offset; c < offset + len; c++) {
            if (cnt == 16) {
                buf.append(" ");
                for (int i = 0; i < 16; i++) {
                    if ((str[i] > 32) && (str[i] < 126)) {
                        buf.append(new String(str, i, 1));
                    } else {
                        buf.append(".");
                    }
                }
                buf.append("\n0x").append(intToHex(fpos));
                cnt = 0;
            }
            fpos++;
            byte j = bytes[c];
            buf.append(" ");
            buf.append(hexArray[(j >>> 4) & 0x0F]).append(hexArray[j & 0x0F]);
            str[cnt++] = j;
        } // end for
        if (cnt <= 16) {
            int n = 16 - cnt;
            for (int i = 0; i < n * 3 + 1; i++) {
                buf.append(" ");
            }
            for (int i = 0; i < cnt; i++) {
                if (str[i] > 32 && str[i] < 126) {
                    buf.append(new String(str, i, 1));
                } else {
                    buf.append(".");
                }
            }
        } // end of if
        return buf.toString();
    }

    public static byte[] intToBytes(int value)
    {
        byte[] buf = new byte[4];
        buf[3] = (byte) ((value) & 0xFF);
        buf[2] = (byte) ((value >> 8) & 0xFF);
        buf[1] = (byte) ((value >> 16) & 0xFF);
        buf[0] = (byte) ((value >> 24) & 0xFF);
        return buf;
    }
}
