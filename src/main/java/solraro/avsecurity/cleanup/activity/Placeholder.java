/*
 * Declares an empty package-private class with no fields or methods.
 */
package solraro.avsecurity.cleanup.activity;

class Placeholder {

}
