// Stand-in for com.branoro.luckymoney.type.LMType of the red-packet (payment) module (not in the sources, not
// served): the kind of red packet. Common is a fixed amount to one person, Lucky a random split among a group.
// A message's lmType is the constant's name; an unknown or missing name reads as Common.
package com.branoro.luckymoney.type;

public enum LMType {
    Common("Red packet"),
    Lucky("Lucky red packet");

    private final String typeName;

    LMType(String typeName) {
        this.typeName = typeName;
    }

    public static LMType getLmType(String name) {
        for (LMType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return Common;
    }

    public static String getLmTypeName(String name) {
        return getLmType(name).typeName;
    }
}
