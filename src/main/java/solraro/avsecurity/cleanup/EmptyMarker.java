/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package solraro.avsecurity.cleanup;

public final class EmptyMarker {}
