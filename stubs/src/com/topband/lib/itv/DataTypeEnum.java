/*
 * Stand-in for the device SDK's attribute codec, com.topband.lib.itv (not served by any
 * registry): the value types an attribute travels as. Each has its type byte on the wire (see
 * ITVTools) and the number of value bytes that follow it.
 */
package com.topband.lib.itv;

public enum DataTypeEnum {
    /** One byte, unsigned (0..255). */
    BYTE(1, 1),
    /** Two bytes big-endian, unsigned (0..65535). */
    SHORT(2, 2),
    /** Two bytes big-endian, two's complement (-32768..32767). */
    SIGNED_SHORT(3, 2),
    /** Four bytes big-endian, two's complement. */
    INT(4, 4);

    final int code;
    final int size;

    DataTypeEnum(int code, int size) {
        this.code = code;
        this.size = size;
    }

    static DataTypeEnum fromCode(int code) {
        for (DataTypeEnum type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
