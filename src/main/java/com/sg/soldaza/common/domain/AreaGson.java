package com.sg.soldaza.common.domain;

import java.util.List;

/**
 * Response shape that adds a list of Area trees to BaseGson's status and msg.
 */
public class AreaGson extends BaseGson {

    private List<Area> result;

    public List<Area> getResult() {
        return result;
    }
}
