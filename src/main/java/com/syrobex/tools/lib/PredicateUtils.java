/*
 * Supplies two shared constant predicates for commons-collections filtering: TRUE accepts every
 * object and FALSE rejects every object, null included, ignoring the argument.
 */
package com.syrobex.tools.lib;

import org.apache.commons.collections.Predicate;

public class PredicateUtils {

    public PredicateUtils() {}

    public static final Predicate TRUE = new Predicate() {

        public final boolean evaluate(Object object) {
            return true;
        }
    };
    public static final Predicate FALSE = new Predicate() {

        public final boolean evaluate(Object object) {
            return false;
        }
    };

}
