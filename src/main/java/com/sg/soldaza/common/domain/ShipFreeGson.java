/*
 * Adds one freight amount, held as a double, to BaseGson. It reads 0.0 when nothing sets it.
 */
package com.sg.soldaza.common.domain;

public class ShipFreeGson extends BaseGson {

    private double freight;

    public double getFreight() {
        return freight;
    }
}
