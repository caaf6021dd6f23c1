/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.interfaces;

/** The SDK's shared constants; the helpers use none by name. */
public interface PaymentTransactionConstants {
}
