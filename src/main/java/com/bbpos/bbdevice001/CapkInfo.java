package com.bbpos.bbdevice001;

/** A certification authority public key the reader holds (loadCapk, CAPK lists). */
public class CapkInfo {
}
