/*
 * A one-method interface; get returns the carried value as an Object, so receivers must cast it.
 */
package events;

/**
 * One delivery from a Subscriber: the value it carries.
 */
public interface Event {

    Object get();
}
