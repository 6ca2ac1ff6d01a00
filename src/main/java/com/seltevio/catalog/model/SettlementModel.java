/*
 * Empty Serializable class with no fields or methods; it serves only as a type.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

public class SettlementModel implements Serializable {
}
