/*
 * An ArrayList of strings that also carries two static maps, shared by all instances, which key
 * name sets and reflected Field sets by class.
 */
package com.melranix.controller.adapters;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FieldCacheList extends ArrayList<String> {

    private static final Map<Class, Set<String>> namesByClass = new HashMap<>();
    private static final Map<Class, Set<Field>> fieldsByClass = new HashMap<>();

}
