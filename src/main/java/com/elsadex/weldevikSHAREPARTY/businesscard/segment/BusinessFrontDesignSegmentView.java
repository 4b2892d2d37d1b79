/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.segment;

public class BusinessFrontDesignSegmentView {
}
