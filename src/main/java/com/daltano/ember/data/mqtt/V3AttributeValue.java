/*
 * Named values for third-generation attributes; unlike V2, OFF is 3 and ALL_DAY is 1.
 */
package com.daltano.ember.data.mqtt;

public interface V3AttributeValue {

    int AUTO = 0;
    int  OFF=3;
    int ON = 2;
    int CLOSE = 0;
    int OPEN=1;

    int  ALL_DAY=1;

}
