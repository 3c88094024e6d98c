/*
 * Declares an empty interface, so an implementing class needs no methods.
 */
package org.talvono.tolearn.refreshview.base;

public interface XRefreshFooterViewBase {
}
