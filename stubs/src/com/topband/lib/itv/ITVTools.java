/*
 * Stand-in for the device SDK's attribute codec, com.topband.lib.itv (not served by any
 * registry). Wire format of a list of attributes, one record after another with no header:
 *   byte 0      the index, unsigned (0..255)
 *   byte 1      the type: 1 BYTE, 2 SHORT, 3 SIGNED_SHORT, 4 INT
 *   bytes 2..   the value, big-endian: 1 byte (BYTE, unsigned), 2 bytes (SHORT unsigned,
 *               SIGNED_SHORT two's complement) or 4 bytes (INT, two's complement)
 * parseBase64 gives these bytes as standard Base64 with padding and no line breaks.
 */
package com.topband.lib.itv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ITVTools {

    private ITVTools() {
    }

    public static String parseBase64(List<TBAttribute> attributes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (TBAttribute attribute : attributes) {
            DataTypeEnum type = attribute.getType();
            int value = (Integer) attribute.getV();
            out.write(attribute.getI());
            out.write(type.code);
            for (int shift = (type.size - 1) * 8; shift >= 0; shift -= 8) {
                out.write(value >> shift);
            }
        }
        return Base64Util.encode(out.toByteArray());
    }

    /**
     * Decodes records until the bytes run out. A record of an unknown type or cut short ends the
     * list there.
     */
    public static List<TBAttribute> getPoints(byte[] bytes) {
        List<TBAttribute> points = new ArrayList<>();
        int pos = 0;
        while (pos + 2 <= bytes.length) {
            int index = bytes[pos] & 0xFF;
            DataTypeEnum type = DataTypeEnum.fromCode(bytes[pos + 1] & 0xFF);
            pos += 2;
            if (type == null || pos + type.size > bytes.length) {
                break;
            }
            int value;
            switch (type) {
                case BYTE:
                    value = bytes[pos] & 0xFF;
                    break;
                case SHORT:
                    value = ((bytes[pos] & 0xFF) << 8) | (bytes[pos + 1] & 0xFF);
                    break;
                case SIGNED_SHORT:
                    value = (short) (((bytes[pos] & 0xFF) << 8) | (bytes[pos + 1] & 0xFF));
                    break;
                default:
                    value = ((bytes[pos] & 0xFF) << 24) | ((bytes[pos + 1] & 0xFF) << 16)
                            | ((bytes[pos + 2] & 0xFF) << 8) | (bytes[pos + 3] & 0xFF);
                    break;
            }
            pos += type.size;
            points.add(new TBAttribute(index, type, value));
        }
        return points;
    }
}
