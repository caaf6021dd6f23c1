package com.bbpos.bbdevice001;

/** Settings of the audio-jack link, shared by the process. */
class AudioSettings {

    static DeviceManager owner;
    /** Phones whose volume must be set after a delay. */
    static boolean delayedVolumeFix;
    /** Restart the audio session after each unplug and before each start. */
    static boolean autoResetEnabled;
    /** Steps below the maximum music volume the link plays at. */
    static int volumeOffset;
    /** Data to send once the audio session is up ("" = none). */
    static String pendingData = "";

    /** Stops the running audio session so the next start begins afresh. */
    static void resetAudio() {
        // With no audio session this does nothing. The queued data is kept, unlike with release.
        if (DeviceManager.audio != null) {
            DeviceManager.audio.stopAudio();
        }
    }
}
