/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.miura.logging;

/** One entry of the reader's log. */
public class LogEntry {
}
