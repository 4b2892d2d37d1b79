// Stand-in for icepick's Bundler (see State.java): the type of the custom bundlers a generated $$Icepick class
// lists; the app has none.
package icepick;

/**
 * Unlike icepick's Bundler, no put or get is declared.
 */
public interface Bundler<T> {
}
