/*
 * Named values for second-generation attributes; CLOSE and AUTO_MODE both equal 0.
 */
package com.daltano.ember.data.mqtt;

public interface V2AttributeValue {
    int  CLOSE=0;
    int OPEN=1;

    int ALL_DAY = 9;
    int ON = 10;

    int AUTO_MODE = 0;
    int  MANUAL_MODE =1;
    int  OFF_MODE=4;
}
