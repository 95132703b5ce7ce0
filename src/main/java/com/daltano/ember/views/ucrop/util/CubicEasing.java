/*
 * Cubic easing curves that map elapsed time t within duration d to a value moving from b at t = 0
 * to b + c at t = d. Each method is a pure static function.
 */
package com.daltano.ember.views.ucrop.util;

public final class CubicEasing {
    /**
     * Example: t = 5, d = 10, b = 0, c = 10 gives t2 = -0.5, so 10 * (-0.125 + 1) = 8.75, already
     * most of the way.
     */
    public static float easeOut(float t, float b, float c, float d) {
        float t2 = (t / d) - 1.0f;
        return c * ((t2 * t2 * t2) + 1.0f) + b;
    }

    public static float easeIn(float t, float b, float c, float d) {
        float t2 = t / d;
        return b + (c * t2 * t2 * t2);
    }

    /**
     * At the midpoint (t = 5, d = 10), t2 is 1, so the second branch runs with t22 = -1 and
     * returns b + c / 2.
     */
    public static float easeInOut(float t, float b, float c, float d) {
        float t2 = t / (d / 2.0f);
        if (t2 < 1.0f) {
            return (c / 2.0f) * t2 * t2 * t2 + b;
        }
        float t22 = t2 - 2.0f;
        return b + ((c / 2.0f) * ((t22 * t22 * t22) + 2.0f));
    }
}
