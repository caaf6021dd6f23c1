/*
 * Stand-in for BBPOS's CAPK (a certification authority public key held by the reader), part of the
 * BBPOS reader SDK that no registry serves.
 */
package com.bbpos.bbdevice;

public class CAPK {
}
