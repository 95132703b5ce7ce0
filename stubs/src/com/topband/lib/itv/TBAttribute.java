/*
 * Stand-in for the device SDK's attribute codec, com.topband.lib.itv (not served by any
 * registry): one data point of a device, its index, the type it travels as and its value.
 */
package com.topband.lib.itv;

public class TBAttribute {
    private final Integer i;
    private final DataTypeEnum t;
    private final Integer v;

    TBAttribute(int index, DataTypeEnum type, int value) {
        this.i = index;
        this.t = type;
        this.v = value;
    }

    /**
     * The value may be any Number or its decimal text (callers pass Integer, Long and "1"); it is
     * kept as an Integer, the form getPoints gives back.
     */
    public static TBAttribute newTBAttribute(int index, DataTypeEnum type, Object value) {
        long number = value instanceof Number
                ? ((Number) value).longValue()
                : Long.parseLong(String.valueOf(value).trim());
        return new TBAttribute(index, type, (int) number);
    }

    public Integer getI() {
        return i;
    }

    /** An Integer. */
    public Object getV() {
        return v;
    }

    DataTypeEnum getType() {
        return t;
    }

    @Override
    public String toString() {
        return "{i=" + i + ", t=" + t + ", v=" + v + "}";
    }
}
