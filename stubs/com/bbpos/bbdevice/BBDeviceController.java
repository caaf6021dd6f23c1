/*
 * Stand-in for the BBPOS card reader SDK's controller (com.bbpos.bbdevice, served by no registry):
 * only the members the app's code names.
 */
package com.bbpos.bbdevice;

public class BBDeviceController {
    /** Currency signs the reader can show with an amount. */
    public enum CurrencyCharacter {
        RUPEE, DOLLAR, EURO, POUND, YEN, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, SPACE, DIRHAM, DOT, COMMA
    }
}
