package app.core;

import java.util.Map;

/**
 * Сравнимая запись карты
 */
public final class SortedEntry implements Map.Entry, Comparable {
    /**
     * Типизированный ключ
     */
    public final Comparable key;
    /**
     * Связанное значение
     */
    public Object value;

    /**
     * Владелец записи
     */
    public final SortedEntryMap owner;


    /**
     * Конструктор класса
     * @param owner владелец записи
     * @param key типизированный ключ записи
     * @param value связанное значение записи
     */
    public SortedEntry(SortedEntryMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /**
     * Проверяет, равны ли два объекта
     * @param obj1 объект 1
     * @param obj2 объект 2
     * @return флаг
     */
    public static final boolean equalsNullSafe(final Object obj1, final Object obj2) {
        // Two nulls are equal; a null and a non-null never are.
        return obj1 != null ? obj1.equals(obj2) : obj2 == null;
    }

    @Override
    public final boolean equals(final Object entry) {
        boolean flag;
        if (entry == this) flag = true;
        else if (!(entry instanceof Map.Entry)) return false;
        else {
            final Map.Entry rentry = (Map.Entry) entry;
            // Any Map.Entry can be equal to this one, not only a SortedEntry, as long as key and
            // value both match.
            flag = equalsNullSafe(key, rentry.getKey()) && equalsNullSafe(value, rentry.getValue());
        }
        return flag;
    }

    /**
     * Ключ записи
     * @return ключ
     */
    @Override
    public final Object getKey() {
        return this.key;
    }

    /**
     * Ключ записи
     * @return ключ
     */
    public final Comparable getTypedKey() {
        return this.key;
    }

    /**
     * Значение записи
     * @return значение
     */
    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value hash, null counting as 0, so equal entries from other maps hash
        // alike; hashes 6 and 3 give 5.
        final int keyHash = this.key == null ? 0 : key.hashCode();
        return keyHash ^ (value == null ? 0 : this.value.hashCode());
    }

    /**
     * Установка значения записи
     * @param value целевое значение
     * @return предыдущее значение
     */
    @Override
    public final Object setValue(Object value) {
        // Checked before the write, so if the owner rejects the change the old value stays.
        SortedEntryMap.checkMutable(this.owner);
        final Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        final String keyString = String.valueOf(this.key);
        final String valueString = String.valueOf(value);
        // Capacity is key length + 1 for "=" + value length; a null prints as "null".
        StringBuilder sb = new StringBuilder(keyString.length() + 1 + valueString.length());
        sb.append(keyString);
        sb.append("=");
        sb.append(valueString);
        return sb.toString();
    }

    @Override
    public final int compareTo(final Object e) {
        // Orders by key alone, so it can disagree with equals, which also compares values; throws
        // ClassCastException for a non-SortedEntry and NullPointerException when this key is null.
        return this.key.compareTo(((SortedEntry) e).key);
    }
}
