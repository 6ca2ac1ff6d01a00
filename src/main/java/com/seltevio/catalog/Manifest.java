/*
 * Holds one custom permission name as a string constant for the app.
 */
package com.seltevio.catalog;

public final class Manifest {
	
	public static final class permission {
        public static final String JPUSH_MESSAGE = "com.seltevio.catalog.permission.JPUSH_MESSAGE";
    }
	
}
