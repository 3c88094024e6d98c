/*
 * Declares a single no-argument callback, quanPing, for implementers to supply.
 */
package io.vov.vitamio.widget;

public interface QuanpingListener {
        public void quanPing();

}
