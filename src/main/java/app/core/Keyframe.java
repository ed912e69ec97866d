/*
 * Animation keyframe: a fraction along the timeline, an optional interpolator, and a value whose
 * type is recorded in valueType. The static factories both create FloatKeyframe. valueSet records
 * whether a value was given, so a keyframe made from a fraction alone can be filled later through
 * setValue.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class Keyframe implements Cloneable {
    public float fraction;
    public Class valueType;
    public Interpolator interpolator = null;
    public boolean valueSet = false;

    public Keyframe() {
        super();
    }

    @Override
    public abstract Keyframe clone();

    public static Keyframe ofFloat(float fraction, float value) {
        return new FloatKeyframe(fraction, value);
    }

    public static Keyframe ofFraction(float fraction) {
        return new FloatKeyframe(fraction);
    }

    public float getFraction() {
        return this.fraction;
    }

    public Interpolator getInterpolator() {
        return this.interpolator;
    }

    public boolean isValueSet() {
        return this.valueSet;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public abstract Object getValue();

    public abstract void setValue(Object arg1);


    public static class FloatKeyframe extends Keyframe {
        public float value;

        public FloatKeyframe(float fraction, float value) {
            super();
            this.fraction = fraction;
            this.value = value;
            this.valueType = Float.TYPE;
            this.valueSet = true;
        }

        /**
         * Leaves value at 0 and valueSet false until setValue supplies a Float.
         */
        public FloatKeyframe(float fraction) {
            super();
            this.fraction = fraction;
            this.valueType = Float.TYPE;
        }

        @Override
        public FloatKeyframe clone() {
            // Rebuilds through the matching constructor so valueSet carries over. The interpolator
            // is copied by reference, so the clone shares it.
            FloatKeyframe kfClone = valueSet ? new FloatKeyframe(this.getFraction(), this.value) : new FloatKeyframe(this.getFraction());
            kfClone.setInterpolator(this.getInterpolator());

            return kfClone;
        }

        public float getFloatValue() {
            return this.value;
        }

        @Override
        public Object getValue() {
            return Float.valueOf(this.value);
        }

        @Override
        public void setValue(Object value) {
            // Accepts only a non-null Float. Anything else, such as a Double or an Integer, is
            // ignored without error and leaves value and valueSet unchanged.
            if (value != null && value.getClass() == Float.class) {
                this.value = (Float) value;
                this.valueSet = true;
            }
        }


    }
}
