/*
 * Serializable data classes report the generic types their single and list results parse into.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import java.io.Serializable;
import java.lang.reflect.Type;

public interface BaseDataObject extends Serializable {
	Type getListClassType();
	Type getClassType();
}
