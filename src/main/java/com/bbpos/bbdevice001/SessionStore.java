package com.bbpos.bbdevice001;

/** The session key of the reader session, shared by the process. */
class SessionStore {
    static boolean sessionValid;
    /**
     * Null until assigned; nothing here keeps it in step with sessionValid.
     */
    static byte[] sessionInfo;
}
