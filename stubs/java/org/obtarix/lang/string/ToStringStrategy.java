/*
 * Stand-in for the maker's org.obtarix.lang library (not to be had):
 * a way of turning an object into a String, as SLiSE's MyToStringStrategy implements it.
 */
package org.obtarix.lang.string;

import java.io.Serializable;

public interface ToStringStrategy<T> extends Serializable {

	String toString(T t);
}
