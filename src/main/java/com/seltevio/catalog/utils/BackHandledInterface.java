/*
 * Lets an implementer receive the BackHandledFragment chosen as selected.
 */
package com.seltevio.catalog.utils;

public interface BackHandledInterface{
    void setSelectedFragment(BackHandledFragment selectedFragment);
}
