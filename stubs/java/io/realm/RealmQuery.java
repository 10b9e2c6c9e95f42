package io.realm;

import java.util.List;

/**
 * Stand-in for Realm's RealmQuery: a query over the objects of one class in a {@link Realm}.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<E> mObjects;

    RealmQuery(List<E> objects) {
        mObjects = objects;
    }

    /**
     * The first stored object, or null when there is none.
     */
    public E findFirst() {
        return mObjects.isEmpty() ? null : mObjects.get(0);
    }
}
