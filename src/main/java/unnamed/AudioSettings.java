/*
 * Holds audio output settings in one lazily created instance: per-channel volume, sample rate, a
 * fixed buffer size and an enabled switch, all read and written through plain getters and setters.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioSettings {

    static AudioSettings instance;

    private float volumeLeft = 1.0f;
    private float volumeRight = 1.0f;
    /**
     * Defaults to the device's native output sample rate for the system stream, read once when the
     * instance is created.
     */
    private int sampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_SYSTEM);
    /**
     * Has no setter, so callers always get 2000.
     */
    private int bufferSize = 2000;
    private boolean enabled = false;

    public static AudioSettings getInstance() {
        if (instance == null) {
            instance = new AudioSettings();
        }
        return instance;
    }

    public void setVolumeLeft(float volumeLeft) {
        this.volumeLeft = volumeLeft;
    }

    public void setVolumeRight(float volumeRight) {
        this.volumeRight = volumeRight;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public float getVolumeLeft() {
        return volumeLeft;
    }

    public float getVolumeRight() {
        return volumeRight;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
