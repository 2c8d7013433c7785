package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

/**
 * Stand-in for Realm, whose native engine cannot load here: an in-memory store of objects per class,
 * keyed by their @PrimaryKey field, from init for as long as the app's process lives.
 */
public class Realm {

    private static Realm defaultInstance;
    private final Map<Class<?>, Map<Object, Object>> tables = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        defaultInstance = new Realm();
    }

    public static Realm getDefaultInstance() {
        return defaultInstance;
    }

    public synchronized <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz).values());
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /**
     * Unlike Realm, this needs no open transaction and keeps the object itself, not a managed
     * copy.
     */
    public <E> E copyToRealmOrUpdate(E object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                table(object.getClass()).put(RealmQuery.get(object, field.getName()), object);
                return object;
            }
        }
        throw new IllegalArgumentException(object.getClass() + " has no primary key");
    }

    private Map<Object, Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    public void close() {
        // Nothing to release: the store lives as long as the process.
    }
}
