/*
 * Stand-in for the StickyHeaders library (com.jay.widget), which no registry here serves: only the
 * members the app calls. An adapter marks its header rows through isStickyHeader.
 */
package com.jay.widget;

public interface StickyHeaders {
    boolean isStickyHeader(int position);
}
