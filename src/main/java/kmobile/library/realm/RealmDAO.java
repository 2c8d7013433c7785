/*
 * Reads and writes Realm objects of one model class through a single Realm instance, which is
 * opened from the default configuration when the DAO is built. Every method uses that shared
 * instance, so calls must stay on the thread that built the DAO, and close must come last. Lookups
 * match an "id" field, writes run in their own transaction, and list queries turn name/value pairs
 * into filters before sorting.
 */
package kmobile.library.realm;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import kmobile.library.model.RealmFieldNameAndValue;

public class RealmDAO<T> {

    private final Class<T> clazz;
    private final Realm realm = Realm.getDefaultInstance();

    public RealmDAO(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T findById(Object id) {
        return realm.where(clazz).equalTo("id", id).findFirst();
    }

    /**
     * copyToRealmOrUpdate inserts a new row or overwrites the one with the same primary key, so
     * the model class needs a primary key.
     */
    public void saveOrUpdate(T object) {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(object));
    }

    public List<T> findAll(List<RealmFieldNameAndValue> realmFieldNameAndValues, String sortKey, Sort sort) {
        RealmQuery<T> query = realm.where(clazz);
        // Filters add up as AND conditions, so an empty list returns every row, sorted. Values
        // must be non-null. A value of ">1699" becomes greaterThan(name, 1699L), and text after
        // ">" that is not a number throws NumberFormatException. Any other value is matched as an
        // exact string.
        for (RealmFieldNameAndValue field : realmFieldNameAndValues) {
            String value = field.getValue();
            if (value.startsWith(">")) {
                query.greaterThan(field.getName(), Long.parseLong(value.substring(1)));
            } else {
                query.equalTo(field.getName(), value);
            }
        }
        return query.sort(sortKey, sort).findAll();
    }

    public void close() {
        realm.close();
    }
}
