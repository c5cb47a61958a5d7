// Replaces the maker's base-library class; written from this project's callers.
package com.my.basicservcie;

/**
 * Hands out a named resource of one kind, such as an SMS sender.
 */
public interface INameResourceService<T> {

	T get(String name) throws Exception;
}
