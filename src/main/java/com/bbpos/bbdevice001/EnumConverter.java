/*
 * Converts by constant name. map looks up the controller constant whose name matches exactly, so a
 * DeviceManager constant without a same-named counterpart makes Enum.valueOf throw
 * IllegalArgumentException.
 */
package com.bbpos.bbdevice001;

import com.bbpos.bbdevice.BBDeviceController;

/** Turns DeviceManager's values into the reader controller's, constant by constant of the same name. */
class EnumConverter {

    /**
     * A null value returns null before valueOf is reached.
     */
    private static <T extends Enum<T>> T map(Enum<?> value, Class<T> type) {
        return value == null ? null : Enum.valueOf(type, value.name());
    }

    static BBDeviceController.CheckCardMode convert(DeviceManager.CheckCardMode value) {
        return map(value, BBDeviceController.CheckCardMode.class);
    }

    static BBDeviceController.TransactionType convert(DeviceManager.TransactionType value) {
        return map(value, BBDeviceController.TransactionType.class);
    }

    static BBDeviceController.EmvOption convert(DeviceManager.EmvStartMode value) {
        return map(value, BBDeviceController.EmvOption.class);
    }

    /**
     * A null array gives null. Otherwise a new array of the same length is built, and a null
     * element stays null at its index.
     */
    static BBDeviceController.CurrencyCharacter[] convert(DeviceManager.CurrencyChar[] values) {
        if (values == null) {
            return null;
        }
        BBDeviceController.CurrencyCharacter[] converted = new BBDeviceController.CurrencyCharacter[values.length];
        for (int i = 0; i < values.length; i++) {
            converted[i] = map(values[i], BBDeviceController.CurrencyCharacter.class);
        }
        return converted;
    }
}
