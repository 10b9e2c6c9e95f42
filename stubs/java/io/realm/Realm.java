package io.realm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the Realm database, which is not served here: an in-memory object store with the
 * calls that DataStore makes. Each opened Realm holds its objects as long as it is kept (DataStore
 * keeps one for the process); objects it returns are live, and a write transaction holds a lock so
 * writes from two threads never mix.
 */
public class Realm {
    private final Map<Class<?>, List<RealmObject>> mObjects = new HashMap<>();
    private final ReentrantLock mWriteLock = new ReentrantLock();

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        mWriteLock.lock();
    }

    public void commitTransaction() {
        mWriteLock.unlock();
    }

    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(new ArrayList<>((List<E>) objectsOf(clazz)));
    }

    public synchronized <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.newInstance();
            objectsOf(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " can't be created", e);
        }
    }

    /**
     * A deep copy that this Realm no longer tracks.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(object);
            return (E) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException(object + " can't be copied", e);
        }
    }

    private List<RealmObject> objectsOf(Class<?> clazz) {
        List<RealmObject> objects = mObjects.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            mObjects.put(clazz, objects);
        }
        return objects;
    }
}
