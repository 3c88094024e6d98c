/*
 * Declares a single no-argument callback, chuankou, for implementers to supply.
 */
package io.vov.vitamio.widget;

public interface ChuangkouListener {
        public void chuankou();

}
