package io.realm;

/**
 * Stand-in for Realm's RealmObject (the Realm database is not served here): the base class of the
 * objects that {@link Realm} keeps.
 */
public abstract class RealmObject {
}
