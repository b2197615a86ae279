// Backend replacement (test server): writes small RGB PNG pictures (slideshow images) without AWT.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Png {
    private Png() {
    }

    /** A w x h banner: the colour fading to a lighter shade left to right, with soft diagonal bands. */
    public static byte[] banner(int w, int h, int rgb) {
        int r0 = (rgb >> 16) & 0xff, g0 = (rgb >> 8) & 0xff, b0 = rgb & 0xff;
        byte[] raw = new byte[h * (1 + 3 * w)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                double light = 0.45 * x / Math.max(1, w - 1);
                double band = ((x + y) / 48) % 2 == 0 ? 1.0 : 0.9;
                raw[p++] = (byte) shade(r0, light, band);
                raw[p++] = (byte) shade(g0, light, band);
                raw[p++] = (byte) shade(b0, light, band);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, deflate, no filter set, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) {
                dz.write(raw);
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parses "#RRGGBB" (or "RRGGBB"); falls back to a colour made from the text's hash. */
    public static int color(String hex, String fallbackSeed) {
        try {
            return Integer.parseInt(hex.replace("#", ""), 16) & 0xffffff;
        } catch (RuntimeException e) {
            int h = fallbackSeed == null ? 0 : fallbackSeed.hashCode();
            return (h & 0x7f7f7f) + 0x202020;
        }
    }

    private static int shade(int c, double light, double band) {
        double v = (c + (255 - c) * light) * band;
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
