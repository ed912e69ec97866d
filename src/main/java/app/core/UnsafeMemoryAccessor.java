/*
 * Reads and writes bytes, booleans, floats and doubles at an offset within an object, through the
 * Unsafe passed to the base class. Byte and boolean access choose the big- or little-endian
 * UnsafeMemory helper according to UnsafeMemory.IS_BIG_ENDIAN. Floats and doubles are stored as
 * their int and long bit patterns, through the inherited getInt, putInt, getLong and putLong.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final byte getByte(Object object, long offset) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            return UnsafeMemory.getByteBigEndian(object, offset);
        }
        return UnsafeMemory.getByteLittleEndian(object, offset);
    }

    @Override
    public final void putByte(Object object, long offset, byte value) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            UnsafeMemory.putByteBigEndian(object, offset, value);
        } else {
            UnsafeMemory.putByteLittleEndian(object, offset, value);
        }
    }

    @Override
    public final boolean getBoolean(Object object, long offset) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            return UnsafeMemory.getBooleanBigEndian(object, offset);
        }
        return UnsafeMemory.getBooleanLittleEndian(object, offset);
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            UnsafeMemory.putBooleanBigEndian(object, offset, value);
        } else {
            UnsafeMemory.putBooleanLittleEndian(object, offset, value);
        }
    }

    @Override
    public final float getFloat(Object object, long offset) {
        // The 32 raw bits are reinterpreted as a float, so 1.0f written by putFloat as the int
        // 0x3F800000 reads back as 1.0f.
        return Float.intBitsToFloat(getInt(object, offset));
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        putInt(object, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double getDouble(Object object, long offset) {
        return Double.longBitsToDouble(getLong(object, offset));
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        // doubleToLongBits turns every NaN into one canonical bit pattern before the write.
        putLong(object, offset, Double.doubleToLongBits(value));
    }
}
