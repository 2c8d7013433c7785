package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Stand-in for Realm's query: filters and sorts the stored objects of one class by their fields. */
public class RealmQuery<E> {

    private final List<E> results;

    @SuppressWarnings("unchecked")
    RealmQuery(Collection<?> objects) {
        results = new ArrayList<>((Collection<E>) objects);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        results.removeIf(object -> !Objects.equals(get(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        results.removeIf(object -> ((Number) get(object, fieldName)).longValue() <= value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sort) {
        Comparator<E> comparator = Comparator.comparing(object -> (Comparable<Object>) get(object, fieldName));
        results.sort(sort == Sort.ASCENDING ? comparator : comparator.reversed());
        return this;
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Returns a plain list fixed when the query was made, unlike Realm, whose findAll gives
     * RealmResults that stay live and follow later writes.
     */
    public List<E> findAll() {
        return results;
    }

    static Object get(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
