/*
 * Declares an empty public type with no fields or methods.
 */
package com.quavalio;

public class LANECONNECTIVITY {
}
