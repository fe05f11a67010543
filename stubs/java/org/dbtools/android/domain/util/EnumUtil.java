// Stand-in for DBTools Android (not served): maps a stored ordinal back to its enum constant.
package org.dbtools.android.domain.util;

public class EnumUtil {

    public static <E extends Enum<E>> E ordinalToEnum(Class<E> enumClass, int ordinal, E defaultValue) {
        E[] values = enumClass.getEnumConstants();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : defaultValue;
    }
}
