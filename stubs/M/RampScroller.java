// Stand-in for AndroidX AutoScrollHelper.ClampedScroller: the ramp of the auto-scroll speed.
package M;

public final class RampScroller {
    public int rampUpDuration;
    public int rampDownDuration;
    public float targetVelocityY;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1;
    public long lastTime;
    public float stopValue;

    /** Ramps up from 0 to 0.5 after start, and from 1 - stopValue to 1 after stop. */
    public float valueAt(long time) {
        if (time < startTime) {
            return 0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return 0.5f * clamp((time - startTime) / (float) rampUpDuration);
        }
        return (1 - stopValue) + stopValue * clamp((time - stopTime) / (float) rampDownDuration);
    }

    private static float clamp(float v) {
        return v > 1 ? 1 : v < 0 ? 0 : v;
    }
}
