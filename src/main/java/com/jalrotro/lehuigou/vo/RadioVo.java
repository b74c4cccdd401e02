package com.jalrotro.lehuigou.vo;

/** One choice of a picker: the name shown and the value it stands for. */
public class RadioVo {
    private final String name;
    /**
     * Both fields are fixed at construction. value is boxed and may be null.
     */
    private final Integer value;

    public RadioVo(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }
}
