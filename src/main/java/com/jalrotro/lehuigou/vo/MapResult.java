package com.jalrotro.lehuigou.vo;

/** An answer that carries its data under "map". */
public class MapResult<T> {
    /**
     * Filled from the JSON field "map", for example CancelOrderVo for cancelOrderInfo.
     */
    private T map;

    public T getMap() {
        return map;
    }
}
