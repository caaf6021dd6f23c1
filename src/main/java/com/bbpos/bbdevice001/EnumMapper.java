/*
 * Each method converts one controller value into DeviceManager's enum through map, which finds the
 * constant with the identical name using Enum.valueOf. A controller constant that is missing from
 * the DeviceManager enum makes this throw IllegalArgumentException. Only toCheckCardResult has a
 * rule of its own.
 */
package com.bbpos.bbdevice001;

import com.bbpos.bbdevice.BBDeviceController;

/**
 * Turns the reader controller's values into DeviceManager's, constant by constant of the same
 * name (null stays null), but for a swipe.
 */
class EnumMapper {

    /**
     * Performs the same lookup as EnumConverter.map, in the other direction. A null value returns
     * before valueOf is called.
     */
    private static <T extends Enum<T>> T map(Enum<?> value, Class<T> type) {
        return value == null ? null : Enum.valueOf(type, value.name());
    }

    static DeviceManager.DisplayMessage toDisplayText(BBDeviceController.DisplayText value) {
        return map(value, DeviceManager.DisplayMessage.class);
    }

    /** The reader reports a swiped card as MSR; DeviceManager names it MCR. */
    static DeviceManager.CardStatus toCheckCardResult(BBDeviceController.CheckCardResult value) {
        // MSR is tested first because map would look for a CardStatus named MSR. Every other
        // result, null included, goes through map.
        return value == BBDeviceController.CheckCardResult.MSR ? DeviceManager.CardStatus.MCR : map(value, DeviceManager.CardStatus.class);
    }

    static DeviceManager.CheckCardMode toCheckCardMode(BBDeviceController.CheckCardMode value) {
        return map(value, DeviceManager.CheckCardMode.class);
    }

    static DeviceManager.BatteryLevel toBatteryStatus(BBDeviceController.BatteryStatus value) {
        return map(value, DeviceManager.BatteryLevel.class);
    }

    static DeviceManager.PrintResult toPrintResult(BBDeviceController.PrintResult value) {
        return map(value, DeviceManager.PrintResult.class);
    }

    static DeviceManager.EmvResult toTransactionResult(BBDeviceController.TransactionResult value) {
        return map(value, DeviceManager.EmvResult.class);
    }

    static DeviceManager.UpdateStatus toTerminalSettingStatus(BBDeviceController.TerminalSettingStatus value) {
        return map(value, DeviceManager.UpdateStatus.class);
    }

    static DeviceManager.InputSource toPinEntrySource(BBDeviceController.PinEntrySource value) {
        return map(value, DeviceManager.InputSource.class);
    }

    static DeviceManager.PinResult toPinEntryResult(BBDeviceController.PinEntryResult value) {
        return map(value, DeviceManager.PinResult.class);
    }

    /**
     * Phone entry results land in PinEntryStatus, so that enum has to carry the same constant
     * names as PhoneEntryResult.
     */
    static DeviceManager.PinEntryStatus toPhoneEntryResult(BBDeviceController.PhoneEntryResult value) {
        return map(value, DeviceManager.PinEntryStatus.class);
    }

    /**
     * Any controller Error whose name is not in ErrorCode throws here instead of yielding an error
     * code.
     */
    static DeviceManager.ErrorCode toError(BBDeviceController.Error value) {
        return map(value, DeviceManager.ErrorCode.class);
    }
}
