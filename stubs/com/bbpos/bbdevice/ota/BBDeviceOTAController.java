/*
 * Stand-in for BBPOS's BBDeviceOTAController (firmware updates over the air), part of the BBPOS
 * reader SDK that no registry serves. DeviceManager only imports it and checks that it loads.
 */
package com.bbpos.bbdevice.ota;

public class BBDeviceOTAController {
}
