/*
 * Interpolates a float between keyframes held in the inherited list e for a given fraction. When
 * this.a is 2, the endpoints are cached on the first call and reused afterwards. Otherwise each
 * call picks the bracketing pair of keyframes, applies the next keyframe's interpolator, and
 * scales the fraction into that pair's span. The result is then computed linearly, or by the
 * evaluator f when it is set. a() deep-copies the keyframes into a new set, so a copy starts with
 * a fresh cache.
 */
package app.core;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class FloatKeyframeSet extends v81 {
  /**
   * Cache for the two-keyframe case. firstRun is set false after the first fill and never reset
   * here, so later edits to those keyframes are not seen.
   */
  public boolean firstRun = true;
  public float startValue;
  public float endValue;
  public float delta;

  public FloatKeyframeSet(u81.a... keyframes) {
    super(keyframes);
  }

  @Override
  public Object b(float fraction) {
    return this.interpolate(fraction);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return this.a();
  }

  /**
   * Clones each keyframe so that the copy shares no keyframe objects with this set.
   */
  @Override
  public FloatKeyframeSet a() {
    ArrayList<u81> keyframes = this.e;
    int count = keyframes.size();
    u81.a[] copies = new u81.a[count];

    for(int index = 0; index < count; ++index) {
      copies[index] = (u81.a) keyframes.get(index).clone();
    }

    return new FloatKeyframeSet(copies);
  }

  public float interpolate(float fraction) {
    float endFloat;
    if (this.a == 2) {
      // Two keyframes: cache the start value and the range once
      if (this.firstRun) {
        this.firstRun = false;
        u81.a firstKeyframe = (u81.a) this.e.get(0);
        endFloat = firstKeyframe.k();
        this.startValue = endFloat;
        u81.a secondKeyframe = (u81.a) this.e.get(1);
        endFloat = secondKeyframe.k();
        this.endValue = endFloat;
        this.delta = endFloat - this.startValue;
      }

      Interpolator interpolator = this.d;
      if (interpolator != null) {
        fraction = interpolator.getInterpolation(fraction);
      }

      z81 evaluator = this.f;
      return evaluator == null ? this.startValue + fraction * this.delta : ((Number) evaluator.evaluate(fraction, this.startValue, this.endValue)).floatValue();
    } else {
      float startFloat;
      // For fractions at or below 0, the first two keyframes are used and values are extrapolated.
      // With k() 10 at b() 0 and 20 at b() 0.5, fraction -0.5 scales to -1 and gives 0.
      if (fraction <= 0.0F) {
        u81.a prevKeyframe = (u81.a) this.e.get(0);
        u81.a nextKeyframe = (u81.a) this.e.get(1);
        startFloat = prevKeyframe.k();
        endFloat = nextKeyframe.k();
        float prevFraction = prevKeyframe.b();
        float nextFraction = nextKeyframe.b();
        Interpolator interpolator = nextKeyframe.c();
        if (interpolator != null) {
          fraction = interpolator.getInterpolation(fraction);
        }

        fraction = (fraction - prevFraction) / (nextFraction - prevFraction);
        z81 evaluator = this.f;
        return evaluator == null ? startFloat + fraction * (endFloat - startFloat) : ((Number) evaluator.evaluate(fraction, startFloat, endFloat)).floatValue();
      } else {
        u81.a prevKeyframe;
        // For fractions at or above 1, the last two keyframes are used and values are extrapolated
        // past the end in the same way.
        if (fraction >= 1.0F) {
          prevKeyframe = (u81.a) this.e.get(this.a - 2);
          u81.a nextKeyframe = (u81.a) this.e.get(this.a - 1);
          startFloat = prevKeyframe.k();
          endFloat = nextKeyframe.k();
          float prevFraction = prevKeyframe.b();
          float nextFraction = nextKeyframe.b();
          Interpolator interpolator = nextKeyframe.c();
          if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
          }

          fraction = (fraction - prevFraction) / (nextFraction - prevFraction);
          z81 evaluator = this.f;
          if (evaluator == null) {
            return startFloat + fraction * (endFloat - startFloat);
          } else {
            return ((Number) evaluator.evaluate(fraction, startFloat, endFloat)).floatValue();
          }
        } else {
          prevKeyframe = (u81.a) this.e.get(0);

          // Finds the first keyframe whose b() exceeds fraction and interpolates against the one
          // before it. For example, with 10 at b() 0 and 20 at b() 0.5, fraction 0.25 scales to
          // 0.5 and gives 15.
          for(int index = 1; index < this.a; ++index) {
            u81.a nextKeyframe = (u81.a) this.e.get(index);
            if (fraction < nextKeyframe.b()) {
              Interpolator interpolator = nextKeyframe.c();
              if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
              }

              float prevFraction = prevKeyframe.b();
              float intervalFraction = (fraction - prevFraction) / (nextKeyframe.b() - prevFraction);
              startFloat = prevKeyframe.k();
              endFloat = nextKeyframe.k();
              z81 evaluator = this.f;
              return evaluator == null ? startFloat + intervalFraction * (endFloat - startFloat) : ((Number) evaluator.evaluate(intervalFraction, startFloat, endFloat)).floatValue();
            }

            prevKeyframe = nextKeyframe;
          }

          // Reached only if no later keyframe's b() exceeds fraction; it returns the last
          // keyframe's d() as a float.
          return ((Number) this.e.get(this.a - 1).d()).floatValue();
        }
      }
    }
  }
}
