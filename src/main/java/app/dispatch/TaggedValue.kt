/*
 * Pairs a string tag with an optional string value.
 */
package app.dispatch

class TaggedValue(val tag: String, val value: String?)
