package a.a.b.a;

import java.util.Base64;

/** Base64 for the cipher packets: a encodes, b decodes. */
public class a_2 {
    public static byte[] a(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    public static byte[] b(byte[] data) {
        // Throws IllegalArgumentException when the input is not valid Base64.
        return Base64.getDecoder().decode(data);
    }
}
